/*
 * Carries a uuid string, a done flag, an optional ProtoError and an optional
 * ProtoUpdateStateChanges, plus unknown fields. Equality, hashing and printing are built over
 * those members in that order.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ProtoUpdateStateChangesStreamArg(
  @JvmField
  public val uuid: String,
  @JvmField
  public val done: Boolean = false,
  @JvmField
  public val error: ProtoError? = null,
  @JvmField
  public val updateStateChanges: ProtoUpdateStateChanges? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : E1.f<ProtoUpdateStateChangesStreamArg, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoUpdateStateChangesStreamArg) return false
    // b() of both sides is compared before any field, so two values with equal fields but
    // different b() are unequal.
    if (b() != other.b()) return false
    if (uuid != other.uuid) return false
    if (done != other.done) return false
    if (error != other.error) return false
    if (updateStateChanges != other.updateStateChanges) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = j
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + uuid.hashCode()
      result = result * 37 + done.hashCode()
      // A null error or updateStateChanges adds 0. Each step takes result * 37 and adds the next
      // hash, in field order.
      result = result * 37 + (error?.hashCode() ?: 0)
      result = result * 37 + (updateStateChanges?.hashCode() ?: 0)
      j = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uuid=${sanitize(uuid)}"""
    result += """done=$done"""
    // uuid and done always print, and the two nullable fields appear only when set. A value with
    // both null prints just uuid and done.
    if (error != null) result += """error=$error"""
    if (updateStateChanges != null) result += """updateStateChanges=$updateStateChanges"""
    return result.joinToString(prefix=("ProtoUpdateStateChangesStreamArg{"), separator=(", "),
        postfix=("}"))
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoUpdateStateChangesStreamArgAdapter =
        ProtoUpdateStateChangesStreamArgAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoUpdateStateChangesStreamArg::class,
      syntax = Syntax.PROTO_3,
      identity = null
    )
  }
}
