/*
 * Holds one image as its number and bytes, beside the unknownFields passed to the E1.f base.
 * equals, hashCode and toString read the same two fields after b(), and the companion's ADAPTER is
 * passed to the base.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * One firmware image: its number (int32, field 1) and its bytes (field 2).
 */
public class ProtoImage(
  @JvmField
  public val image: Int = 0,
  @JvmField
  public val data: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : E1.f<ProtoImage, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoImage) return false
    if (b() != other.b()) return false
    if (image != other.image) return false
    if (data != other.data) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = j
    // The hash is computed once and kept in j. An image of 0 with empty data still starts from
    // b()'s hash.
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + image.hashCode()
      result = result * 37 + data.hashCode()
      j = result
    }
    return result
  }

  /**
   * Both fields are printed even at their defaults, and data goes through ByteString's own
   * toString.
   */
  public override fun toString(): String = "ProtoImage{image=$image, data=$data}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoImageAdapter = ProtoImageAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoImage::class,
      syntax = Syntax.PROTO_3,
      identity = null
    )
  }
}
