/* Stand-in for WorkManager's listenable future: a result that tells its listeners when it is done. */
package concurrent

interface AsyncResult {
    // null while pending, then the outcome.
    val value: Any?

    // Runs listener once the outcome is there (at once if it already is).
    fun addListener(listener: Runnable)
}
