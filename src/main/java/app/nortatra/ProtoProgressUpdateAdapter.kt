/*
 * Converts ProtoProgressUpdate to and from the protobuf wire form. Tags 1 and 2 are unsigned
 * 64-bit varints and tag 3 is an 8-byte double. On encode each field is left out when it equals 0,
 * the value decode starts from, so an update whose three values are all 0 encodes to just its
 * unknown bytes.
 */
package app.nortatra

import E1.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ProtoProgressUpdateAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ProtoProgressUpdate>,
  syntax: Syntax,
  identity: Any?,
) : ProtoAdapter<ProtoProgressUpdate>(
  fieldEncoding,
  type,
  syntax,
  identity,
) {
  override fun decode(reader: ProtoReader): ProtoProgressUpdate {
    val token = reader.beginMessage()
    var bytesSent: Long = 0L
    var imageSize: Long = 0L
    var timestamp: Double = 0.0
    loop@ while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break@loop
        // UINT64 is held in a signed Long, so a wire value above Long.MAX_VALUE decodes as a
        // negative number. A later tag 1 overwrites an earlier one.
        1 -> bytesSent = ProtoAdapter.UINT64.decode(reader)
        2 -> imageSize = ProtoAdapter.UINT64.decode(reader)
        // DOUBLE reads a fixed 8-byte field. Other tags, such as 5, go to readUnknownField and end
        // up in unknownFields.
        3 -> timestamp = ProtoAdapter.DOUBLE.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ProtoProgressUpdate(
      bytesSent = bytesSent,
      imageSize = imageSize,
      timestamp = timestamp,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  override fun encode(writer: ProtoWriter, `value`: ProtoProgressUpdate): Unit {
    if (value.bytesSent != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.bytesSent)
    if (value.imageSize != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.imageSize)
    // Boxed comparison, so -0.0 is still written.
    if (!value.timestamp.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3,
        value.timestamp)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer prepends, so the unknown bytes come first and the tags run from 3 down to
   * 1, giving the same final order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: ProtoProgressUpdate): Unit {
    writer.writeBytes(value.unknownFields)
    if (!value.timestamp.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3,
        value.timestamp)
    if (value.imageSize != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.imageSize)
    if (value.bytesSent != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.bytesSent)
  }

  /**
   * Worked example: bytesSent 300 gives 1 key byte + 2 varint bytes = 3, and imageSize 0 adds
   * nothing. Any timestamp other than 0.0 adds 1 + 8 = 9, for 12 in total.
   */
  override fun encodedSize(`value`: ProtoProgressUpdate): Int {
    var size = value.unknownFields.size
    if (value.bytesSent != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.bytesSent)
    if (value.imageSize != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.imageSize)
    if (!value.timestamp.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3,
        value.timestamp)
    return size
  }
}
