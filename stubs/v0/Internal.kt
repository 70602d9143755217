/* Stand-in names for Wire's internal helpers (sanitize, immutableCopyOf) as the app's shrunk Wire calls them. */
package v0

fun sanitize(value: String): String = com.squareup.wire.internal.sanitize(value)

fun String.a0(): String = sanitize(this)

object f {
  fun a0(value: String): String = sanitize(value)
}

fun <T> P(name: String, list: List<T>): List<T> = com.squareup.wire.internal.immutableCopyOf(name, list)
