/*
 * Converts ProtoListMessage, a uuid at field 1 and a list of NortaTraMessage at field 2, through
 * the same read, write and size methods as the other adapters here.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ProtoListMessageAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: ProtoListMessage?) : E1.i_2<ProtoListMessage>(fieldEncoding, type, syntax, identity) {
    override fun b(reader: ProtoReader): ProtoListMessage {
        val messages = mutableListOf<NortaTraMessage>()
        var uuid: String = ""
        val unknownFields = reader.d()
        loop@ while (true) {
            val tag = reader.g()
            when (tag) { -1 -> break@loop
                1 -> uuid = ProtoAdapter.STRING.b(reader)
                // Each field-2 occurrence appends one decoded NortaTraMessage, so the list keeps
                // stream order. A later field 1 overwrites uuid.
                2 -> messages += NortaTraMessage.ADAPTER.b(reader)
                else -> reader.j(tag)
            }
        }
        return ProtoListMessage(uuid = uuid, messages = messages, unknownFields = reader.e(unknownFields))
    }

    override fun d(writer: ProtoWriter, value: ProtoListMessage) {
        if (value.uuid != "") ProtoAdapter.STRING.f(writer, 1, value.uuid)
        // The list goes through NortaTraMessage.ADAPTER.a() with no emptiness check, in d, e and h
        // alike.
        NortaTraMessage.ADAPTER.a().f(writer, 2, value.messages)
        writer.r(value.b())
    }

    override fun e(writer: ReverseProtoWriter, value: ProtoListMessage) {
        writer.d(value.b())
        // The list is written before uuid, the reverse of the order in d.
        NortaTraMessage.ADAPTER.a().g(writer, 2, value.messages)
        if (value.uuid != "") ProtoAdapter.STRING.g(writer, 1, value.uuid)
    }

    override fun h(value: ProtoListMessage): Int {
        var size = 0
        size += value.b().b()
        if (value.uuid != "") size += ProtoAdapter.STRING.i(1, value.uuid)
        size += NortaTraMessage.ADAPTER.a().i(2, value.messages)
        return size
    }
}
