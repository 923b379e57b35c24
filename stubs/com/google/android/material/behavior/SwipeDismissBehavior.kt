// Stand-in for Material's swipe-dismiss behaviour; Material is not on the registries here.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    /** Swipe direction: 0 start to end, 1 end to start, 2 any. */
    @JvmField
    var swipeDirection = 2

    /** Told when a view is dismissed. */
    @JvmField
    var listener: OnDismissListener? = null

    /** Whether [view] may be dismissed. */
    open fun canSwipeDismissView(view: View) = true

    /**
     * Material's listener also declares onDragStateChanged; this stub has only onDismiss.
     */
    interface OnDismissListener {
        fun onDismiss(view: View)
    }
}
