/* Stand-in for Tika's async processor with the short name of its static counting helper. */
package org.apache.tika.pipes.async

import org.apache.tika.pipes.pipesiterator.TotalCounter

class AsyncProcessor {
    // How many items there are to process; -1 until known.
    var totalToProcess = -1L

    companion object {
        @JvmStatic
        fun a(processor: AsyncProcessor?, counter: TotalCounter?) {
            counter!!.startTotalCount()
            processor!!.totalToProcess = counter.total
        }
    }
}
