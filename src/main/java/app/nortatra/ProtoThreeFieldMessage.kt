/*
 * Holds a uuid, an optional byte field, a required byte field and an optional ProtoStatusCode on
 * the E1.f base. Optional fields are null when absent. equals, hashCode and toString each handle
 * null in their own way, and the companion's ADAPTER is passed to the base.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * A uuid, two byte fields and a status code. numberField and statusCodeField may be absent.
 */
public class ProtoThreeFieldMessage(
  @JvmField
  public val uuid: String = "",
  @JvmField
  public val numberField: ByteString? = null,
  @JvmField
  public val numberField2: ByteString = ByteString.EMPTY,
  @JvmField
  public val statusCodeField: ProtoStatusCode? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : E1.f<ProtoThreeFieldMessage, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoThreeFieldMessage) return false
    if (b() != other.b()) return false
    if (uuid != other.uuid) return false
    // A null numberField never equals an empty ByteString, so absent and present-but-empty stay
    // distinct.
    if (numberField != other.numberField) return false
    if (numberField2 != other.numberField2) return false
    if (statusCodeField != other.statusCodeField) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = j
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + uuid.hashCode()
      // A null field adds 0 in place of a hash. E.g. with b() at 1, an empty uuid (hash 0) and
      // numberField null, the steps give 1*37+0 = 37, then 37*37+0 = 1369.
      result = result * 37 + (numberField?.hashCode() ?: 0)
      result = result * 37 + numberField2.hashCode()
      result = result * 37 + (statusCodeField?.hashCode() ?: 0)
      j = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uuid=${sanitize(uuid)}"""
    // Null optional fields are left out, while numberField2 is always printed, even when empty.
    if (numberField != null) result += """numberField=$numberField"""
    result += """numberField2=$numberField2"""
    if (statusCodeField != null) result += """statusCodeField=$statusCodeField"""
    return result.joinToString(prefix=("ProtoThreeFieldMessage{"), separator=(", "), postfix=("}"))
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoThreeFieldMessageAdapter = ProtoThreeFieldMessageAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoThreeFieldMessage::class,
      syntax = Syntax.PROTO_3,
      identity = null
    )
  }
}
