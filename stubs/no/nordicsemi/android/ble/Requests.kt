/*
 * Stand-in for Nordic's BLE library under the app's shrunk names, in place of the BLE stack and the
 * device: it records what it is told. s_2 is a request (m: finished), v a request with a timeout,
 * b the manager that runs them.
 */
package no.nordicsemi.android.ble

import android.bluetooth.BluetoothDevice

open class s_2 {
    @JvmField
    var m = false
}

/** A request with a timeout: o its pending timeout, a its manager, d its type. */
class v(@JvmField val a: Any?, @JvmField val d: Int) : s_2() {
    @JvmField
    var o: Runnable? = null

    // The status it failed with, if it did.
    var failedWith: Int? = null

    fun b(device: BluetoothDevice?, status: Int) {
        m = true
        failedWith = status
    }
}

/** The manager's log: a() is the lowest priority it keeps, b logs a message. */
class Logger(private val minPriority: Int) {
    val lines = mutableListOf<String>()

    fun a(): Int = minPriority

    fun b(priority: Int, message: String) {
        if (priority >= minPriority) lines += message
    }
}

/** The manager: d its logger, w its current request, A its pending request; calls records C, v and M. */
class b(@JvmField val d: Logger) {
    @JvmField
    var w: s_2? = null

    @JvmField
    var A: v? = null

    @JvmField
    var v: s_2? = null

    val calls = mutableListOf<String>()

    fun C() {
        calls += "C()"
    }

    fun v() {
        calls += "v()"
    }

    fun M(force: Boolean) {
        calls += "M($force)"
    }
}
