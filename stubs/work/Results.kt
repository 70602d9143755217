/* Stand-in for WorkManager's work results, operation states and requests. */
package work

import concurrent.AsyncResult

import model.WorkSpec

/** A worker's "retry" result. */
class RetryResult

/** Work that the app hands to WorkManager to start. */
fun interface Worker {
    fun startAsync(): AsyncResult
}

/** The state of an operation on the work database. */
interface OperationState

class OperationFailure(val throwable: Throwable) : OperationState

object Operations {
    @JvmField
    val SUCCESS: OperationState = object : OperationState {
        override fun toString() = "SUCCESS"
    }
}

open class BaseRequest(val workSpec: WorkSpec, val tags: Set<String>)

class PeriodicRequest(workSpec: WorkSpec, tags: Set<String>) : BaseRequest(workSpec, tags)
