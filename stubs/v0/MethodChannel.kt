/*
 * Stand-in for the Flutter engine's method channels under the app's shrunk names: the host's side
 * only. The messenger keeps one handler per channel name; Dart's calls are played by whoever holds
 * the messenger.
 */
package v0

/** The engine's messenger: the method-call handler registered for each channel name. */
class BinaryMessenger {
  val handlers = HashMap<String, MethodCallHandler>()
}

/** A method channel named name on messenger; G sets its handler, or removes it when given null. */
class m(private val messenger: BinaryMessenger, private val name: String) {
  fun G(handler: MethodCallHandler?) {
    if (handler == null) messenger.handlers.remove(name) else messenger.handlers[name] = handler
  }
}

/** A call from Dart: the method's name and its arguments (a map when they are named). */
class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
  @Suppress("UNCHECKED_CAST")
  fun <T> argument(key: String): T? = (arguments as Map<*, *>?)?.get(key) as T?
}

fun interface MethodCallHandler {
  fun onMethodCall(call: MethodCall, result: MethodResult)
}

/** The answer to one call, given once. */
interface MethodResult {
  fun success(result: Any?)

  fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

  fun notImplemented()
}
