/*
 * Stand-in for an NFC device: a tag in the reader's field. A PassiveTag's technology offers no raw
 * commands; a FieldTag answers each command with the command's bytes reversed followed by the
 * status word 90 00. Either can be taken out of the field (lose()): then transceive throws
 * TagLostException and close throws SecurityException, as for a tag that is out of date.
 */
package nfcdevice

import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.TagTechnology

open class PassiveTag : TagTechnology {
    protected var connected = false
    protected var lost = false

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
        if (lost) throw SecurityException("Tag is out of date")
    }

    override fun isConnected(): Boolean = connected

    override fun getTag(): Tag? = null
}

class FieldTag : PassiveTag() {
    // The last timeout set on the tag, in milliseconds.
    var timeout: Int? = null
        private set

    fun setTimeout(timeout: Int) {
        this.timeout = timeout
    }

    fun transceive(data: ByteArray): ByteArray {
        check(connected) { "Call connect() first!" }
        if (lost) throw TagLostException("Tag was lost.")
        return data.reversedArray() + byteArrayOf(0x90.toByte(), 0x00)
    }
}
