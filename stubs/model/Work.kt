/* Stand-in for WorkManager's work model: work ids, specs, their store and the operation tracker. */
package model

import work.OperationState

data class WorkIdentifier(val workSpecId: String)

class IdAndState(val id: String, val state: Int)

/** A work's spec; intervalMillis is 0 for one-time work. state 6 is cancelled. */
data class WorkSpec(val id: String, val intervalMillis: Long = 0L, val state: Int = 0) {
    fun isPeriodic(): Boolean = intervalMillis != 0L
}

class WorkSpecStore {
    val specs = LinkedHashMap<String, WorkSpec>()
    val tags = HashMap<String, Set<String>>()
    private val names = HashMap<String, MutableList<String>>()

    fun insert(name: String, spec: WorkSpec, tags: Set<String>) {
        specs[spec.id] = spec
        this.tags[spec.id] = tags
        names.getOrPut(name) { mutableListOf() } += spec.id
    }

    fun findByName(name: String): List<IdAndState> =
        names[name].orEmpty().map { IdAndState(it, specs[it]?.state ?: 0) }

    fun findById(id: String): WorkSpec? = specs[id]

    fun delete(id: String) {
        specs.remove(id)
        tags.remove(id)
        names.values.forEach { it.remove(id) }
    }
}

/** Records the state of one operation. */
class OperationTracker {
    var state: OperationState? = null
        private set

    fun setState(state: OperationState) {
        this.state = state
    }
}
