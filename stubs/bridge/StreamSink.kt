/* Stand-in for the event sink that the Flutter engine hands a stream's listener on the host side. */
package bridge

fun interface StreamSink {
  fun send(event: ByteArray)
}
