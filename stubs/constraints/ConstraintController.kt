/*
 * Stand-in for WorkManager's constraint controller: isMet says whether its constraint holds at a
 * tracker's value, and update tells the callback.
 */
package constraints

class ConstraintController(private val isMet: (Any?) -> Boolean, var callback: ConstraintCallback?) {
    var currentValue: Any? = null

    fun update(callback: ConstraintCallback?, value: Any?) {
        callback?.onConstraintChanged(value != null && isMet(value))
    }
}

fun interface ConstraintCallback {
    fun onConstraintChanged(met: Boolean)
}
