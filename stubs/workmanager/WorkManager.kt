/*
 * Stand-in for WorkManager's runtime: its work database, processor, schedulers and the enqueue of
 * a named request. Work is kept in memory.
 */
package workmanager

import futures.PendingResult

import model.WorkIdentifier
import model.WorkSpecStore

import work.BaseRequest

class WorkManagerRuntime(
    val workDatabase: WorkDatabase,
    val processor: WorkProcessor,
    val configuration: Any?,
    val schedulers: List<Scheduler>
)

class WorkDatabase {
    private val store = WorkSpecStore()

    // The work-spec store.
    fun t(): WorkSpecStore = store
}

/** Keeps the work it runs; stopWork stops it. */
class WorkProcessor {
    val running = mutableSetOf<WorkIdentifier>()

    fun stopWork(id: WorkIdentifier?, interrupt: Boolean): Boolean = running.remove(id)
}

fun interface Scheduler {
    fun schedule(spec: model.WorkSpec)
}

/** Stores the request's spec under name and schedules it. */
class EnqueueAction(private val runtime: WorkManagerRuntime, private val name: String, private val request: BaseRequest) {
    fun enqueue() {
        runtime.workDatabase.t().insert(name, request.workSpec, request.tags)
        runtime.schedulers.forEach { it.schedule(request.workSpec) }
    }
}

/** Runs a worker; resultFuture holds its result. */
class WorkerRunner(val resultFuture: PendingResult)
