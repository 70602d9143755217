/*
 * Stand-in for the app's shrunk copy of Wire's runtime (com.squareup.wire): the base classes E1.*
 * whose members the nortatra messages override and call by short names. Every encode, decode and
 * size is Wire's own; this file only gives each of them the second name the messages call it by.
 */
package E1

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import okio.ByteString
import kotlin.reflect.KClass

typealias i_2<E> = ProtoAdapter<E>
typealias c_2<E> = EnumAdapter<E>
typealias f<M, B> = Message<M, B>

/** Each pair (decode/b, encode/d, reverse encode/e, encodedSize/h) is defined by its other name. */
@Suppress("UNCHECKED_CAST")
abstract class ProtoAdapter<E>(fieldEncoding: FieldEncoding, type: KClass<*>?, syntax: Syntax, identity: Any?) :
    com.squareup.wire.ProtoAdapter<E>(fieldEncoding, type, null, syntax, identity as E?, null) {
  open fun b(reader: ProtoReader): E = decode(reader)
  override fun decode(reader: ProtoReader): E = b(reader)

  open fun d(writer: ProtoWriter, value: E): Unit = encode(writer, value)
  override fun encode(writer: ProtoWriter, value: E): Unit = d(writer, value)

  open fun e(writer: ReverseProtoWriter, value: E): Unit = super.encode(writer, value)
  override fun encode(writer: ReverseProtoWriter, value: E): Unit = e(writer, value)

  open fun h(value: E): Int = encodedSize(value)
  override fun encodedSize(value: E): Int = h(value)

  override fun redact(value: E): E = value

  companion object {
    @JvmField val STRING = com.squareup.wire.ProtoAdapter.STRING
    @JvmField val BOOL = com.squareup.wire.ProtoAdapter.BOOL
    @JvmField val INT64 = com.squareup.wire.ProtoAdapter.INT64
    @JvmField val UINT64 = com.squareup.wire.ProtoAdapter.UINT64
    @JvmField val DOUBLE = com.squareup.wire.ProtoAdapter.DOUBLE
  }
}

/** Encodes and decodes through Wire's EnumAdapter; fromValue and j each default to the other. */
@Suppress("UNCHECKED_CAST")
abstract class EnumAdapter<E : WireEnum>(type: KClass<*>, identity: Any?) :
    ProtoAdapter<E>(FieldEncoding.VARINT, type, Syntax.PROTO_3, identity) {
  open fun fromValue(value: Int): E? = j(value)
  open fun j(value: Int): E? = fromValue(value)

  private val wire = object : com.squareup.wire.EnumAdapter<E>(type as KClass<E>, Syntax.PROTO_3, identity as E?) {
    override fun fromValue(value: Int): E? = this@EnumAdapter.fromValue(value)
  }

  override fun b(reader: ProtoReader): E = wire.decode(reader)
  override fun d(writer: ProtoWriter, value: E) = wire.encode(writer, value)
  override fun e(writer: ReverseProtoWriter, value: E) = wire.encode(writer, value)
  override fun h(value: E): Int = wire.encodedSize(value)
}

/** Wire's Message with unknownFields as b() and the cached hash as j. */
abstract class Message<M : Message<M, B>, B : com.squareup.wire.Message.Builder<M, B>>(
  adapter: com.squareup.wire.ProtoAdapter<M>,
  unknownFields: ByteString
) : com.squareup.wire.Message<M, B>(adapter, unknownFields) {
  fun b(): ByteString = unknownFields

  protected var j: Int
    get() = hashCode
    set(value) { hashCode = value }

  override fun newBuilder(): B = throw UnsupportedOperationException("newBuilder is not supported")
}
