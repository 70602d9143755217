/* Stand-in for WorkManager's foreground start of a worker: future is the task's own, worker the work to start. */
package workutils

import futures.PendingResult

import work.Worker

class ForegroundTask(val future: PendingResult, val worker: Worker)
