/* Stand-in name for okio's ByteString as the app's shrunk okio calls it. */
package N3

typealias ByteString = okio.ByteString
typealias d_2 = ByteString
