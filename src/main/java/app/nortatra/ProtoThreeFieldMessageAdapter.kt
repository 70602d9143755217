/*
 * Converts ProtoThreeFieldMessage, whose four fields are uuid (1), numberField (2), numberField2
 * (3) and statusCodeField (4). Each field marks absence its own way: uuid by an empty string,
 * numberField2 by ByteString.EMPTY and statusCodeField by null, while numberField goes to
 * ProtoAdapter.BYTES with no check. d, e and h must keep these same conditions so the size counts exactly the fields that are
 * written.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

class ProtoThreeFieldMessageAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: ProtoThreeFieldMessage?) : E1.i_2<ProtoThreeFieldMessage>(fieldEncoding, type, syntax, identity) {
    override fun b(reader: ProtoReader): ProtoThreeFieldMessage {
        var numberField2: ByteString = ByteString.EMPTY
        val unknownFields = reader.d()
        var uuid: String = ""
        var numberField: ByteString? = null
        // Fields missing from the stream keep these starting values: null for numberField and
        // statusCodeField, and ByteString.EMPTY for numberField2.
        var statusCodeField: ProtoStatusCode? = null
        loop@ while (true) {
            val tag = reader.g()
            when (tag) { -1 -> break@loop
                1 -> uuid = ProtoAdapter.STRING.b(reader)
                2 -> numberField = ProtoAdapter.BYTES.b(reader)
                3 -> numberField2 = ProtoAdapter.BYTES.b(reader)
                // Fields 2 and 3 both decode with ProtoAdapter.BYTES. Only the tag decides which variable is
                // set.
                4 -> statusCodeField = ProtoStatusCode.ADAPTER.b(reader)
                else -> reader.j(tag)
            }
        }
        return ProtoThreeFieldMessage(uuid = uuid, numberField = numberField, numberField2 = numberField2, statusCodeField = statusCodeField, unknownFields = reader.e(unknownFields))
    }

    override fun d(writer: ProtoWriter, value: ProtoThreeFieldMessage) {
        if (value.uuid != "") ProtoAdapter.STRING.f(writer, 1, value.uuid)
        ProtoAdapter.BYTES.f(writer, 2, value.numberField)
        if (value.numberField2 != ByteString.EMPTY) ProtoAdapter.BYTES.f(writer, 3, value.numberField2)
        if (value.statusCodeField != null) ProtoStatusCode.ADAPTER.f(writer, 4, value.statusCodeField)
        writer.r(value.b())
    }

    override fun e(writer: ReverseProtoWriter, value: ProtoThreeFieldMessage) {
        writer.d(value.b())
        // Fields go out in descending number, after b(), which is the reverse of the order in d.
        if (value.statusCodeField != null) ProtoStatusCode.ADAPTER.g(writer, 4, value.statusCodeField)
        if (value.numberField2 != ByteString.EMPTY) ProtoAdapter.BYTES.g(writer, 3, value.numberField2)
        ProtoAdapter.BYTES.g(writer, 2, value.numberField)
        if (value.uuid != "") ProtoAdapter.STRING.g(writer, 1, value.uuid)
    }

    override fun h(value: ProtoThreeFieldMessage): Int {
        var size = 0
        size += value.b().b()
        if (value.uuid != "") size += ProtoAdapter.STRING.i(1, value.uuid)
        size += ProtoAdapter.BYTES.i(2, value.numberField)
        if (value.numberField2 != ByteString.EMPTY) size += ProtoAdapter.BYTES.i(3, value.numberField2)
        if (value.statusCodeField != null) size += ProtoStatusCode.ADAPTER.i(4, value.statusCodeField)
        return size
    }
}
