/*
 * Holds a device uuid and a list of NortaTraMessage values on the E1.f base. uuid has no default,
 * so every caller must pass one. The list arrives as a plain constructor parameter, and only what
 * immutableCopyOf returns is kept as the messages property.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * A device's uuid and its log messages, in the order they were read.
 */
public class ProtoListMessage(
  @JvmField
  public val uuid: String,
  messages: List<NortaTraMessage>,
  unknownFields: ByteString = ByteString.EMPTY
) : E1.f<ProtoListMessage, Nothing>(ADAPTER, unknownFields) {
  @JvmField
  public val messages: List<NortaTraMessage> = immutableCopyOf("messages", messages)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoListMessage) return false
    if (b() != other.b()) return false
    if (uuid != other.uuid) return false
    // List equality goes element by element, so the same messages in another order make the two
    // unequal.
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
    result += """uuid=${sanitize(uuid)}"""
    // An empty list is left out, so a message with no entries prints only the uuid, passed through
    // sanitize.
    if (messages.isNotEmpty()) result += """messages=$messages"""
    return result.joinToString(prefix=("ProtoListMessage{"), separator=(", "), postfix=("}"))
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoListMessageAdapter = ProtoListMessageAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoListMessage::class,
      syntax = Syntax.PROTO_3,
      identity = null
    )
  }
}
