/*
 * Holds a device_uuid string, a list of ProtoImage values and an optional ProtoConfiguration, plus
 * unknown fields. It gives them value equality, a hash kept in j and a printable form.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ProtoUpdateWithImageCallArguments(
  @JvmField
  public val device_uuid: String,
  images: ArrayList<ProtoImage>,
  @JvmField
  public val configuration: ProtoConfiguration? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : E1.f<ProtoUpdateWithImageCallArguments, Nothing>(ADAPTER, unknownFields) {
  // Immutable copy of the images passed in.
  @JvmField
  public val images: List<ProtoImage> = immutableCopyOf("images", images)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoUpdateWithImageCallArguments) return false
    if (b() != other.b()) return false
    if (device_uuid != other.device_uuid) return false
    // Lists compare element by element in order, so the same images in another order make the
    // values unequal.
    if (images != other.images) return false
    if (configuration != other.configuration) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = j
    // Computed only while j is 0 and then kept in j. The list contributes its own hashCode, which
    // depends on every image and their order.
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + device_uuid.hashCode()
      result = result * 37 + images.hashCode()
      result = result * 37 + (configuration?.hashCode() ?: 0)
      j = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """device_uuid=${sanitize(device_uuid)}"""
    // An empty images list and a null configuration are left out of the text, while device_uuid
    // always appears.
    if (images.isNotEmpty()) result += """images=$images"""
    if (configuration != null) result += """configuration=$configuration"""
    return result.joinToString(prefix=("ProtoUpdateWithImageCallArguments{"), separator=(", "),
        postfix=("}"))
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoUpdateWithImageCallArgumentsAdapter =
        ProtoUpdateWithImageCallArgumentsAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoUpdateWithImageCallArguments::class,
      syntax = Syntax.PROTO_3,
      identity = null
    )
  }
}
