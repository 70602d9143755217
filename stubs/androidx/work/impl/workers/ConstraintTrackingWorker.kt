/*
 * Stand-in for WorkManager's ConstraintTrackingWorker, with the short names of its fields: m its
 * lock, n whether its constraints went unmet, o its result.
 */
package androidx.work.impl.workers

import futures.SettableResult

class ConstraintTrackingWorker {
    @JvmField
    val m = Any()

    @JvmField
    @Volatile
    var n = false

    @JvmField
    val o = SettableResult()
}
