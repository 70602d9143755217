/* Stand-in for Tika's Metadata: names with one or more values. */
package org.apache.tika.metadata

class Metadata {
    private val values = LinkedHashMap<String, MutableList<String>>()

    fun add(name: String, value: String) {
        values.getOrPut(name) { mutableListOf() } += value
    }

    // The first value under name, or null.
    fun get(name: String): String? = values[name]?.firstOrNull()
}
