/* Stand-in for Tika's pipes total counter: counts the items of a pipes iterator. */
package org.apache.tika.pipes.pipesiterator

class TotalCounter(private val items: Iterable<*>) {
    // -1 until the count has run.
    var total = -1L
        private set

    fun startTotalCount() {
        total = items.count().toLong()
    }
}
