/* Stand-in for WorkManager's constraint tracker: the current state of what it tracks. */
package tracking

class StateTracker(@Volatile var currentState: Any?)
