/*
 * Sizes, writes and reads ProtoImage for the E1.i_2 base: h gives the size, d writes forward, e
 * writes through a ReverseProtoWriter and b reads. h, d and e skip image 0 and empty data with the
 * same tests. A change to one of those tests must be copied to the other two, or the size and the
 * output drift apart.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

public class ProtoImageAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ProtoImage>,
  syntax: Syntax,
  identity: ProtoImage?
) : E1.i_2<ProtoImage>(fieldEncoding, type, syntax, identity) {
  override fun h(value: ProtoImage): Int {
    var size = value.b().b()
    if (value.image != 0) size += ProtoAdapter.INT32.i(1, value.image)
    if (value.data != ByteString.EMPTY) size += ProtoAdapter.BYTES.i(2, value.data)
    return size
  }

  override fun d(writer: ProtoWriter, value: ProtoImage) {
    if (value.image != 0) ProtoAdapter.INT32.f(writer, 1, value.image)
    if (value.data != ByteString.EMPTY) ProtoAdapter.BYTES.f(writer, 2, value.data)
    writer.r(value.b())
  }

  /**
   * The calls are in exactly the reverse of d's order: b() first, field 1 last.
   */
  override fun e(writer: ReverseProtoWriter, value: ProtoImage) {
    writer.d(value.b())
    if (value.data != ByteString.EMPTY) ProtoAdapter.BYTES.g(writer, 2, value.data)
    if (value.image != 0) ProtoAdapter.INT32.g(writer, 1, value.image)
  }

  override fun b(reader: ProtoReader): ProtoImage {
    var image = 0
    var data: ByteString = ByteString.EMPTY
    val token = reader.d()
    while (true) {
      // Fields may arrive in any order, and a repeated tag overwrites the earlier value. A missing
      // field keeps its default, and any other tag goes to reader.j.
      when (val tag = reader.g()) {
        -1 -> break
        1 -> image = ProtoAdapter.INT32.b(reader)
        2 -> data = ProtoAdapter.BYTES.b(reader)
        else -> reader.j(tag)
      }
    }
    return ProtoImage(image = image, data = data, unknownFields = reader.e(token))
  }
}
