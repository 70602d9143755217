/*
 * Converts ProtoReadLogCallArguments to and from a tagged field stream. b reads field 1 (uuid) and
 * field 2 (clearLogs), d and e write them in opposite orders, and h sums their sizes. All three
 * writers skip a field still at the value b starts it from, so a round trip gives back an equal
 * object.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ProtoReadLogCallArgumentsAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: ProtoReadLogCallArguments?) : E1.i_2<ProtoReadLogCallArguments>(fieldEncoding, type, syntax, identity) {
    override fun b(reader: ProtoReader): ProtoReadLogCallArguments {
        var uuid: String = ""
        var clearLogs: Boolean = false
        val unknownFields = reader.d()
        // Reads tags until -1. A repeated tag overwrites the earlier value, and any other tag is
        // passed to reader.j.
        loop@ while (true) {
            val tag = reader.g()
            when (tag) { -1 -> break@loop
                1 -> uuid = ProtoAdapter.STRING.b(reader)
                2 -> clearLogs = ProtoAdapter.BOOL.b(reader)
                else -> reader.j(tag)
            }
        }
        return ProtoReadLogCallArguments(uuid = uuid, clearLogs = clearLogs, unknownFields = reader.e(unknownFields))
    }

    override fun d(writer: ProtoWriter, value: ProtoReadLogCallArguments) {
        if (value.uuid != "") ProtoAdapter.STRING.f(writer, 1, value.uuid)
        if (value.clearLogs) ProtoAdapter.BOOL.f(writer, 2, value.clearLogs)
        writer.r(value.b())
    }

    override fun e(writer: ReverseProtoWriter, value: ProtoReadLogCallArguments) {
        writer.d(value.b())
        if (value.clearLogs) ProtoAdapter.BOOL.g(writer, 2, value.clearLogs)
        if (value.uuid != "") ProtoAdapter.STRING.g(writer, 1, value.uuid)
    }

    override fun h(value: ProtoReadLogCallArguments): Int {
        var size = 0
        size += value.b().b()
        // An empty uuid and a false clearLogs add nothing here, matching the checks in d and e, so
        // the size counts exactly the fields they write.
        if (value.uuid != "") size += ProtoAdapter.STRING.i(1, value.uuid)
        if (value.clearLogs) size += ProtoAdapter.BOOL.i(2, value.clearLogs)
        return size
    }
}
