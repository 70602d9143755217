/*
 * Robolectric tests of the nfc method-channel handler and the flutter_js plugin, driven the way
 * the engine would drive them, through a binding's messenger. Answers records each reply as one
 * entry. call looks up the handler registered under nfc, invokes it, idles the main looper so that
 * replies posted there arrive, and then takes the newest entry. The tag object placed in
 * handler.tagTechnology decides what transceive and finish see. The last test drives
 * ResultCallback directly, showing that replies are posted to the main looper and that it goes
 * silent once the wrapped result throws.
 */
package tests

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper

import app.nfc.NfcHandler
import app.nfc.ResultCallback

import nfcdevice.FieldTag
import nfcdevice.PassiveTag

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import v0.MethodCall
import v0.MethodResult

import valbera.ValbeRaPlugin

@RunWith(RobolectricTestRunner::class)
class PluginAndNfcTest {
    // Records each answer as one line.
    private class Answers : MethodResult {
        val lines = mutableListOf<Any?>()
        override fun success(result: Any?) { lines += result }
        /**
         * Errors become one code|message string so a test can check them with a single assertion.
         */
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { lines += "$errorCode|$errorMessage" }
        override fun notImplemented() { lines += "notImplemented" }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val answers = Answers()
    /**
     * The executor argument runs each task at once on the calling thread, so only the posted
     * replies need the looper idled.
     */
    private val handler = NfcHandler(activity) { it.run() }
    /**
     * A fresh messenger for each test; attaching registers the handler that call looks up under
     * nfc.
     */
    private val binding = T1.a_2(v0.BinaryMessenger()).also { handler.onAttachedToEngine(it) }

    // Calls the handler as Dart does, through the messenger's nfc channel.
    private fun call(method: String, args: Map<String, Any?>? = null): Any? {
        binding.c.handlers["nfc"]!!.onMethodCall(MethodCall(method, args), answers)
        shadowOf(Looper.getMainLooper()).idle()
        // Taking only the last entry relies on each call producing exactly one reply by the time
        // the looper is idle.
        return answers.lines.removeLast()
    }

    @Test
    fun pluginServesFlutterJsWhileAttached() {
        val binding = T1.a_2(v0.BinaryMessenger())
        val plugin = ValbeRaPlugin()
        plugin.onAttachedToEngine(binding)
        val channel = binding.c.handlers["flutter_js"]!!
        channel.onMethodCall(MethodCall("getPlatformVersion", null), answers)
        channel.onMethodCall(MethodCall("eval", null), answers)
        // Only getPlatformVersion gets an answer; eval gets notImplemented.
        assertEquals(listOf("Android 15", "notImplemented"), answers.lines)
        plugin.onDetachedFromEngine(binding)
        // Detaching removes the plugin's handler from the messenger.
        assertNull(binding.c.handlers["flutter_js"])
    }

    @Test
    fun transceiveAnswersInTheCommandsForm() {
        val tag = FieldTag()
        handler.tagTechnology = tag
        // A hex-string command gets a hex-string answer. The tag is connected first, and the
        // timeout argument is set on it.
        assertEquals("0201A09000", call("transceive", mapOf("data" to "a00102", "timeout" to 250)))
        assertTrue(tag.isConnected)
        assertEquals(250, tag.timeout)
        // A byte-array command gets a byte array back, so the answer takes the same form as the
        // command.
        val bytes = call("transceive", mapOf("data" to byteArrayOf(1, 2))) as ByteArray
        assertEquals(listOf<Byte>(2, 1, 0x90.toByte(), 0), bytes.toList())
        assertEquals("notImplemented", call("format"))
        handler.onDetachedFromEngine(binding)
        assertNull(binding.c.handlers["nfc"])
    }

    @Test
    fun transceiveErrorsCarryTheirCodes() {
        // The tag is connected and then lost, so the exchange fails with TagLostException, which
        // maps to tagConnectionLost.
        val lost = FieldTag().apply { connect(); lose() }
        handler.tagTechnology = lost
        assertTrue((call("transceive", mapOf("data" to "00")) as String).startsWith(
            "transceive.tagConnectionLost|Transceive Tag Connection Lost caused by: android.nfc.TagLostException"))
        handler.tagTechnology = FieldTag()
        // A non-hex digit, an odd number of digits and a sign each count as a format error.
        for (bad in listOf("0G", "123", "+1")) {
            assertTrue((call("transceive", mapOf("data" to bad)) as String).startsWith("transceive.commandFormatError|"))
        }
        handler.tagTechnology = PassiveTag()
        // For a tag that lacks transceive, the message names the tag's class.
        assertEquals("transceive.notSupported|Transceive not supported for this type of card: class nfcdevice.PassiveTag",
            call("transceive", mapOf("data" to "00")))
        handler.tagTechnology = null
        // With no tag at all, the call answers transceive.failed instead of throwing.
        assertTrue((call("transceive", mapOf("data" to "00")) as String).startsWith("transceive.failed|"))
    }

    @Test
    fun finishClosesTheTagAndReleasesTheAdapter() {
        // Without the NFC feature flag, getDefaultAdapter would return null.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        adapter.enableReaderMode(activity, {}, NfcAdapter.FLAG_READER_NFC_A, null)
        val tag = FieldTag().apply { connect() }
        handler.tagTechnology = tag
        // finish answers with an empty string after it closes the tag and leaves reader mode.
        assertEquals("", call("finish"))
        assertFalse(tag.isConnected)
        assertFalse(shadowOf(adapter).isInReaderMode)

        // A close that throws is only logged; the answer still comes.
        handler.tagTechnology = FieldTag().apply { connect(); lose() }
        assertEquals("", call("finish"))
        assertTrue(ShadowLog.getLogsForTag("G0.r").any { it.msg == "Security Exception" })
    }

    @Test
    fun resultsArriveOnTheMainLooperUntilOneThrows() {
        var throwing = true
        val result = object : MethodResult by answers {
            override fun success(result: Any?) {
                if (throwing) throw IllegalStateException("Reply already submitted")
                answers.success(result)
            }
        }
        // Each call on callback is posted to the main looper. Once the wrapped result throws, the
        // callback logs two warnings and drops every later call.
        val callback = ResultCallback(result)
        // A reply sent from another thread waits until the main looper runs.
        Thread { callback.error("code", "message", null) }.apply { start(); join() }
        assertTrue(answers.lines.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("code|message"), answers.lines)

        // This success throws inside the wrapped result, which ends all further delivery.
        callback.success("first")
        shadowOf(Looper.getMainLooper()).idle()
        throwing = false
        // Both of these later replies are dropped, even though the result no longer throws.
        callback.success("second")
        callback.error("code", "later", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("code|message"), answers.lines)
        val warnings = ShadowLog.getLogsForTag("G0.r").map { it.msg }
        assertTrue(warnings[0].startsWith("Exception occurred when using MethodChannel.Result: java.lang.IllegalStateException"))
        assertTrue(warnings[1].startsWith("Will ignore all following usage of object: "))
    }
}
