package app.nortatra

import kotlin.reflect.KClass

public class ProtoImageAdapter(
  fieldEncoding: E1.d_2,
  type: KClass<ProtoImage>,
  syntax: E1.o_2,
  identity: ProtoImage?
) : E1.i_2<ProtoImage>(fieldEncoding, type, syntax, identity) {
  override fun h(value: ProtoImage): Int {
    var size = value.b().b()
    if (value.image != 0) size += E1.i_2.INT32.i(1, value.image)
    if (value.data != N3.d_2.k) size += E1.i_2.m.i(2, value.data)
    return size
  }

  override fun d(writer: A.i_2, value: ProtoImage) {
    if (value.image != 0) E1.i_2.INT32.f(writer, 1, value.image)
    if (value.data != N3.d_2.k) E1.i_2.m.f(writer, 2, value.data)
    writer.r(value.b())
  }

  override fun e(writer: E1.n_2, value: ProtoImage) {
    writer.d(value.b())
    if (value.data != N3.d_2.k) E1.i_2.m.g(writer, 2, value.data)
    if (value.image != 0) E1.i_2.INT32.g(writer, 1, value.image)
  }

  override fun b(reader: E1.j_2): ProtoImage {
    var image = 0
    var data: N3.d_2 = N3.d_2.k
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        1 -> image = E1.i_2.INT32.b(reader)
        2 -> data = E1.i_2.m.b(reader)
        else -> reader.j(tag)
      }
    }
    return ProtoImage(image = image, data = data, unknownFields = reader.e(token))
  }
}
