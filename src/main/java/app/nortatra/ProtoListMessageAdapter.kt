/*
 * Converts ProtoListMessage, a uuid at field 1 and a list of NortaTraMessage at field 2, through
 * the same read, write and size methods as the other adapters here.
 */
package app.nortatra

import kotlin.reflect.KClass

class ProtoListMessageAdapter(fieldEncoding: E1.d_2, type: KClass<*>, syntax: E1.o_2, identity: ProtoListMessage?) : E1.i_2<ProtoListMessage>(fieldEncoding, type, syntax, identity) {
    override fun b(reader: E1.j_2): ProtoListMessage {
        val messages = mutableListOf<NortaTraMessage>()
        var uuid: String = ""
        val unknownFields = reader.d()
        loop@ while (true) {
            val tag = reader.g()
            when (tag) { -1 -> break@loop
                1 -> uuid = E1.i_2.n.b(reader)
                // Each field-2 occurrence appends one decoded NortaTraMessage, so the list keeps
                // stream order. A later field 1 overwrites uuid.
                2 -> messages += NortaTraMessage.ADAPTER.b(reader)
                else -> reader.j(tag)
            }
        }
        return ProtoListMessage(uuid = uuid, messages = messages, unknownFields = reader.e(unknownFields))
    }

    override fun d(writer: A.i_2, value: ProtoListMessage) {
        if (value.uuid != "") E1.i_2.n.f(writer, 1, value.uuid)
        // The list goes through NortaTraMessage.ADAPTER.a() with no emptiness check, in d, e and h
        // alike.
        NortaTraMessage.ADAPTER.a().f(writer, 2, value.messages)
        writer.r(value.b())
    }

    override fun e(writer: E1.n_2, value: ProtoListMessage) {
        writer.d(value.b())
        // The list is written before uuid, the reverse of the order in d.
        NortaTraMessage.ADAPTER.a().g(writer, 2, value.messages)
        if (value.uuid != "") E1.i_2.n.g(writer, 1, value.uuid)
    }

    override fun h(value: ProtoListMessage): Int {
        var size = 0
        size += value.b().b()
        if (value.uuid != "") size += E1.i_2.n.i(1, value.uuid)
        size += NortaTraMessage.ADAPTER.a().i(2, value.messages)
        return size
    }
}
