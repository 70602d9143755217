/*
 * Carries three numbers as an immutable proto3 message: two Longs, bytesSent and imageSize, and a
 * Double timestamp, plus unknown bytes. ProtoProgressUpdateAdapter, held in the companion ADAPTER,
 * encodes and decodes it. equals, hashCode and toString cover all three values, and equals and
 * hashCode also cover the unknown bytes.
 */
package app.nortatra

import E1.Message
import E1.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Unlike the stream args, unknownFields has no default, so callers must pass bytes such as
 * ByteString.EMPTY.
 */
class ProtoProgressUpdate(
  bytesSent: Long,
  imageSize: Long,
  timestamp: Double,
  unknownFields: ByteString,
) : Message<ProtoProgressUpdate, Nothing>(ADAPTER, unknownFields) {
  val bytesSent: Long = bytesSent

  val imageSize: Long = imageSize

  val timestamp: Double = timestamp

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoProgressUpdate) return false
    if (unknownFields != other.unknownFields) return false
    if (bytesSent != other.bytesSent) return false
    if (imageSize != other.imageSize) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Long.hashCode folds the high and low 32 bits together, so a bytesSent of 5 adds 5 here.
      result = result * 37 + bytesSent.hashCode()
      result = result * 37 + imageSize.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """bytesSent=$bytesSent"""
    result += """imageSize=$imageSize"""
    result += """timestamp=$timestamp"""
    // Example: bytesSent 5, imageSize 10 and timestamp 0.0 print as
    // ProtoProgressUpdate{bytesSent=5, imageSize=10, timestamp=0.0}, and unknown bytes never
    // appear.
    return result.joinToString(prefix = "ProtoProgressUpdate{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ProtoProgressUpdate> = ProtoProgressUpdateAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ProtoProgressUpdate::class,
      Syntax.PROTO_3,
      null
    )
  }
}
