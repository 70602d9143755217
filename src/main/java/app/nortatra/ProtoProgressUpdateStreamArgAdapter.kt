/*
 * Reads and writes ProtoProgressUpdateStreamArg with tag 1 for uuid, 2 for done, 3 for error and 4
 * for progressUpdate. decode starts from "", false, null and null and overwrites them as tags
 * arrive, so an absent tag leaves its starting value. The nested messages go through
 * ProtoError.ADAPTER and ProtoProgressUpdate.ADAPTER. Both encode paths and encodedSize skip an
 * empty uuid, a false done and null nested fields, and the three must stay in step for the size to
 * match the bytes written.
 */
package app.nortatra

import E1.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ProtoProgressUpdateStreamArgAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ProtoProgressUpdateStreamArg>,
  syntax: Syntax,
  identity: Any?,
) : ProtoAdapter<ProtoProgressUpdateStreamArg>(
  fieldEncoding,
  type,
  syntax,
  identity,
) {
  override fun decode(reader: ProtoReader): ProtoProgressUpdateStreamArg {
    val token = reader.beginMessage()
    var uuid: String = ""
    var done: Boolean = false
    var error: ProtoError? = null
    var progressUpdate: ProtoProgressUpdate? = null
    loop@ while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break@loop
        1 -> uuid = ProtoAdapter.STRING.decode(reader)
        2 -> done = ProtoAdapter.BOOL.decode(reader)
        3 -> error = ProtoError.ADAPTER.decode(reader)
        // ProtoProgressUpdate.ADAPTER reads the nested body and returns a complete update,
        // including that update's own unknown bytes.
        4 -> progressUpdate = ProtoProgressUpdate.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ProtoProgressUpdateStreamArg(
      uuid = uuid,
      done = done,
      error = error,
      progressUpdate = progressUpdate,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  override fun encode(writer: ProtoWriter, `value`: ProtoProgressUpdateStreamArg): Unit {
    if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
    if (value.done) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.done)
    if (value.error != null) ProtoError.ADAPTER.encodeWithTag(writer, 3, value.error)
    // A present progressUpdate is written even when its three values are 0 and it has no unknown
    // bytes. Such an update becomes a 2-byte key and zero-length entry, which decode turns back
    // into a non-null update.
    if (value.progressUpdate != null) ProtoProgressUpdate.ADAPTER.encodeWithTag(writer, 4,
        value.progressUpdate)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: ProtoProgressUpdateStreamArg):
      Unit {
    // The unknown bytes go first and the tags run from 4 down to 1, because the reverse writer
    // prepends.
    writer.writeBytes(value.unknownFields)
    if (value.progressUpdate != null) ProtoProgressUpdate.ADAPTER.encodeWithTag(writer, 4,
        value.progressUpdate)
    if (value.error != null) ProtoError.ADAPTER.encodeWithTag(writer, 3, value.error)
    if (value.done) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.done)
    if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
  }

  /**
   * Worked example: a 10-character ASCII uuid plus a progressUpdate with only bytesSent 300 gives
   * 12 + (1 key + 1 length + 3 body) = 17 bytes.
   */
  override fun encodedSize(`value`: ProtoProgressUpdateStreamArg): Int {
    var size = value.unknownFields.size
    if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid)
    if (value.done) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.done)
    if (value.error != null) size += ProtoError.ADAPTER.encodedSizeWithTag(3, value.error)
    if (value.progressUpdate != null) size += ProtoProgressUpdate.ADAPTER.encodedSizeWithTag(4,
        value.progressUpdate)
    return size
  }
}
