// Stand-in for the AndroidX core view helpers that the project calls; AndroidX is not on the registries here.
package androidx.core.view

import android.view.View
import android.view.WindowInsets

/** Window insets. */
data class WindowInsetsCompat(@JvmField val windowInsets: WindowInsets)

/** Window-insets listener. */
interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}

object ViewCompat {
    /** Layout direction of [view]. */
    fun getLayoutDirection(view: View) = view.layoutDirection

    /** Whether [view] fits system windows. */
    fun getFitsSystemWindows(view: View) = view.fitsSystemWindows
}
