/* Stand-in for WorkManager's work updater: replaces a stored spec and its tags, then schedules it. */
package updater

import model.WorkSpec

import workmanager.Scheduler
import workmanager.WorkDatabase
import workmanager.WorkProcessor

object WorkUpdater {
    fun applyUpdate(
        processor: WorkProcessor,
        database: WorkDatabase,
        configuration: Any?,
        schedulers: List<Scheduler>,
        spec: WorkSpec,
        tags: Set<String>
    ) {
        val store = database.t()
        store.specs[spec.id] = spec
        store.tags[spec.id] = tags
        schedulers.forEach { it.schedule(spec) }
    }
}
