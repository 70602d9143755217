/*
 * Stand-in for the short member names that the app's shrunk Wire runtime and okio give to methods
 * of their final classes; each hands the call on to Wire or okio.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import okio.ByteString

internal fun <E> ProtoAdapter<E>.b(reader: ProtoReader): E = decode(reader)
internal fun <E> ProtoAdapter<E>.f(writer: ProtoWriter, tag: Int, value: E?) = encodeWithTag(writer, tag, value)
internal fun <E> ProtoAdapter<E>.g(writer: ReverseProtoWriter, tag: Int, value: E?) = encodeWithTag(writer, tag, value)
internal fun <E> ProtoAdapter<E>.i(tag: Int, value: E?): Int = encodedSizeWithTag(tag, value)
internal fun <E> ProtoAdapter<E>.a(): ProtoAdapter<List<E>> = asRepeated()

internal fun ProtoReader.d(): Long = beginMessage()
internal fun ProtoReader.g(): Int = nextTag()
internal fun ProtoReader.j(tag: Int) = readUnknownField(tag)
internal fun ProtoReader.a(tag: Int, encoding: FieldEncoding, value: Any?) = addUnknownField(tag, encoding, value)
internal fun ProtoReader.e(token: Long): ByteString = endMessageAndGetUnknownFields(token)

internal fun ProtoWriter.r(bytes: ByteString) = writeBytes(bytes)
internal fun ReverseProtoWriter.d(bytes: ByteString) = writeBytes(bytes)

internal fun ByteString.b(): Int = size

internal val EnumConstantNotFoundException.h: Int get() = value
