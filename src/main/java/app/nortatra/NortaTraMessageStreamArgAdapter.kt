/*
 * Reads and writes NortaTraMessageStreamArg in the protobuf wire form, with tag 1 for uuid, 2 for
 * done, 3 for error and 4 for nortaTraMessage. The nested fields are handed to ProtoError.ADAPTER
 * and NortaTraMessage.ADAPTER, which read or write their own bodies. On encode, uuid and done are
 * skipped when they hold "" or false, the same values decode starts from.
 */
package app.nortatra

import E1.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class NortaTraMessageStreamArgAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<NortaTraMessageStreamArg>,
  syntax: Syntax,
  identity: Any?,
) : ProtoAdapter<NortaTraMessageStreamArg>(
  fieldEncoding,
  type,
  syntax,
  identity,
) {
  /**
   * Unset fields decode as "", false and null. A null error or nortaTraMessage means its tag was
   * absent.
   */
  override fun decode(reader: ProtoReader): NortaTraMessageStreamArg {
    val token = reader.beginMessage()
    var uuid: String = ""
    var done: Boolean = false
    var error: ProtoError? = null
    var nortaTraMessage: NortaTraMessage? = null
    loop@ while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break@loop
        1 -> uuid = ProtoAdapter.STRING.decode(reader)
        2 -> done = ProtoAdapter.BOOL.decode(reader)
        // A second tag 3 replaces the first error outright instead of merging into it, and tag 4
        // behaves the same way.
        3 -> error = ProtoError.ADAPTER.decode(reader)
        4 -> nortaTraMessage = NortaTraMessage.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return NortaTraMessageStreamArg(
      uuid = uuid,
      done = done,
      error = error,
      nortaTraMessage = nortaTraMessage,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  override fun encode(writer: ProtoWriter, `value`: NortaTraMessageStreamArg): Unit {
    if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
    // BOOL takes one byte, so a true done costs 2 bytes with its key.
    if (value.done) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.done)
    if (value.error != null) ProtoError.ADAPTER.encodeWithTag(writer, 3, value.error)
    NortaTraMessage.ADAPTER.encodeWithTag(writer, 4, value.nortaTraMessage)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Writes the unknown bytes first and then the tags from 4 down to 1, because the reverse writer
   * prepends. The finished bytes match the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: NortaTraMessageStreamArg): Unit {
    writer.writeBytes(value.unknownFields)
    NortaTraMessage.ADAPTER.encodeWithTag(writer, 4, value.nortaTraMessage)
    if (value.error != null) ProtoError.ADAPTER.encodeWithTag(writer, 3, value.error)
    if (value.done) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.done)
    if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
  }

  /**
   * Worked example: a 10-character ASCII uuid with done true gives 1 + 1 + 10 = 12 and 1 + 1 = 2,
   * so 14 bytes, plus whatever the other fields and unknown bytes add.
   */
  override fun encodedSize(`value`: NortaTraMessageStreamArg): Int {
    var size = value.unknownFields.size
    if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid)
    if (value.done) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.done)
    if (value.error != null) size += ProtoError.ADAPTER.encodedSizeWithTag(3, value.error)
    size += NortaTraMessage.ADAPTER.encodedSizeWithTag(4, value.nortaTraMessage)
    return size
  }
}
