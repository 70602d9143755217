package app.nfc

import android.os.Handler
import android.os.Looper

import v0.MethodResult

/**
 * Answers a Flutter result from a background thread: each answer is posted to the main looper.
 * Once the result has thrown IllegalStateException, ignored is set and later answers are dropped.
 */
class ResultCallback(val result: MethodResult) {
    var ignored = false

    private val handler = Handler(Looper.getMainLooper())

    fun success(value: Any?) {
        handler.post(DispatchRunnable(0, this, value))
    }

    fun error(code: String, message: String?, details: Any?) {
        handler.post {
            if (!ignored) result.error(code, message, details)
        }
    }
}
