/*
 * Stand-in for Tika's ExternalParser with the short names of its static helpers: c extracts
 * metadata from an external program's output, b feeds a stream to the program.
 */
package org.apache.tika.parser.external

import java.io.InputStream
import java.util.regex.Pattern

import org.apache.tika.metadata.Metadata

class ExternalParser {
    // Each pattern's match (its first group, if it has one) is added under its name.
    var metadataPatterns: Map<Pattern, String> = emptyMap()

    companion object {
        @JvmStatic
        fun c(parser: ExternalParser?, stream: InputStream?, metadata: Metadata?) {
            stream!!.bufferedReader().useLines { lines ->
                for (line in lines) {
                    for ((pattern, name) in parser!!.metadataPatterns) {
                        val m = pattern.matcher(line)
                        if (m.find()) metadata!!.add(name, if (m.groupCount() > 0) m.group(1) else m.group())
                    }
                }
            }
        }

        @JvmStatic
        fun b(process: Process?, stream: InputStream?) {
            process!!.outputStream.use { stream!!.copyTo(it) }
        }
    }
}
