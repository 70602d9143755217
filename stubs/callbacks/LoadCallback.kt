/* Stand-in for the emoji library's load callback: told the font provider found, or the failure. */
package callbacks

import android.content.pm.ProviderInfo

interface LoadCallback {
    fun onLoaded(provider: ProviderInfo)

    fun onFailed(throwable: Throwable)
}
