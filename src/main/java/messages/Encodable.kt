package messages

/** An event that goes to the Flutter side as protobuf bytes. */
interface Encodable {
    fun encode(): ByteArray
}
