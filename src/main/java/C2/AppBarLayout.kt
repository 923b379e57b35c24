/*
 * Keeps the last window insets an app bar received; getTopInset reads their system window top
 * inset and gives 0 while none are stored.
 */
package C2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat

/** App bar. */
class AppBarLayout(context: Context) : LinearLayout(context) {
    /** The last insets. */
    @JvmField
    var lastInsets: WindowInsetsCompat? = null

    /** The status bar foreground. */
    @JvmField
    var statusBarForeground: Drawable? = null

    fun getTopInset() = lastInsets?.windowInsets?.systemWindowInsetTop ?: 0
}
