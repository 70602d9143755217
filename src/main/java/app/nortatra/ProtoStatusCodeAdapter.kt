/*
 * Sizes, writes and reads ProtoStatusCode for the E1.i_2 base. h, d and e all skip code 0, which
 * keeps the rule that 0 is not written. A decoded message without field 1 therefore comes back
 * with code 0.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ProtoStatusCodeAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ProtoStatusCode>,
  syntax: Syntax,
  identity: ProtoStatusCode?
) : E1.i_2<ProtoStatusCode>(fieldEncoding, type, syntax, identity) {
  override fun h(value: ProtoStatusCode): Int {
    var size = value.b().b()
    if (value.code != 0) size += ProtoAdapter.INT32.i(1, value.code)
    return size
  }

  override fun d(writer: ProtoWriter, value: ProtoStatusCode) {
    if (value.code != 0) ProtoAdapter.INT32.f(writer, 1, value.code)
    writer.r(value.b())
  }

  override fun e(writer: ReverseProtoWriter, value: ProtoStatusCode) {
    writer.d(value.b())
    if (value.code != 0) ProtoAdapter.INT32.g(writer, 1, value.code)
  }

  override fun b(reader: ProtoReader): ProtoStatusCode {
    var code = 0
    val token = reader.d()
    // Reads until tag -1. Each tag 1 replaces code, so the last one wins, and other tags go to
    // reader.j before the token is handed back for unknownFields.
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        1 -> code = ProtoAdapter.INT32.b(reader)
        else -> reader.j(tag)
      }
    }
    return ProtoStatusCode(code = code, unknownFields = reader.e(token))
  }
}
