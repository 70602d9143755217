/*
 * On attach builds a v0.m named flutter_js and hands G an A.c_2(2); on detach hands G null.
 */
package valbera

class ValbeRaPlugin: T1.b {
  lateinit var channel: v0.m

  override fun onAttachedToEngine(flutterPluginBinding: T1.a_2) {
      channel =
          v0.m(flutterPluginBinding.c, "flutter_js")
      channel.G(A.c_2(2))
  }

  override fun onDetachedFromEngine(binding: T1.a_2) {
      channel.G(null)
  }
}
