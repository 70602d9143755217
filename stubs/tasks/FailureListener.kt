/* Stand-in for a task library's failure listener, which the app hands in. */
package tasks

fun interface FailureListener {
    fun onFailure(e: Exception?)
}
