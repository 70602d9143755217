/*
 * Stand-in for an NFC device: a tag in the reader's field. It answers each command with the
 * command's bytes reversed followed by the status word 90 00, and it can be taken out of the field
 * (lose()), after which transceive throws TagLostException.
 */
package nfcdevice

import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.TagTechnology

class FieldTag : TagTechnology {
    private var connected = false
    private var lost = false

    // The last timeout set on the tag, in milliseconds.
    var timeout: Int? = null
        private set

    fun lose() {
        lost = true
    }

    override fun connect() {
        if (lost) throw TagLostException()
        connected = true
    }

    override fun reconnect() {
        close()
        connect()
    }

    override fun close() {
        connected = false
    }

    override fun isConnected(): Boolean = connected

    override fun getTag(): Tag? = null

    fun setTimeout(timeout: Int) {
        this.timeout = timeout
    }

    fun transceive(data: ByteArray): ByteArray {
        check(connected) { "Call connect() first!" }
        if (lost) throw TagLostException("Tag was lost.")
        return data.reversedArray() + byteArrayOf(0x90.toByte(), 0x00)
    }
}
