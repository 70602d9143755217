package app.nortatra

import kotlin.reflect.KClass

public class ProtoStatusCodeAdapter(
  fieldEncoding: E1.d_2,
  type: KClass<ProtoStatusCode>,
  syntax: E1.o_2,
  identity: ProtoStatusCode?
) : E1.i_2<ProtoStatusCode>(fieldEncoding, type, syntax, identity) {
  override fun h(value: ProtoStatusCode): Int {
    var size = value.b().b()
    if (value.code != 0) size += E1.i_2.INT32.i(1, value.code)
    return size
  }

  override fun d(writer: A.i_2, value: ProtoStatusCode) {
    if (value.code != 0) E1.i_2.INT32.f(writer, 1, value.code)
    writer.r(value.b())
  }

  override fun e(writer: E1.n_2, value: ProtoStatusCode) {
    writer.d(value.b())
    if (value.code != 0) E1.i_2.INT32.g(writer, 1, value.code)
  }

  override fun b(reader: E1.j_2): ProtoStatusCode {
    var code = 0
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        1 -> code = E1.i_2.INT32.b(reader)
        else -> reader.j(tag)
      }
    }
    return ProtoStatusCode(code = code, unknownFields = reader.e(token))
  }
}
