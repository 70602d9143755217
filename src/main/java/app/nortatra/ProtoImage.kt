package app.nortatra

/**
 * One firmware image: its number (int32, field 1) and its bytes (field 2).
 */
public class ProtoImage(
  @JvmField
  public val image: Int = 0,
  @JvmField
  public val data: N3.d_2 = N3.d_2.k,
  unknownFields: N3.d_2 = N3.d_2.k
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
    if (result == 0) {
      result = b().hashCode()
      result = result * 37 + image.hashCode()
      result = result * 37 + data.hashCode()
      j = result
    }
    return result
  }

  public override fun toString(): String = "ProtoImage{image=$image, data=$data}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoImageAdapter = ProtoImageAdapter(
      fieldEncoding = E1.d_2.LENGTH_DELIMITED,
      type = ProtoImage::class,
      syntax = E1.o_2.PROTO_3,
      identity = null
    )
  }
}
