/*
 * Converts ProtoUpdateStateChanges: two ProtoUpdateState values at fields 1 and 2 and a canceled
 * flag at field 3. b starts every field at its default, NONE or false, and d, e and h leave out
 * any field still at that default. So a change from NONE to UPLOAD writes only field 2.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ProtoUpdateStateChangesAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: ProtoUpdateStateChanges?) : E1.i_2<ProtoUpdateStateChanges>(fieldEncoding, type, syntax, identity) {
    override fun b(reader: ProtoReader): ProtoUpdateStateChanges {
        var oldState: ProtoUpdateState = ProtoUpdateState.NONE
        var newState: ProtoUpdateState = ProtoUpdateState.NONE
        var canceled: Boolean = false
        val unknownFields = reader.d()
        loop@ while (true) {
            val tag = reader.g()
            // Unrecognized enum values are kept as unknown varint fields.
            when (tag) { -1 -> break@loop
                // If decoding throws EnumConstantNotFoundException, oldState keeps its current value,
                // which is NONE unless an earlier field 1 set it, and the raw number e.h is passed to
                // reader.a instead.
                1 -> try { oldState = ProtoUpdateState.ADAPTER.b(reader) } catch (e: EnumConstantNotFoundException) { reader.a(tag, FieldEncoding.VARINT, e.h.toLong()); }
                2 -> try { newState = ProtoUpdateState.ADAPTER.b(reader) } catch (e: EnumConstantNotFoundException) { reader.a(tag, FieldEncoding.VARINT, e.h.toLong()); }
                // A later tag with the same number overwrites the earlier value.
                3 -> canceled = ProtoAdapter.BOOL.b(reader)
                else -> reader.j(tag)
            }
        }
        return ProtoUpdateStateChanges(oldState = oldState, newState = newState, canceled = canceled, unknownFields = reader.e(unknownFields))
    }

    override fun d(writer: ProtoWriter, value: ProtoUpdateStateChanges) {
        if (value.oldState != ProtoUpdateState.NONE) ProtoUpdateState.ADAPTER.f(writer, 1, value.oldState)
        if (value.newState != ProtoUpdateState.NONE) ProtoUpdateState.ADAPTER.f(writer, 2, value.newState)
        if (value.canceled) ProtoAdapter.BOOL.f(writer, 3, value.canceled)
        writer.r(value.b())
    }

    override fun e(writer: ReverseProtoWriter, value: ProtoUpdateStateChanges) {
        writer.d(value.b())
        // Same fields as d, but in descending order and after b().
        if (value.canceled) ProtoAdapter.BOOL.g(writer, 3, value.canceled)
        if (value.newState != ProtoUpdateState.NONE) ProtoUpdateState.ADAPTER.g(writer, 2, value.newState)
        if (value.oldState != ProtoUpdateState.NONE) ProtoUpdateState.ADAPTER.g(writer, 1, value.oldState)
    }

    override fun h(value: ProtoUpdateStateChanges): Int {
        var size = 0
        size += value.b().b()
        // These checks mirror d and e. A mismatch would make the computed size disagree with the
        // written bytes.
        if (value.oldState != ProtoUpdateState.NONE) size += ProtoUpdateState.ADAPTER.i(1, value.oldState)
        if (value.newState != ProtoUpdateState.NONE) size += ProtoUpdateState.ADAPTER.i(2, value.newState)
        if (value.canceled) size += ProtoAdapter.BOOL.i(3, value.canceled)
        return size
    }
}
