package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import java.io.EOFException
import java.net.ProtocolException
import kotlin.reflect.KClass

public class ProtoErrorAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ProtoError>,
  syntax: Syntax,
  identity: ProtoError?
) : E1.i_2<ProtoError>(fieldEncoding, type, syntax, identity) {
  // Encoded size of the message, unknown fields included.
  override fun h(value: ProtoError): Int {
    var size = value.b().b()
    // An empty description is not written, so it decodes back to "" and cannot be told apart from
    // an absent field.
    if (value.localizedDescription != "") size +=
        ProtoAdapter.STRING.i(1, value.localizedDescription)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun d(writer: ProtoWriter, value: ProtoError) {
    if (value.localizedDescription != "") ProtoAdapter.STRING.f(writer, 1,
        value.localizedDescription)
    writer.r(value.b())
  }

  // Reverse writer: unknown fields first, then the fields from the last tag down.
  override fun e(writer: ReverseProtoWriter, value: ProtoError) {
    writer.d(value.b())
    if (value.localizedDescription != "") ProtoAdapter.STRING.g(writer, 1,
        value.localizedDescription)
  }

  // Reads the message; unknown tags are skipped into the unknown fields.
  @Throws(EOFException::class, ProtocolException::class)
  override fun b(reader: ProtoReader): ProtoError {
    var localizedDescription: String = ""
    // This token is paired with reader.e(token) after the loop.
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        // If tag 1 occurs more than once, the last string read wins.
        1 -> localizedDescription = ProtoAdapter.STRING.b(reader)
        else -> reader.j(tag)
      }
    }
    return ProtoError(
      localizedDescription = localizedDescription,
      unknownFields = reader.e(token)
    )
  }
}
