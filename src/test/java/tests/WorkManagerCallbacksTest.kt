/*
 * Plain JUnit tests of the work-manager tasks that DispatchRunnable picks by number, and of the
 * UPDATE path in NfcTaskRunnable, over an in-memory WorkDatabase. The runtime has one scheduler,
 * which records every spec it is given, or throws fail when that is set. update runs an UPDATE of
 * req under the name n and returns the tracker that holds the outcome. failure checks the
 * outcome's exception type and returns its message. Each test first seeds the store by name, then
 * checks the specs, tags, name index and scheduled specs.
 */
package tests

import androidx.work.impl.workers.ConstraintTrackingWorker
import app.nfc.DispatchRunnable
import app.nfc.NfcTaskRunnable
import constraints.ConstraintController
import futures.Cancellation
import futures.PendingResult
import futures.SettableResult
import model.OperationTracker
import model.WorkIdentifier
import model.WorkSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import tracking.StateTracker
import work.OperationFailure
import work.Operations
import work.PeriodicRequest
import work.RetryResult
import workmanager.EnqueueAction
import workmanager.Scheduler
import workmanager.WorkDatabase
import workmanager.WorkManagerRuntime
import workmanager.WorkProcessor
import workmanager.WorkerRunner
import workutils.ForegroundTask

class WorkManagerCallbacksTest {
    private val scheduled = mutableListOf<WorkSpec>()
    private var fail: Throwable? = null
    private val rt = WorkManagerRuntime(WorkDatabase(), WorkProcessor(), null, listOf(Scheduler { s ->
        fail?.let { throw it }; scheduled += s }))
    private val store = rt.workDatabase.t()
    /**
     * The periodic request that every update applies: spec new, given an interval and tagged t2.
     */
    private val req = PeriodicRequest(WorkSpec("new", 900000), setOf("t2"))

    private fun update(): OperationTracker {
        val tracker = OperationTracker()
        NfcTaskRunnable(rt, "n", tracker, EnqueueAction(rt, "n", req), req, 1).run()
        return tracker
    }

    private fun failure(t: OperationTracker, type: Class<*>): String? {
        val e = (t.state as OperationFailure).throwable
        assertSame(type, e.javaClass)
        return e.message
    }

    @Test
    fun updateReplacesStoredPeriodicSpec() {
        store.insert("n", WorkSpec("old", 60000), setOf("t1"))
        val t = update()
        assertSame(Operations.SUCCESS, t.state)
        // The stored id old is kept but takes the new interval. Its tags become t2, and it is
        // scheduled again.
        assertEquals(mapOf("old" to WorkSpec("old", 900000)), store.specs)
        assertEquals(setOf("t2"), store.tags["old"])
        assertEquals(listOf(WorkSpec("old", 900000)), scheduled)
        assertEquals(listOf("old"), store.findByName("n").map { it.id })
    }

    @Test
    fun updateEnqueuesWhenNoneOrCancelled() {
        update()
        assertEquals(mapOf("new" to req.workSpec), store.specs)
        assertEquals(listOf(req.workSpec), scheduled)
        store.delete("new"); scheduled.clear()
        // A stored spec with state 6 is not updated. It and its tags are dropped, and req is
        // enqueued under its own id.
        store.insert("n", WorkSpec("old", 60000, state = 6), setOf("t1"))
        update()
        assertEquals(mapOf("new" to req.workSpec), store.specs)
        assertNull(store.tags["old"])
        assertEquals(listOf("new"), store.findByName("n").map { it.id })
        assertEquals(listOf(req.workSpec), scheduled)
    }

