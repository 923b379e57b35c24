package C2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.core.view.z0

/** App bar. */
class i_2(context: Context) : LinearLayout(context) {
    /** The last insets. */
    @JvmField
    var j: z0? = null

    /** The status bar foreground. */
    @JvmField
    var t: Drawable? = null

    fun getTopInset() = j?.a?.systemWindowInsetTop ?: 0
}
