/*
 * Converts ProtoUpdateWithImageCallArguments to and from protobuf: device_uuid on tag 1, each
 * image on tag 2 and the nested ProtoConfiguration on tag 3. The last two go through their own
 * ADAPTER objects. device_uuid and configuration are skipped at their defaults, but images pass
 * through ProtoImage.ADAPTER.a() with no guard in h, d and e alike.
 */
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

public class ProtoUpdateWithImageCallArgumentsAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ProtoUpdateWithImageCallArguments>,
  syntax: Syntax,
  identity: ProtoUpdateWithImageCallArguments?
) : E1.i_2<ProtoUpdateWithImageCallArguments>(fieldEncoding, type, syntax, identity) {
  // Encoded size of the message, unknown fields included.
  override fun h(value: ProtoUpdateWithImageCallArguments): Int {
    var size = value.b().b()
    if (value.device_uuid != "") size += ProtoAdapter.STRING.i(1, value.device_uuid)
    // Unlike the other fields, an empty images list still goes through this call. d and e make the
    // same unguarded call, so the three stay in step.
    size += ProtoImage.ADAPTER.a().i(2, value.images)
    if (value.configuration != null) size += ProtoConfiguration.ADAPTER.i(3, value.configuration)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun d(writer: ProtoWriter, value: ProtoUpdateWithImageCallArguments) {
    if (value.device_uuid != "") ProtoAdapter.STRING.f(writer, 1, value.device_uuid)
    ProtoImage.ADAPTER.a().f(writer, 2, value.images)
    if (value.configuration != null) ProtoConfiguration.ADAPTER.f(writer, 3, value.configuration)
    writer.r(value.b())
  }

  // Reverse writer: unknown fields first, then the fields from the last tag down.
  override fun e(writer: ReverseProtoWriter, value: ProtoUpdateWithImageCallArguments) {
    writer.d(value.b())
    if (value.configuration != null) ProtoConfiguration.ADAPTER.g(writer, 3, value.configuration)
    ProtoImage.ADAPTER.a().g(writer, 2, value.images)
    if (value.device_uuid != "") ProtoAdapter.STRING.g(writer, 1, value.device_uuid)
  }

  // Reads the message; unknown tags are skipped into the unknown fields.
  @Throws(EOFException::class, ProtocolException::class)
  override fun b(reader: ProtoReader): ProtoUpdateWithImageCallArguments {
    // Each tag 2 occurrence appends one image in the order read. For example, three tag 2 entries
    // give a list of three.
    val images = ArrayList<ProtoImage>()
    var device_uuid: String = ""
    var configuration: ProtoConfiguration? = null
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        1 -> device_uuid = ProtoAdapter.STRING.b(reader)
        2 -> images.add(ProtoImage.ADAPTER.b(reader))
        // A repeated tag 3 keeps only the last configuration read, without merging.
        3 -> configuration = ProtoConfiguration.ADAPTER.b(reader)
        else -> reader.j(tag)
      }
    }
    return ProtoUpdateWithImageCallArguments(
      device_uuid = device_uuid,
      images = images,
      configuration = configuration,
      unknownFields = reader.e(token)
    )
  }
}
