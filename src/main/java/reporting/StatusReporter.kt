package reporting

import android.os.Handler
import android.os.Looper

import app.nfc.DispatchRunnable

import events.EventChannel
import events.StatusEvent

/** Sends an upgrade's status lines to the Flutter side; finished is set once the upgrade ends. */
class StatusReporter(val address: String, val events: EventChannel) {
    var finished = false

    private val handler = Handler(Looper.getMainLooper())

    fun report(message: String) {
        handler.post(DispatchRunnable(3, this, StatusEvent(address, finished, message, System.currentTimeMillis())))
    }
}
