package example

import android.app.Activity
import android.os.Looper

import app.nfc.NfcHandler
import app.nortatra.ProtoUpdateStateChangesStreamArg

import events.EventChannel

import model.CallbackHolder

import nfcdevice.FieldTag

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import reporting.StatusReporter

import upgrade.UpgradeObserver
import upgrade.UpgradeSession
import upgrade.UpgradeState

import v0.MethodCall
import v0.MethodResult

import valbera.ValbeRaPlugin

/**
 * The start: plays the hosts around the app's code (the Flutter engine, a tag in the NFC field,
 * the upgrade device) and prints what comes back. Not part of the test run; the README starts it.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private fun printing(channel: String) = object : MethodResult {
        override fun success(result: Any?) = println("$channel success: $result")
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            println("$channel error: $errorCode $errorMessage")
        override fun notImplemented() = println("$channel notImplemented")
    }

    @Test
    fun run() {
        // The Flutter engine attaches the plugin and Dart calls the flutter_js channel.
        val binding = T1.a_2(v0.BinaryMessenger())
        val plugin = ValbeRaPlugin()
        plugin.onAttachedToEngine(binding)
        binding.c.handlers["flutter_js"]!!.onMethodCall(MethodCall("getPlatformVersion", null), printing("flutter_js"))

        // The engine attaches the NFC handler too; a tag in the field answers a transceive that
        // Dart sends as hex through the nfc channel.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val nfc = NfcHandler(activity) { it.run() }
        nfc.onAttachedToEngine(binding)
        nfc.tagTechnology = FieldTag()
        val command = "00A4040007"
        println("nfc transceive: $command")
        binding.c.handlers["nfc"]!!.onMethodCall(MethodCall("transceive", mapOf("data" to command, "timeout" to 500)), printing("nfc"))
        shadowOf(Looper.getMainLooper()).idle()
        plugin.onDetachedFromEngine(binding)
        nfc.onDetachedFromEngine(binding)
        println("flutter_js and nfc handlers after detach: ${binding.c.handlers}")

        // The upgrade device reports a state change; the Flutter side's sink decodes it.
        val events = EventChannel()
        events.sink = bridge.StreamSink { println("upgrade event: " + ProtoUpdateStateChangesStreamArg.ADAPTER.decode(it)) }
        val session = UpgradeSession("device-1", events, StatusReporter("device-1", EventChannel()))
        CallbackHolder(UpgradeObserver(session)).onStateChanged(UpgradeState.NONE, UpgradeState.IN_PROGRESS)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
