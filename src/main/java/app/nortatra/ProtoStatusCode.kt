/*
 * Wraps one status code on the E1.f base. equals and hashCode compare and mix b() and code, and
 * the companion's ADAPTER is passed to the base.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * A status code, int32 at field 1; 0 is not written.
 */
public class ProtoStatusCode(
  @JvmField
  public val code: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : E1.f<ProtoStatusCode, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoStatusCode) return false
    if (b() != other.b()) return false
    if (code != other.code) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in j once it is non-zero. E.g. if b() hashes to 1 and code is 5, the
    // result is 1*37+5 = 42.
    var result = j
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + code.hashCode()
      j = result
    }
    return result
  }

  public override fun toString(): String = "ProtoStatusCode{code=$code}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoStatusCodeAdapter = ProtoStatusCodeAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoStatusCode::class,
      syntax = Syntax.PROTO_3,
      identity = null
    )
  }
}
