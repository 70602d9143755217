/* Stand-in for a font library's typeface request callback, which the app hands in. */
package fonts

import android.graphics.Typeface

fun interface TypefaceRequest {
    fun onLoaded(typeface: Typeface?)
}
