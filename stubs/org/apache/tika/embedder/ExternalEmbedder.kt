/* Stand-in for Tika's ExternalEmbedder with the short name of its static copy helper. */
package org.apache.tika.embedder

import java.io.InputStream
import java.io.OutputStream

object ExternalEmbedder {
    @JvmStatic
    fun a(input: InputStream?, output: OutputStream?) {
        input!!.copyTo(output!!)
    }
}