    @Test
    fun updateFailures() {
        store.insert("n", WorkSpec("a", 60000), setOf())
        store.insert("n", WorkSpec("b", 60000), setOf())
        // Two specs under one name form a chain, which UPDATE refuses; both stay stored.
        assertEquals("Can't apply UPDATE policy to the chains of work.",
            failure(update(), UnsupportedOperationException::class.java))
        assertEquals(setOf("a", "b"), store.specs.keys)
        store.delete("b")
        // The name index keeps "a" while its spec goes: reached through the public map.
        store.specs.remove("a")
        assertEquals("WorkSpec with a, that matches a name \"n\", wasn't found",
            failure(update(), IllegalStateException::class.java))
        store.delete("a")
        store.insert("n", WorkSpec("c"), setOf())
        // A spec given no interval counts as one-time here, and UPDATE refuses to change the
        // worker type. The store stays as it was and nothing is scheduled.
        assertEquals("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.",
            failure(update(), UnsupportedOperationException::class.java))
        assertEquals(mapOf("c" to WorkSpec("c")), store.specs)
        assertTrue(scheduled.isEmpty())
        store.delete("c")
        store.insert("n", WorkSpec("d", 60000), setOf())
        fail = RuntimeException("boom")
        val t = update()
        // The scheduler's own exception object becomes the failure state.
        assertSame(fail, (t.state as OperationFailure).throwable)
    }

    @Test
    fun stopWork() {
        rt.processor.running += listOf(WorkIdentifier("a"), WorkIdentifier("b"))
        // Code 7 stops the given id, removing it from the running set.
        DispatchRunnable(7, rt.processor, WorkIdentifier("a")).run()
        assertEquals(setOf(WorkIdentifier("b")), rt.processor.running)
    }

    @Test
    fun workerRunnerCancelsUpdateOnlyWhenResultCancelled() {
        val result = SettableResult()
        val update = SettableResult()
        // Code 8 cancels update only when the worker's result ends cancelled. A pending or
        // successful result leaves update unset.
        DispatchRunnable(8, WorkerRunner(result), update).run()
        result.set("ok")
        DispatchRunnable(8, WorkerRunner(result), update).run()
        assertNull(update.value)
        DispatchRunnable(8, WorkerRunner(PendingResult().apply { cancel(true) }), update).run()
        assertSame(Cancellation, update.value)
    }

    @Test
    fun controllersGetTrackerState() {
        val met = mutableListOf<Boolean>()
        val cs = listOf(3, 9).map { n -> ConstraintController({ (it as Int) > n }, { met += it }) }
        DispatchRunnable(14, cs, StateTracker(5)).run()
        assertEquals(listOf(5, 5), cs.map { it.currentValue })
        // Code 14 gives each controller the tracker's value 5, so 5 > 3 is met and 5 > 9 is not.
        assertEquals(listOf(true, false), met)
    }

    @Test
    fun foregroundTaskFollowsStartOrCancels() {
        val started = SettableResult()
        var starts = 0
        val state = SettableResult()
        DispatchRunnable(15, ForegroundTask(PendingResult(), { starts++; started }), state).run()
        // Code 15 calls start, and state stays unset until the started result has a value, then
        // takes it.
        assertNull(state.value)
        started.set("done")
        assertEquals("done", state.value)
        val cancelled = PendingResult().apply { cancel(true) }
        val state2 = SettableResult()
        DispatchRunnable(15, ForegroundTask(cancelled, { starts++; started }), state2).run()
        // The source is already cancelled, so state2 is cancelled and start is never called;
        // starts stays at 1.
        assertSame(Cancellation, state2.value)
        assertEquals(1, starts)
    }

    @Test
    fun constraintTrackingWorkerRetriesOrFollowsSource() {
        val w = ConstraintTrackingWorker()
        val t = Thread(DispatchRunnable(99, w, SettableResult()))
        synchronized(w.m) {
            // While the test holds w.m the thread can't finish, so it is still alive after 200 ms.
            // n is set before the lock is released.
            t.start(); t.join(200)
            assertTrue(t.isAlive)
            w.n = true
        }
        t.join()
        // With n set, the worker's result is a retry.
        assertTrue(w.o.value is RetryResult)
        val w2 = ConstraintTrackingWorker()
        val source = SettableResult()
        DispatchRunnable(99, w2, source).run()
        // With n unset, the result waits for the source and then takes its value.
        assertNull(w2.o.value)
        source.set("out")
        assertEquals("out", w2.o.value)
    }
}
