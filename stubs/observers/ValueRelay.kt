/* Stand-in for a library's observer that relays each value to its listener. */
package observers

class ValueRelay(val listener: ValueListener)

fun interface ValueListener {
    fun onValue(value: Any?)
}
