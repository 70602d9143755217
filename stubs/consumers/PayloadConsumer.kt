/* Stand-in for a library's payload consumer, which the app hands in. */
package consumers

fun interface PayloadConsumer {
    fun accept(payload: Any?)
}
