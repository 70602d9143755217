/*
 * Converts ProtoThreeFieldMessage, whose four fields are uuid (1), numberField (2), numberField2
 * (3) and statusCodeField (4). Each field marks absence its own way: uuid by an empty string,
 * numberField2 by N3.d_2.k and statusCodeField by null, while numberField goes to E1.i_2.m with no
 * check. d, e and h must keep these same conditions so the size counts exactly the fields that are
 * written.
 */
package app.nortatra

import kotlin.reflect.KClass

class ProtoThreeFieldMessageAdapter(fieldEncoding: E1.d_2, type: KClass<*>, syntax: E1.o_2, identity: ProtoThreeFieldMessage?) : E1.i_2<ProtoThreeFieldMessage>(fieldEncoding, type, syntax, identity) {
    override fun b(reader: E1.j_2): ProtoThreeFieldMessage {
        var numberField2: N3.d_2 = N3.d_2.k
        val unknownFields = reader.d()
        var uuid: String = ""
        var numberField: N3.d_2? = null
        // Fields missing from the stream keep these starting values: null for numberField and
        // statusCodeField, and N3.d_2.k for numberField2.
        var statusCodeField: ProtoStatusCode? = null
        loop@ while (true) {
            val tag = reader.g()
            when (tag) { -1 -> break@loop
                1 -> uuid = E1.i_2.n.b(reader)
                2 -> numberField = E1.i_2.m.b(reader)
                3 -> numberField2 = E1.i_2.m.b(reader)
                // Fields 2 and 3 both decode with E1.i_2.m. Only the tag decides which variable is
                // set.
                4 -> statusCodeField = ProtoStatusCode.ADAPTER.b(reader)
                else -> reader.j(tag)
            }
        }
        return ProtoThreeFieldMessage(uuid = uuid, numberField = numberField, numberField2 = numberField2, statusCodeField = statusCodeField, unknownFields = reader.e(unknownFields))
    }

    override fun d(writer: A.i_2, value: ProtoThreeFieldMessage) {
        if (value.uuid != "") E1.i_2.n.f(writer, 1, value.uuid)
        E1.i_2.m.f(writer, 2, value.numberField)
        if (value.numberField2 != N3.d_2.k) E1.i_2.m.f(writer, 3, value.numberField2)
        if (value.statusCodeField != null) ProtoStatusCode.ADAPTER.f(writer, 4, value.statusCodeField)
        writer.r(value.b())
    }

    override fun e(writer: E1.n_2, value: ProtoThreeFieldMessage) {
        writer.d(value.b())
        // Fields go out in descending number, after b(), which is the reverse of the order in d.
        if (value.statusCodeField != null) ProtoStatusCode.ADAPTER.g(writer, 4, value.statusCodeField)
        if (value.numberField2 != N3.d_2.k) E1.i_2.m.g(writer, 3, value.numberField2)
        E1.i_2.m.g(writer, 2, value.numberField)
        if (value.uuid != "") E1.i_2.n.g(writer, 1, value.uuid)
    }

    override fun h(value: ProtoThreeFieldMessage): Int {
        var size = 0
        size += value.b().b()
        if (value.uuid != "") size += E1.i_2.n.i(1, value.uuid)
        size += E1.i_2.m.i(2, value.numberField)
        if (value.numberField2 != N3.d_2.k) size += E1.i_2.m.i(3, value.numberField2)
        if (value.statusCodeField != null) size += ProtoStatusCode.ADAPTER.i(4, value.statusCodeField)
        return size
    }
}
