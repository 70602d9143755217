/*
 * Stand-in for the Flutter engine's plugin API under the app's shrunk names: the interface an
 * engine attaches a plugin through, and the binding it hands over.
 */
package T1

/** A Flutter plugin, attached to and detached from an engine. */
interface b {
  fun onAttachedToEngine(flutterPluginBinding: a_2)

  fun onDetachedFromEngine(binding: a_2)
}

/** What the engine hands a plugin; c is the engine's binary messenger. */
class a_2(@JvmField val c: v0.BinaryMessenger)
