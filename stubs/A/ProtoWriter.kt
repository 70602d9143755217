/* Stand-in name for Wire's ProtoWriter as the app's shrunk Wire runtime calls it. */
package A

typealias ProtoWriter = com.squareup.wire.ProtoWriter
typealias i_2 = ProtoWriter
