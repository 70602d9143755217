/*
 * Holds one configuration as six immutable fields, plus the unknownFields bytes handed to the E1.f
 * base together with ADAPTER. Every constructor argument has a default, so ProtoConfiguration() is
 * the all-default message. equals, hashCode and toString each run over the same six fields in the
 * same order after b(), so a field added to the constructor must be added to all three.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Update settings sent with the images. Every field defaults to its proto3 empty value.
 */
public class ProtoConfiguration(
  @JvmField
  public val id: Long = 0L,
  @JvmField
  public val enabled: Boolean = false,
  @JvmField
  public val timeout: Long = 0L,
  @JvmField
  public val state: ProtoState = ProtoState.DISABLED,
  @JvmField
  public val limit: Long = 0L,
  @JvmField
  public val environment: ProtoEnvironment = ProtoEnvironment.TEST_ONLY,
  unknownFields: ByteString = ByteString.EMPTY
) : E1.f<ProtoConfiguration, Nothing>(ADAPTER, unknownFields) {
  /**
   * b() is checked first, then each field; an object of another class never counts as equal, even
   * with the same values.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoConfiguration) return false
    if (b() != other.b()) return false
    if (id != other.id) return false
    if (enabled != other.enabled) return false
    if (timeout != other.timeout) return false
    if (state != other.state) return false
    if (limit != other.limit) return false
    if (environment != other.environment) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = j
    // j caches the hash. It is computed only while j is 0 and then stored, so a hash that comes
    // out as 0 is recomputed on every call. Each step multiplies by 37 and adds the next field's
    // hash: with b() hashing to 1 and id 2, the first two steps give 1*37+2 = 39.
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + enabled.hashCode()
      result = result * 37 + timeout.hashCode()
      result = result * 37 + state.hashCode()
      result = result * 37 + limit.hashCode()
      result = result * 37 + environment.hashCode()
      j = result
    }
    return result
  }

  /**
   * Every field is listed even at its default, so ProtoConfiguration() prints
   * ProtoConfiguration{id=0, enabled=false, timeout=0, state=DISABLED, limit=0,
   * environment=TEST_ONLY}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """enabled=$enabled"""
    result += """timeout=$timeout"""
    result += """state=$state"""
    result += """limit=$limit"""
    result += """environment=$environment"""
    return result.joinToString(prefix=("ProtoConfiguration{"), separator=(", "), postfix=("}"))
  }

  public companion object {
    /**
     * The constructor passes this same ADAPTER to the base class; it is built with proto3 syntax
     * and no identity.
     */
    @JvmField
    public val ADAPTER: ProtoConfigurationAdapter = ProtoConfigurationAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoConfiguration::class,
      syntax = Syntax.PROTO_3,
      identity = null
    )
  }
}
