/*
 * Holds one proto3 string field, localizedDescription, together with unknown fields, and defines
 * value equality, a stored hash and a printable form over them. Its companion ADAPTER is passed to
 * the superclass constructor.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ProtoError(
  @JvmField
  public val localizedDescription: String,
  unknownFields: ByteString = ByteString.EMPTY
) : E1.f<ProtoError, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoError) return false
    if (b() != other.b()) return false
    if (localizedDescription != other.localizedDescription) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = j
    // The hash is computed only while j is 0 and is then stored in j. If the computed sum itself
    // comes out 0, it is recomputed on every call.
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + localizedDescription.hashCode()
      j = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """localizedDescription=${sanitize(localizedDescription)}"""
    return result.joinToString(prefix=("ProtoError{"), separator=(", "), postfix=("}"))
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoErrorAdapter = ProtoErrorAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoError::class,
      syntax = Syntax.PROTO_3,
      identity = null
    )
  }
}
