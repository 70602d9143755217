/* Stand-in for the emoji library's font loader and the callback wrapper that shuts its executor down. */
package emojifont

import android.content.pm.ProviderInfo

import callbacks.LoadCallback

import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** Loads from provider on executor, which is set under lock. */
class FontLoader(val provider: ProviderInfo) {
    val lock = Any()

    var executor: Executor? = null

    fun load(callback: LoadCallback) {
        val executor = synchronized(lock) { executor!! }
        executor.execute { callback.onLoaded(provider) }
    }
}

/** Passes each outcome on to callback, then shuts executor down. */
class LoadCallbackWrapper(private val callback: LoadCallback?, private val executor: ThreadPoolExecutor?) : LoadCallback {
    override fun onLoaded(provider: ProviderInfo) {
        try {
            callback!!.onLoaded(provider)
        } finally {
            executor!!.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable) {
        try {
            callback!!.onFailed(throwable)
        } finally {
            executor!!.shutdown()
        }
    }
}
