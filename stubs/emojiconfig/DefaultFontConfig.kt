/*
 * Stand-in for the emoji library's default config: a loader for the device's emoji font provider,
 * found among the package manager's content providers for the emoji font action.
 */
package emojiconfig

import android.content.Context
import android.content.Intent

import emojifont.FontLoader

class FontConfig(val loader: FontLoader)

object DefaultFontConfig {
    fun create(context: Context): FontConfig? {
        val provider = context.packageManager
            .queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .firstNotNullOfOrNull { it.providerInfo }
        return provider?.let { FontConfig(FontLoader(it)) }
    }
}
