package app.nortatra

import java.io.EOFException
import java.net.ProtocolException
import kotlin.reflect.KClass

public class ProtoConfigurationAdapter(
  fieldEncoding: E1.d_2,
  type: KClass<ProtoConfiguration>,
  syntax: E1.o_2,
  identity: ProtoConfiguration?
) : E1.i_2<ProtoConfiguration>(fieldEncoding, type, syntax, identity) {
  // Encoded size of the message, unknown fields included.
  override fun h(value: ProtoConfiguration): Int {
    var size = value.b().b()
    // id and timeout share the encoder E1.i_2.i, while limit uses E1.i_2.j. Switching either one
    // changes the bytes on the wire.
    if (value.id != 0L) size += E1.i_2.i.i(1, value.id)
    if (value.enabled != false) size += E1.i_2.f_2.i(2, value.enabled)
    if (value.timeout != 0L) size += E1.i_2.i.i(3, value.timeout)
    // DISABLED and TEST_ONLY are the values left out, so they must stay the proto3 defaults. The
    // reader falls back to them.
    if (value.state != ProtoState.DISABLED) size += ProtoState.ADAPTER.i(4, value.state)
    if (value.limit != 0L) size += E1.i_2.j.i(5, value.limit)
    if (value.environment != ProtoEnvironment.TEST_ONLY) size += ProtoEnvironment.ADAPTER.i(6,
        value.environment)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun d(writer: A.i_2, value: ProtoConfiguration) {
    if (value.id != 0L) E1.i_2.i.f(writer, 1, value.id)
    if (value.enabled != false) E1.i_2.f_2.f(writer, 2, value.enabled)
    if (value.timeout != 0L) E1.i_2.i.f(writer, 3, value.timeout)
    if (value.state != ProtoState.DISABLED) ProtoState.ADAPTER.f(writer, 4, value.state)
    if (value.limit != 0L) E1.i_2.j.f(writer, 5, value.limit)
    if (value.environment != ProtoEnvironment.TEST_ONLY) ProtoEnvironment.ADAPTER.f(writer, 6,
        value.environment)
    writer.r(value.b())
  }

  // Reverse writer: unknown fields first, then the fields from the last tag down.
  override fun e(writer: E1.n_2, value: ProtoConfiguration) {
    writer.d(value.b())
    // This order is the exact reverse of d, from tag 6 down to tag 1.
    if (value.environment != ProtoEnvironment.TEST_ONLY) ProtoEnvironment.ADAPTER.g(writer, 6,
        value.environment)
    if (value.limit != 0L) E1.i_2.j.g(writer, 5, value.limit)
    if (value.state != ProtoState.DISABLED) ProtoState.ADAPTER.g(writer, 4, value.state)
    if (value.timeout != 0L) E1.i_2.i.g(writer, 3, value.timeout)
    if (value.enabled != false) E1.i_2.f_2.g(writer, 2, value.enabled)
    if (value.id != 0L) E1.i_2.i.g(writer, 1, value.id)
  }

  // Reads the message; unknown tags and unknown enum values go to the unknown fields.
  @Throws(EOFException::class, ProtocolException::class)
  override fun b(reader: E1.j_2): ProtoConfiguration {
    var id: Long = 0L
    var enabled: Boolean = false
    var timeout: Long = 0L
    var state: ProtoState = ProtoState.DISABLED
    var limit: Long = 0L
    var environment: ProtoEnvironment = ProtoEnvironment.TEST_ONLY
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        1 -> id = E1.i_2.i.b(reader)
        2 -> enabled = E1.i_2.f_2.b(reader)
        3 -> timeout = E1.i_2.i.b(reader)
        // On an unrecognised number, state keeps its current value (DISABLED unless set earlier).
        // The raw number is kept as a VARINT under tag 4.
        4 -> try {
          state = ProtoState.ADAPTER.b(reader)
        } catch (e: E1.h_2) {
          reader.a(tag, E1.d_2.VARINT, e.h.toLong())
        }
        5 -> limit = E1.i_2.j.b(reader)
        // environment is handled the same way and stays TEST_ONLY unless an earlier tag 6 set it.
        6 -> try {
          environment = ProtoEnvironment.ADAPTER.b(reader)
        } catch (e: E1.h_2) {
          reader.a(tag, E1.d_2.VARINT, e.h.toLong())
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
