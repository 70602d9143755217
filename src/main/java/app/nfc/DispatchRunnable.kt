/*
 * Dispatches one of many small deferred actions by a numeric id given at construction, with a
 * target and one parameter that each branch casts to its own types. The branches deliver a channel
 * result at most until it first fails, and forward failures, values, payloads and typefaces to
 * listeners. Others emit upgrade-cancel and status events, or push a tracker's state into
 * constraint controllers. Some settle or cancel futures for work runs, one handles a request
 * timeout, and some make static library calls. Any id not listed sets a worker's result under its
 * lock.
 */
package app.nfc

import android.bluetooth.BluetoothDevice
import android.graphics.Typeface
import android.util.Log

import androidx.work.impl.workers.ConstraintTrackingWorker

import concurrent.AsyncResult

import constraints.ConstraintController

import consumers.PayloadConsumer

import events.StateChange
import events.StatusEvent
import events.UpgradeEvent

import fonts.TypefaceRequest

import futures.Cancellation
import futures.PendingResult
import futures.SettableResult

import java.io.InputStream
import java.io.OutputStream

import messages.Encodable

import model.CallbackHolder
import model.StateMapping
import model.WorkIdentifier

import no.nordicsemi.android.ble.s_2

import observers.ValueRelay

import org.apache.tika.embedder.ExternalEmbedder
import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter

import reporting.StatusReporter

import tasks.FailureListener

import tracking.StateTracker

import transfer.TransferJob

import upgrade.UpgradeObserver
import upgrade.UpgradeState

import work.RetryResult

import workmanager.WorkProcessor
import workmanager.WorkerRunner

import workutils.ForegroundTask

class DispatchRunnable : Runnable {
    /**
     * Picks the branch in run(). Ids 0 through 15 each have a case, and any other value reaches
     * the else branch.
     */
    val mMethodId: Int

    /**
     * Its real type depends on mMethodId, for example a ResultCallback for id 0 or a list of
     * controllers for id 14.
     */
    val mTarget: Any?
    val mParam1: Any?

    constructor(methodId: Int, target: Any?, param1: Any?) {
        mMethodId = methodId
        mTarget = target
        mParam1 = param1
    }

    override fun run() {
        when (mMethodId) {
            0 -> {
                val callback = mTarget as ResultCallback
                // The result is read before the try, so only the success call itself is guarded.
                val result = callback.result
                try {
                    if (!callback.ignored) {
                        result.success(mParam1)
                    }
                } catch (e: IllegalStateException) {
                    // Once the channel result fails, later calls on it are skipped
                    callback.ignored = true
                    Log.w("G0.r", "Exception occurred when using MethodChannel.Result: $e")
                    Log.w("G0.r", "Will ignore all following usage of object: $result")
                }
            }

            // Forwards the exception unchanged; a null target throws at the !!.
            1 -> (mTarget as FailureListener?)!!.onFailure(mParam1 as Exception?)
            2 -> {
                val session = ((mTarget as CallbackHolder).owner as UpgradeObserver).session
                val to = mParam1 as UpgradeState?
                val reporter = session.reporter
                // Cancelling ends the upgrade, so the reporter is finished before the report.
                reporter.finished = true
                reporter.report("Upgrade canceled")
                // As in the failure path, both ends of the change map the one state passed in.
                val change = StateChange(
                    StateMapping.toStateValue(to!!),
                    StateMapping.toStateValue(to)
                )
                val event: Encodable = UpgradeEvent(session.address, null, change)
                val sink = session.events.sink
                sink?.send(event.encode())
            }

            3 -> {
                // Sends the status event already built by the caller; with no sink it is dropped.
                val sink = (mTarget as StatusReporter).events.sink
                sink?.send((mParam1 as StatusEvent).encode())
            }
            4 -> {
                val payload = (mTarget as TransferJob).payload
                (mParam1 as PayloadConsumer).accept(payload)
            }
            12 -> AsyncProcessor.a(mTarget as AsyncProcessor?, mParam1 as TotalCounter?)
            14 -> {
                // Each controller gets the tracker's current state, read again on every pass. That
                // state is stored as the controller's current value and then passed with its
                // callback to update. An empty list does nothing.
                val controllers = mTarget as List<*>
                val tracker = mParam1 as StateTracker
                @Suppress("UNCHECKED_CAST")
                for (controller in controllers as Iterable<ConstraintController>) {
                    val value = tracker.currentState
                    controller.currentValue = value
                    controller.update(controller.callback, value)
                }
            }

            15 -> {
                val task = mTarget as ForegroundTask
                val state = mParam1 as SettableResult?
                if (task.future.value !is Cancellation) {
                    state!!.setFuture(task.worker.startAsync())
                } else {
                    state!!.cancel(true)
                }
            }

            13 -> (mTarget as TypefaceRequest?)!!.onLoaded(mParam1 as Typeface?)
            11 -> ExternalParser.b(mTarget as Process?, mParam1 as InputStream?)
            5 -> ExternalEmbedder.a(mTarget as InputStream?, mParam1 as OutputStream?)
            // Ids 6 and 10 behave the same: the parameter goes straight to the relay's listener.
            6, 10 -> (mTarget as ValueRelay?)!!.listener.onValue(mParam1)
            // Stops the identified work, passing false as the second argument.
            7 -> (mTarget as WorkProcessor?)!!.stopWork(mParam1 as WorkIdentifier?, false)
            9 -> {
                // Clears request.o and, unless request.m is set, logs a warning and calls
                // b(device, -5) on manager.w when it is a v. It makes the same call on manager.A
                // (then clears it) and on this request, and finally branches on request.d.
                val request = mTarget as no.nordicsemi.android.ble.v
                request.o = null
                if (!request.m) {
                    val manager = request.a as no.nordicsemi.android.ble.b
                    // The message is logged only when manager.d.a() is at most Log.WARN.
                    if (Log.WARN >= manager.d.a()) {
                        manager.d.b(Log.WARN, "Request timed out")
                    }
                    val current: s_2? = manager.w
                    val device = mParam1 as BluetoothDevice?
                    if (current is no.nordicsemi.android.ble.v) {
                        current.b(device, -5)
                    }
                    // manager.A is set to null after the call, so a later pass does not call it
                    // again.
                    val pending = manager.A
                    if (pending != null) {
                        pending.b(device, -5)
                        manager.A = null
                    }
                    request.b(device, -5)
                    // When d is 2 it clears manager.v and calls C(), when 3 it calls v(), and
                    // otherwise it calls M with true when manager.w is null or its m flag is set.
                    if (request.d == 2) {
                        manager.v = null
                        manager.C()
                    } else if (request.d == 3) {
                        manager.v()
                    } else {
                        val next: s_2? = manager.w
                        manager.M(next == null || next.m)
                    }
                }
            }

            8 -> {
                val runner = mTarget as WorkerRunner?
                val update: PendingResult? = mParam1 as SettableResult?
                if (runner!!.resultFuture.value is Cancellation) {
                    update!!.cancel(true)
                }
            }

            else -> {
                // Under the lock held in worker.m, worker.o gets a RetryResult when worker.n is
                // set, or else is tied to the given future.
                val worker = mTarget as ConstraintTrackingWorker?
                val dataSource = mParam1 as AsyncResult?
                synchronized(worker!!.m) {
                    if (worker.n) {
                        worker.o.set(RetryResult())
                    } else {
                        worker.o.setFuture(dataSource)
                    }
                }
            }
        }
    }
}
