package app.nfc

/**
 * Hex text for the NFC channel: commands come in as pairs of hex digits in either case, answers go
 * out in upper case.
 */
object HexUtils {
    private const val DIGITS = "0123456789ABCDEF"

    fun hexToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "Odd number of hex digits: $hex" }
        return ByteArray(hex.length / 2) { (digit(hex[2 * it]) * 16 + digit(hex[2 * it + 1])).toByte() }
    }

    fun bytesToHex(bytes: ByteArray): String =
        bytes.joinToString("") { "${DIGITS[(it.toInt() shr 4) and 15]}${DIGITS[it.toInt() and 15]}" }

    private fun digit(c: Char): Int = DIGITS.indexOf(c.uppercaseChar()).also {
        require(it >= 0) { "Not a hex digit: $c" }
    }
}
