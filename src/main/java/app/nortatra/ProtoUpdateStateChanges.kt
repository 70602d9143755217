/*
 * Holds one state transition, an old and a new ProtoUpdateState plus a canceled flag, with
 * defaults of NONE, NONE and false so it can be built from named arguments alone. Equality,
 * hashing and toString cover all three fields, and ADAPTER encodes it.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import okio.ByteString

class ProtoUpdateStateChanges(val oldState: ProtoUpdateState = ProtoUpdateState.NONE, val newState: ProtoUpdateState = ProtoUpdateState.NONE, val canceled: Boolean = false, unknownFields: ByteString = ByteString.EMPTY) : E1.f<ProtoUpdateStateChanges, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ProtoUpdateStateChanges) {
            return false
        }
        // b() is compared first, so two objects with equal fields but different b() are unequal.
        if (b() != other.b()) {
            return false
        }
        if (oldState != other.oldState) {
            return false
        }
        if (newState != other.newState) {
            return false
        }
        if (canceled != other.canceled) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Zero in j means no cached hash, so a hash that comes out as zero is recomputed on every
        // call.
        var result = j
        if (result != 0) {
            return result
        }
        result = b().hashCode()
        result = result * 37 + oldState.hashCode()
        result = result * 37 + newState.hashCode()
        result = result * 37 + canceled.hashCode()
        j = result
        return result
    }

    override fun toString(): String {
        val components = mutableListOf<String>()
        components += "oldState=" + oldState
        components += "newState=" + newState
        components += "canceled=" + canceled
        return components.joinToString(prefix = "ProtoUpdateStateChanges{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: E1.i_2<ProtoUpdateStateChanges> = ProtoUpdateStateChangesAdapter(FieldEncoding.LENGTH_DELIMITED, ProtoUpdateStateChanges::class, Syntax.PROTO_3, null)
    }
}
