/*
 * Converts ProtoReadLogCallArguments to and from a tagged field stream. b reads field 1 (uuid) and
 * field 2 (clearLogs), d and e write them in opposite orders, and h sums their sizes. All three
 * writers skip a field still at the value b starts it from, so a round trip gives back an equal
 * object.
 */
package app.nortatra

import kotlin.reflect.KClass

class ProtoReadLogCallArgumentsAdapter(fieldEncoding: E1.d_2, type: KClass<*>, syntax: E1.o_2, identity: ProtoReadLogCallArguments?) : E1.i_2<ProtoReadLogCallArguments>(fieldEncoding, type, syntax, identity) {
    override fun b(reader: E1.j_2): ProtoReadLogCallArguments {
        var uuid: String = ""
        var clearLogs: Boolean = false
        val unknownFields = reader.d()
        // Reads tags until -1. A repeated tag overwrites the earlier value, and any other tag is
        // passed to reader.j.
        loop@ while (true) {
            val tag = reader.g()
            when (tag) { -1 -> break@loop
                1 -> uuid = E1.i_2.n.b(reader)
                2 -> clearLogs = E1.i_2.f_2.b(reader)
                else -> reader.j(tag)
            }
        }
        return ProtoReadLogCallArguments(uuid = uuid, clearLogs = clearLogs, unknownFields = reader.e(unknownFields))
    }

    override fun d(writer: A.i_2, value: ProtoReadLogCallArguments) {
        if (value.uuid != "") E1.i_2.n.f(writer, 1, value.uuid)
        if (value.clearLogs) E1.i_2.f_2.f(writer, 2, value.clearLogs)
        writer.r(value.b())
    }

    override fun e(writer: E1.n_2, value: ProtoReadLogCallArguments) {
        writer.d(value.b())
        if (value.clearLogs) E1.i_2.f_2.g(writer, 2, value.clearLogs)
        if (value.uuid != "") E1.i_2.n.g(writer, 1, value.uuid)
    }

    override fun h(value: ProtoReadLogCallArguments): Int {
        var size = 0
        size += value.b().b()
        // An empty uuid and a false clearLogs add nothing here, matching the checks in d and e, so
        // the size counts exactly the fields they write.
        if (value.uuid != "") size += E1.i_2.n.i(1, value.uuid)
        if (value.clearLogs) size += E1.i_2.f_2.i(2, value.clearLogs)
        return size
    }
}
