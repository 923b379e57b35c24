// Stand-in for the AndroidX core view helpers that the project calls; AndroidX is not on the registries here.
package androidx.core.view

import android.view.View
import android.view.WindowInsets

/** Window insets. */
data class z0(@JvmField val a: WindowInsets)

/** Window-insets listener. */
interface r_2 {
    fun i(view: View, insets: z0): z0
}

object A_2 {
    /** Layout direction of [view]; 1 is right to left. */
    fun d(view: View) = view.layoutDirection
}

object z_2 {
    /** Whether [view] fits system windows. */
    fun b(view: View) = view.fitsSystemWindows
}
