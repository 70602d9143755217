/*
 * The app's method-call handler, picked by id as the Runnables pick a job by method id. Id 2 serves
 * the flutter_js channel.
 */
package A

import android.os.Build

class c_2(private val id: Int) : v0.MethodCallHandler {
    override fun onMethodCall(call: v0.MethodCall, result: v0.MethodResult) {
        when {
            id == 2 && call.method == "getPlatformVersion" -> result.success("Android " + Build.VERSION.RELEASE)
            else -> result.notImplemented()
        }
    }
}
