package app.nfc

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.tech.TagTechnology

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executor

import v0.MethodCall
import v0.MethodCallHandler
import v0.MethodResult

/**
 * The NFC channel's method-call handler. Tag work runs on executor; answers come back on the main
 * looper through ResultCallback. As a plugin it serves the channel named nfc while the engine holds it.
 */
class NfcHandler(private val activity: Activity, private val executor: Executor) : MethodCallHandler, T1.b {
    lateinit var channel: v0.m

    // The technology of the tag in the field, set by whoever discovered the tag.
    var tagTechnology: TagTechnology? = null

    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        when (call.method) {
            "transceive" -> executor.execute(
                NfcTaskRunnable(this, tagTechnology, call.argument<Int>("timeout"), call.argument<Any>("data"),
                    ResultCallback(result), 0)
            )
            "finish" -> executor.execute(
                CallbackRunnable(this, NfcAdapter.getDefaultAdapter(activity), ResultCallback(result), 0)
            )
            else -> result.notImplemented()
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: T1.a_2) {
        channel = v0.m(flutterPluginBinding.c, "nfc")
        channel.G(this)
    }

    override fun onDetachedFromEngine(binding: T1.a_2) {
        channel.G(null)
    }

    fun releaseAdapter(adapter: NfcAdapter?) {
        adapter?.disableReaderMode(activity)
    }

    companion object {
        /**
         * Calls the technology's own setTimeout (when a timeout is given and it has one) and
         * transceive. A class without transceive throws NoSuchMethodException; an exception
         * thrown inside transceive is rethrown as it is.
         */
        fun transceive(technology: TagTechnology, data: ByteArray?, timeout: Int?): ByteArray {
            val type = technology.javaClass
            val method = type.getMethod("transceive", ByteArray::class.java)
            try {
                if (timeout != null) type.methods.find { it.name == "setTimeout" }?.invoke(technology, timeout)
                return method.invoke(technology, data) as ByteArray
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
    }
}
