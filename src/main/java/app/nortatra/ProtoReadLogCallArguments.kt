/*
 * Holds uuid and clearLogs with value equality, a cached hash and a readable string, and exposes
 * ADAPTER for encoding.
 */
package app.nortatra

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ProtoReadLogCallArguments(val uuid: String, val clearLogs: Boolean, unknownFields: ByteString) : E1.f<ProtoReadLogCallArguments, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ProtoReadLogCallArguments) {
            return false
        }
        // b() of both objects must match before any field is compared.
        if (b() != other.b()) {
            return false
        }
        if (uuid != other.uuid) {
            return false
        }
        if (clearLogs != other.clearLogs) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // j caches the hash. Zero means not yet computed, so a hash that works out to zero is
        // recomputed on every call.
        var result = j
        if (result != 0) {
            return result
        }
        result = b().hashCode()
        result = result * 37 + uuid.hashCode()
        // Example: with b().hashCode() 1 and uuid hash 2, a true clearLogs gives (1*37+2)*37+1231
        // = 2674.
        result = result * 37 + clearLogs.hashCode()
        j = result
        return result
    }

    override fun toString(): String {
        val components = mutableListOf<String>()
        components += "uuid=" + sanitize(uuid)
        components += "clearLogs=" + clearLogs
        return components.joinToString(prefix = "ProtoReadLogCallArguments{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: E1.i_2<ProtoReadLogCallArguments> = ProtoReadLogCallArgumentsAdapter(FieldEncoding.LENGTH_DELIMITED, ProtoReadLogCallArguments::class, Syntax.PROTO_3, null)
    }
}
