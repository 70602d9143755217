package app.nortatra

import v0.P
import v0.a0

/**
 * A device's uuid and its log messages, in the order they were read.
 */
public class ProtoListMessage(
  @JvmField
  public val uuid: String,
  messages: List<NortaTraMessage>,
  unknownFields: N3.d_2 = N3.d_2.k
) : E1.f<ProtoListMessage, Nothing>(ADAPTER, unknownFields) {
  @JvmField
  public val messages: List<NortaTraMessage> = P("messages", messages)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoListMessage) return false
    if (b() != other.b()) return false
    if (uuid != other.uuid) return false
    if (messages != other.messages) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = j
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + uuid.hashCode()
      result = result * 37 + messages.hashCode()
      j = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uuid=${uuid.a0()}"""
    if (messages.isNotEmpty()) result += """messages=$messages"""
    return result.joinToString(prefix=("ProtoListMessage{"), separator=(", "), postfix=("}"))
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoListMessageAdapter = ProtoListMessageAdapter(
      fieldEncoding = E1.d_2.LENGTH_DELIMITED,
      type = ProtoListMessage::class,
      syntax = E1.o_2.PROTO_3,
      identity = null
    )
  }
}
