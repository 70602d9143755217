/*
 * Pairs a uuid and a done flag with an optional ProtoError and an optional ProtoProgressUpdate.
 * ProtoProgressUpdateStreamArgAdapter, held in the companion ADAPTER, encodes and decodes it. Only
 * uuid must be given, and the other arguments default to false, null and empty unknown bytes.
 * equals compares the unknown bytes first, so two args with the same fields but different unknown
 * bytes are unequal.
 */
package app.nortatra

import E1.Message
import E1.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Same field layout as NortaTraMessageStreamArg, except that tag 4 carries a ProtoProgressUpdate.
 */
class ProtoProgressUpdateStreamArg(
  uuid: String,
  done: Boolean = false,
  error: ProtoError? = null,
  progressUpdate: ProtoProgressUpdate? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProtoProgressUpdateStreamArg, Nothing>(ADAPTER, unknownFields) {
  val uuid: String = uuid

  val done: Boolean = done

  val error: ProtoError? = error

  val progressUpdate: ProtoProgressUpdate? = progressUpdate

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoProgressUpdateStreamArg) return false
    if (unknownFields != other.unknownFields) return false
    if (uuid != other.uuid) return false
    if (done != other.done) return false
    if (error != other.error) return false
    if (progressUpdate != other.progressUpdate) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uuid.hashCode()
      result = result * 37 + done.hashCode()
      // A null error or progressUpdate adds 0, but the running value is still multiplied by 37 at
      // each step.
      result = result * 37 + (error?.hashCode() ?: 0)
      result = result * 37 + (progressUpdate?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uuid=${sanitize(uuid)}"""
    result += """done=$done"""
    // With both optional fields null, the text lists only uuid and done.
    if (error != null) result += """error=$error"""
    if (progressUpdate != null) result += """progressUpdate=$progressUpdate"""
    return result.joinToString(prefix = "ProtoProgressUpdateStreamArg{", separator = ", ", postfix
        = "}")
  }

  companion object {
    /**
     * Built with LENGTH_DELIMITED encoding, as is the ADAPTER of every message type here, and with
     * PROTO_3 syntax.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ProtoProgressUpdateStreamArg> = ProtoProgressUpdateStreamArgAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ProtoProgressUpdateStreamArg::class,
      Syntax.PROTO_3,
      null
    )
  }
}
