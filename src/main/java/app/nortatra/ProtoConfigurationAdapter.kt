/*
 * Maps ProtoConfiguration onto protobuf tags 1 to 6 for a ProtoWriter, a ReverseProtoWriter and a
 * ProtoReader. h, d and e each skip a field exactly when it equals the value that b starts from:
 * 0L, false, DISABLED or TEST_ONLY. Because of this, a skipped field reads back unchanged. These
 * four places must stay in step, or the size from h stops matching what d writes.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import java.io.EOFException
import java.net.ProtocolException
import kotlin.reflect.KClass

public class ProtoConfigurationAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ProtoConfiguration>,
  syntax: Syntax,
  identity: ProtoConfiguration?
) : E1.i_2<ProtoConfiguration>(fieldEncoding, type, syntax, identity) {
  // Encoded size of the message, unknown fields included.
  override fun h(value: ProtoConfiguration): Int {
    // Starts from value.b().b() and adds one term per field that is off its default. A message
    // with every field at its default adds nothing.
    var size = value.b().b()
    // id and timeout share the encoder ProtoAdapter.INT64, while limit uses ProtoAdapter.SINT64.
    // Switching either one changes the bytes on the wire.
    if (value.id != 0L) size += ProtoAdapter.INT64.i(1, value.id)
    if (value.enabled != false) size += ProtoAdapter.BOOL.i(2, value.enabled)
    if (value.timeout != 0L) size += ProtoAdapter.INT64.i(3, value.timeout)
    if (value.state != ProtoState.DISABLED) size += ProtoState.ADAPTER.i(4, value.state)
    // Example: limit = -1 zigzags to 1 under SINT64 and fits in one byte, while under INT64 the
    // same value takes ten bytes.
    if (value.limit != 0L) size += ProtoAdapter.SINT64.i(5, value.limit)
    if (value.environment != ProtoEnvironment.TEST_ONLY) size += ProtoEnvironment.ADAPTER.i(6,
        value.environment)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun d(writer: ProtoWriter, value: ProtoConfiguration) {
    if (value.id != 0L) ProtoAdapter.INT64.f(writer, 1, value.id)
    if (value.enabled != false) ProtoAdapter.BOOL.f(writer, 2, value.enabled)
    if (value.timeout != 0L) ProtoAdapter.INT64.f(writer, 3, value.timeout)
    if (value.state != ProtoState.DISABLED) ProtoState.ADAPTER.f(writer, 4, value.state)
    if (value.limit != 0L) ProtoAdapter.SINT64.f(writer, 5, value.limit)
    if (value.environment != ProtoEnvironment.TEST_ONLY) ProtoEnvironment.ADAPTER.f(writer, 6,
        value.environment)
    writer.r(value.b())
  }

  // Reverse writer: unknown fields first, then the fields from the last tag down.
  override fun e(writer: ReverseProtoWriter, value: ProtoConfiguration) {
    // ReverseProtoWriter builds its output back to front, so these calls run from tag 6 down to
    // tag 1 to end up in the same order d produces.
    writer.d(value.b())
    if (value.environment != ProtoEnvironment.TEST_ONLY) ProtoEnvironment.ADAPTER.g(writer, 6,
        value.environment)
    if (value.limit != 0L) ProtoAdapter.SINT64.g(writer, 5, value.limit)
    if (value.state != ProtoState.DISABLED) ProtoState.ADAPTER.g(writer, 4, value.state)
    if (value.timeout != 0L) ProtoAdapter.INT64.g(writer, 3, value.timeout)
    if (value.enabled != false) ProtoAdapter.BOOL.g(writer, 2, value.enabled)
    if (value.id != 0L) ProtoAdapter.INT64.g(writer, 1, value.id)
  }

  // Reads the message; unknown tags and unknown enum values go to the unknown fields.
  @Throws(EOFException::class, ProtocolException::class)
  override fun b(reader: ProtoReader): ProtoConfiguration {
    var id: Long = 0L
    var enabled: Boolean = false
    var timeout: Long = 0L
    var state: ProtoState = ProtoState.DISABLED
    var limit: Long = 0L
    var environment: ProtoEnvironment = ProtoEnvironment.TEST_ONLY
    // token is taken before the loop and handed to reader.e after it, so the two calls must
    // bracket the loop.
    val token = reader.d()
    while (true) {
      // The loop ends only when reader.g() returns -1. A tag seen twice keeps the last value read,
      // because each branch overwrites its variable.
      when (val tag = reader.g()) {
        -1 -> break
        1 -> id = ProtoAdapter.INT64.b(reader)
        2 -> enabled = ProtoAdapter.BOOL.b(reader)
        3 -> timeout = ProtoAdapter.INT64.b(reader)
        4 -> try {
          state = ProtoState.ADAPTER.b(reader)
        } catch (e: EnumConstantNotFoundException) {
          // If the enum read fails, state keeps its earlier value, which is DISABLED unless an
          // earlier tag 4 was read. The tag, VARINT and e.h go to reader.a instead.
          reader.a(tag, FieldEncoding.VARINT, e.h.toLong())
        }
        5 -> limit = ProtoAdapter.SINT64.b(reader)
        6 -> try {
          environment = ProtoEnvironment.ADAPTER.b(reader)
        } catch (e: EnumConstantNotFoundException) {
          // Same fallback as tag 4: environment stays TEST_ONLY or keeps its last good value.
          reader.a(tag, FieldEncoding.VARINT, e.h.toLong())
        }
        else -> reader.j(tag)
      }
    }
    return ProtoConfiguration(
      id = id,
      enabled = enabled,
      timeout = timeout,
      state = state,
      limit = limit,
      environment = environment,
      unknownFields = reader.e(token)
    )
  }
}
