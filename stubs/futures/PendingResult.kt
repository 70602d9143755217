/* Stand-in for WorkManager's abstract future: pending, then completed once with a value or a Cancellation. */
package futures

import concurrent.AsyncResult

/** The outcome of a cancelled result. */
object Cancellation

open class PendingResult : AsyncResult {
    @Volatile
    final override var value: Any? = null
        private set

    private val listeners = mutableListOf<Runnable>()

    // Completes with outcome unless already done; true when this call completed it.
    protected fun complete(outcome: Any): Boolean {
        val toRun = synchronized(this) {
            if (value != null) return false
            value = outcome
            listeners.toList().also { listeners.clear() }
        }
        toRun.forEach { it.run() }
        return true
    }

    fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(Cancellation)

    override fun addListener(listener: Runnable) {
        synchronized(this) {
            if (value == null) {
                listeners += listener
                return
            }
        }
        listener.run()
    }
}

/** A result completed by set, or by another result's outcome through setFuture. */
class SettableResult : PendingResult() {
    fun set(outcome: Any): Boolean = complete(outcome)

    fun setFuture(future: AsyncResult?) {
        future!!.addListener { complete(future.value!!) }
    }
}
