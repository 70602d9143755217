/*
 * Pairs a uuid string and a done flag with an optional ProtoError and an optional NortaTraMessage,
 * and keeps unknown bytes for re-encoding. Its companion ADAPTER, a
 * NortaTraMessageStreamArgAdapter, does the wire work. equals and hashCode treat each optional
 * field as matching when both sides are null, and a null field adds 0 to the hash.
 */
package app.nortatra

import E1.Message
import E1.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Only uuid is required. The others default to false, null, null and empty bytes, the values
 * decode yields for absent tags.
 */
class NortaTraMessageStreamArg(
  uuid: String,
  done: Boolean = false,
  error: ProtoError? = null,
  nortaTraMessage: NortaTraMessage? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NortaTraMessageStreamArg, Nothing>(ADAPTER, unknownFields) {
  val uuid: String = uuid

  val done: Boolean = done

  val error: ProtoError? = error

  val nortaTraMessage: NortaTraMessage? = nortaTraMessage

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NortaTraMessageStreamArg) return false
    if (unknownFields != other.unknownFields) return false
    if (uuid != other.uuid) return false
    if (done != other.done) return false
    if (error != other.error) return false
    if (nortaTraMessage != other.nortaTraMessage) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uuid.hashCode()
      // done adds Boolean.hashCode, 1231 for true and 1237 for false, before the next multiply by
      // 37.
      result = result * 37 + done.hashCode()
      result = result * 37 + (error?.hashCode() ?: 0)
      result = result * 37 + (nortaTraMessage?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uuid=${sanitize(uuid)}"""
    result += """done=$done"""
    // Null fields are left out, so an arg with neither error nor nortaTraMessage prints only uuid
    // and done between the braces.
    if (error != null) result += """error=$error"""
    if (nortaTraMessage != null) result += """nortaTraMessage=$nortaTraMessage"""
    return result.joinToString(prefix = "NortaTraMessageStreamArg{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NortaTraMessageStreamArg> = NortaTraMessageStreamArgAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      NortaTraMessageStreamArg::class,
      Syntax.PROTO_3,
      null
    )
  }
}
