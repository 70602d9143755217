/*
 * Converts NortaTraMessage to and from the protobuf wire form, with tags 1 to 4 for message,
 * logCategory, logLevel and logDateTime. decode reads tags until the reader reports -1, and a
 * later duplicate overwrites an earlier one. Unrecognized bytes are passed on to the new message.
 * The forward encode, the reverse encode and encodedSize each skip a field under the same default
 * test, so a changed default must be changed in decode and in all three of them.
 */
package app.nortatra

import E1.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * Adapter for NortaTraMessage. The starting values set in decode are the same values encode leaves
 * out, so a default field comes back as that default without being written.
 */
class NortaTraMessageAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<NortaTraMessage>,
  syntax: Syntax,
  identity: Any?,
) : ProtoAdapter<NortaTraMessage>(
  fieldEncoding,
  type,
  syntax,
  identity,
) {
  override fun decode(reader: ProtoReader): NortaTraMessage {
    // The token from beginMessage is handed back to endMessageAndGetUnknownFields after the loop.
    // That call gathers every byte passed to readUnknownField and addUnknownField.
    val token = reader.beginMessage()
    var message: String = ""
    var logCategory: LogCategory = LogCategory.TRANSPORT
    var logLevel: LogLevel = LogLevel.DEBUG
    var logDateTime: Long = 0L
    loop@ while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break@loop
        1 -> message = ProtoAdapter.STRING.decode(reader)
        // Enum values this build does not know are kept as unknown fields.
        2 -> try {
          logCategory = LogCategory.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          // The field keeps its starting value TRANSPORT, while the raw number goes into the
          // unknown bytes that encode writes back after the known fields.
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        3 -> try {
          logLevel = LogLevel.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        // INT64 is a plain varint, so a negative logDateTime costs ten bytes on the wire.
        4 -> logDateTime = ProtoAdapter.INT64.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return NortaTraMessage(
      message = message,
      logCategory = logCategory,
      logLevel = logLevel,
      logDateTime = logDateTime,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  override fun encode(writer: ProtoWriter, `value`: NortaTraMessage): Unit {
    // Fields go out in tag order and the stored unknown bytes follow them, so a decode and encode
    // round trip keeps unknown tags but moves them after the known ones.
    if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message)
    if (value.logCategory != LogCategory.TRANSPORT) LogCategory.ADAPTER.encodeWithTag(writer, 2,
        value.logCategory)
    if (value.logLevel != LogLevel.DEBUG) LogLevel.ADAPTER.encodeWithTag(writer, 3,
        value.logLevel)
    if (value.logDateTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.logDateTime)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * A reverse writer builds output from the end backwards, so the unknown bytes come first and the
   * tags run from 4 down to 1. The finished bytes come out in the same order as the forward
   * encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: NortaTraMessage): Unit {
    writer.writeBytes(value.unknownFields)
    if (value.logDateTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.logDateTime)
    if (value.logLevel != LogLevel.DEBUG) LogLevel.ADAPTER.encodeWithTag(writer, 3,
        value.logLevel)
    if (value.logCategory != LogCategory.TRANSPORT) LogCategory.ADAPTER.encodeWithTag(writer, 2,
        value.logCategory)
    if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message)
  }

  /**
   * Worked example: message "hi" with every other field at its default gives 1 key byte + 1 length
   * byte + 2 text bytes = 4, plus the unknown bytes.
   */
  override fun encodedSize(`value`: NortaTraMessage): Int {
    var size = value.unknownFields.size
    if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.message)
    if (value.logCategory != LogCategory.TRANSPORT) size +=
        LogCategory.ADAPTER.encodedSizeWithTag(2, value.logCategory)
    if (value.logLevel != LogLevel.DEBUG) size += LogLevel.ADAPTER.encodedSizeWithTag(3,
        value.logLevel)
    if (value.logDateTime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
        value.logDateTime)
    return size
  }
}
