/* Stand-in for the emoji library's loader task: the context it loads the emoji font for. */
package emoji

import android.content.Context

class EmojiLoaderTask(val context: Context)
