/*
 * Converts ProtoUpdateStateChangesStreamArg to and from protobuf tags 1 to 4, nesting ProtoError
 * on tag 3 and ProtoUpdateStateChanges on tag 4 through their own ADAPTER objects. The size,
 * forward and reverse paths leave out an empty uuid, a false done and null nested values. Those
 * are exactly the starting values that b uses, so omitted fields come back the same.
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

public class ProtoUpdateStateChangesStreamArgAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ProtoUpdateStateChangesStreamArg>,
  syntax: Syntax,
  identity: ProtoUpdateStateChangesStreamArg?
) : E1.i_2<ProtoUpdateStateChangesStreamArg>(fieldEncoding, type, syntax, identity) {
  // Encoded size of the message, unknown fields included.
  override fun h(value: ProtoUpdateStateChangesStreamArg): Int {
    var size = value.b().b()
    if (value.uuid != "") size += ProtoAdapter.STRING.i(1, value.uuid)
    if (value.done != false) size += ProtoAdapter.BOOL.i(2, value.done)
    // Nested messages are sized through their own ADAPTER, so a change to ProtoError's encoding
    // changes this total too.
    if (value.error != null) size += ProtoError.ADAPTER.i(3, value.error)
    if (value.updateStateChanges != null) size +=
        ProtoUpdateStateChanges.ADAPTER.i(4, value.updateStateChanges)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun d(writer: ProtoWriter, value: ProtoUpdateStateChangesStreamArg) {
    if (value.uuid != "") ProtoAdapter.STRING.f(writer, 1, value.uuid)
    if (value.done != false) ProtoAdapter.BOOL.f(writer, 2, value.done)
    if (value.error != null) ProtoError.ADAPTER.f(writer, 3, value.error)
    if (value.updateStateChanges != null) ProtoUpdateStateChanges.ADAPTER.f(writer, 4,
        value.updateStateChanges)
    writer.r(value.b())
  }

  // Reverse writer: unknown fields first, then the fields from the last tag down.
  override fun e(writer: ReverseProtoWriter, value: ProtoUpdateStateChangesStreamArg) {
    writer.d(value.b())
    if (value.updateStateChanges != null) ProtoUpdateStateChanges.ADAPTER.g(writer, 4,
        value.updateStateChanges)
    if (value.error != null) ProtoError.ADAPTER.g(writer, 3, value.error)
    if (value.done != false) ProtoAdapter.BOOL.g(writer, 2, value.done)
    if (value.uuid != "") ProtoAdapter.STRING.g(writer, 1, value.uuid)
  }

  // Reads the message; unknown tags are skipped into the unknown fields.
  @Throws(EOFException::class, ProtocolException::class)
  override fun b(reader: ProtoReader): ProtoUpdateStateChangesStreamArg {
    var uuid: String = ""
    var done: Boolean = false
    var error: ProtoError? = null
    var updateStateChanges: ProtoUpdateStateChanges? = null
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        1 -> uuid = ProtoAdapter.STRING.b(reader)
        2 -> done = ProtoAdapter.BOOL.b(reader)
        // A second tag 3 replaces the earlier ProtoError rather than merging with it, and the same
        // holds for tag 4.
        3 -> error = ProtoError.ADAPTER.b(reader)
        4 -> updateStateChanges = ProtoUpdateStateChanges.ADAPTER.b(reader)
        else -> reader.j(tag)
      }
    }
    // uuid is never null here: with no tag 1 it is the empty string, which d and e would leave out
    // again.
    return ProtoUpdateStateChangesStreamArg(
      uuid = uuid,
      done = done,
      error = error,
      updateStateChanges = updateStateChanges,
      unknownFields = reader.e(token)
    )
  }
}
