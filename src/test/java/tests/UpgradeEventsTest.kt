/*
 * Robolectric tests of how the upgrade callbacks for device dev-1 become state-change events and
 * DFU log lines. CallbackHolder passes each callback to UpgradeObserver, whose session sends
 * events on eventChannel and whose StatusReporter sends log lines on logChannel. Both sinks decode
 * the bytes they receive back into protobuf messages. Delivery goes through the main looper, so
 * sent idles it before checking that exactly one event and one line arrived.
 */
package tests

import android.os.Looper

import app.nortatra.LogCategory
import app.nortatra.LogLevel
import app.nortatra.NortaTraMessageStreamArg
import app.nortatra.ProtoUpdateState
import app.nortatra.ProtoUpdateStateChangesStreamArg

import events.EventChannel

import model.CallbackHolder

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import reporting.StatusReporter

import upgrade.UpgradeObserver
import upgrade.UpgradeSession
import upgrade.UpgradeState

import upgradeerrors.UpgradeException

@RunWith(RobolectricTestRunner::class)
class UpgradeEventsTest {
    private val events = mutableListOf<ProtoUpdateStateChangesStreamArg>()
    private val logs = mutableListOf<NortaTraMessageStreamArg>()
    /**
     * Each sink decodes the sent bytes with the matching adapter, so the tests compare fields
     * rather than bytes.
     */
    private val eventChannel = EventChannel().apply { sink = bridge.StreamSink { events += ProtoUpdateStateChangesStreamArg.ADAPTER.decode(it) } }
    private val logChannel = EventChannel().apply { sink = bridge.StreamSink { logs += NortaTraMessageStreamArg.ADAPTER.decode(it) } }
    private val reporter = StatusReporter("dev-1", logChannel)
    private val callbacks = CallbackHolder(UpgradeObserver(UpgradeSession("dev-1", eventChannel, reporter)))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The one event and the one log line that the callback sent, checked for what all of them share.
    private fun sent(from: ProtoUpdateState, to: ProtoUpdateState, log: String, done: Boolean): ProtoUpdateStateChangesStreamArg {
        idle()
        // single fails on zero or several events, so each callback must send exactly one.
        val event = events.single()
        assertEquals("dev-1", event.uuid)
        assertEquals(from, event.updateStateChanges!!.oldState)
        assertEquals(to, event.updateStateChanges!!.newState)
        val line = logs.single()
        assertEquals("dev-1", line.uuid)
        assertEquals(done, line.done)
        assertEquals(log, line.nortaTraMessage!!.message)
        assertEquals(LogCategory.DFU, line.nortaTraMessage!!.logCategory)
        assertEquals(LogLevel.INFO, line.nortaTraMessage!!.logLevel)
        // Cleared so that the next callback's output is checked on its own.
        events.clear()
        logs.clear()
        return event
    }

    @Test
    fun stateChangeIsMappedAndFinishesUnlessInProgress() {
        callbacks.onStateChanged(UpgradeState.NONE, UpgradeState.IN_PROGRESS)
        // Nothing arrives before the main looper runs.
        assertTrue(events.isEmpty())
        // IN_PROGRESS maps to UPLOAD, and an in-progress change does not mark the log line done.
        assertNull(sent(ProtoUpdateState.NONE, ProtoUpdateState.UPLOAD, "State changed: NONE -> IN_PROGRESS", false).error)
        // A move to SUCCESS finishes the stream, with done set.
        callbacks.onStateChanged(UpgradeState.IN_PROGRESS, UpgradeState.SUCCESS)
        sent(ProtoUpdateState.UPLOAD, ProtoUpdateState.SUCCESS, "State changed: IN_PROGRESS -> SUCCESS", true)
    }

    @Test
    fun failureCarriesTheErrorsMessageOrUnknownError() {
        callbacks.onUpgradeFailed(UpgradeState.IN_PROGRESS, UpgradeException("Image rejected"))
        assertEquals("Image rejected",
            sent(ProtoUpdateState.UPLOAD, ProtoUpdateState.UPLOAD, "Upgrade failed", true).error!!.localizedDescription)
        for (error in listOf(null, UpgradeException(null))) {
            // The previous failure left the reporter finished, so the flag is cleared before each
            // further failure.
            reporter.finished = false
            callbacks.onUpgradeFailed(UpgradeState.NONE, error)
            // A null error and an error with a null message both report Unknown error.
            assertEquals("Unknown error",
                sent(ProtoUpdateState.NONE, ProtoUpdateState.NONE, "Upgrade failed", true).error!!.localizedDescription)
        }
    }

    @Test
    fun cancelFinishesWithoutError() {
        callbacks.onUpgradeCanceled(UpgradeState.SUCCESS)
        assertNull(sent(ProtoUpdateState.SUCCESS, ProtoUpdateState.SUCCESS, "Upgrade canceled", true).error)
    }

    @Test
    fun statusGoesToTheReportersSinkAndNothingGoesWithoutSinks() {
        reporter.report("Uploading image 1")
        idle()
        val line = logs.single().nortaTraMessage!!
        assertEquals("Uploading image 1", line.message)
        // The reporter stamps each line with a positive time.
        assertTrue(line.logDateTime > 0)

        logs.clear()
        eventChannel.sink = null
        logChannel.sink = null
        // With both sinks gone nothing is delivered, yet the reporter still ends up finished.
        callbacks.onStateChanged(UpgradeState.NONE, UpgradeState.IN_PROGRESS)
        callbacks.onUpgradeFailed(UpgradeState.IN_PROGRESS, null)
        callbacks.onUpgradeCanceled(UpgradeState.NONE)
        reporter.report("dropped")
        idle()
        assertTrue(events.isEmpty() && logs.isEmpty())
        assertTrue(reporter.finished)
    }
}
