/*
 * Holds one log entry as an immutable proto3 message: text, category, level and a Long time value,
 * plus any unknown field bytes kept for re-encoding. The companion ADAPTER, a
 * NortaTraMessageAdapter, is handed to the base Message and does all encoding and decoding.
 * equals, hashCode and toString cover the four fields, and equals and hashCode also cover the
 * unknown bytes.
 */
package app.nortatra

import E1.Message
import E1.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class NortaTraMessage(
  message: String,
  logCategory: LogCategory,
  logLevel: LogLevel,
  logDateTime: Long,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NortaTraMessage, Nothing>(ADAPTER, unknownFields) {
  /**
   * Fills logCategory with DFU rather than TRANSPORT, so a message built this way always carries
   * tag 2 when encoded.
   */
  constructor(message: String, logLevel: LogLevel, logDateTime: Long) : this(message,
      LogCategory.DFU, logLevel, logDateTime, ByteString.EMPTY)

  val message: String = message

  val logCategory: LogCategory = logCategory

  val logLevel: LogLevel = logLevel

  val logDateTime: Long = logDateTime

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NortaTraMessage) return false
    if (unknownFields != other.unknownFields) return false
    if (message != other.message) return false
    if (logCategory != other.logCategory) return false
    if (logLevel != other.logLevel) return false
    if (logDateTime != other.logDateTime) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base field, with 0 meaning not yet computed. Each step multiplies
    // by 37 and wraps on overflow, so a message whose hash works out to 0 is recomputed on every
    // call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + logCategory.hashCode()
      result = result * 37 + logLevel.hashCode()
      result = result * 37 + logDateTime.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize escapes the message text before it is joined into the comma-and-brace layout, while
    // the enums print by name.
    result += """message=${sanitize(message)}"""
    result += """logCategory=$logCategory"""
    result += """logLevel=$logLevel"""
    result += """logDateTime=$logDateTime"""
    return result.joinToString(prefix = "NortaTraMessage{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * The base Message receives this same adapter in its constructor call.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<NortaTraMessage> = NortaTraMessageAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      NortaTraMessage::class,
      Syntax.PROTO_3,
      null
    )
  }
}
