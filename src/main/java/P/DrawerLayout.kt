/*
 * Frame layout that treats children placed at the left or right edge as drawers and closes a
 * drawer by hiding its view.
 */
package P

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/** Drawer layout: children laid out at the left or right edge are drawers. */
class DrawerLayout(context: Context) : FrameLayout(context) {
    /** Lock mode of the drawers; 2 is locked open. */
    @JvmField
    var lockMode = 0

    fun getDrawerLockMode(view: View) = lockMode

    /** Closes the drawer [view]. */
    fun closeDrawer(view: View) {
        view.visibility = View.INVISIBLE
    }

    companion object {
        /** Whether [view] is a drawer, by its layout gravity. */
        fun isDrawerView(view: View): Boolean {
            // The cast needs FrameLayout.LayoutParams; any other type throws ClassCastException.
            val gravity = (view.layoutParams as LayoutParams).gravity
            // START and END resolve by layout direction, so START in right-to-left becomes RIGHT
            // and counts as a drawer, while CENTER_HORIZONTAL never does.
            val edge = Gravity.getAbsoluteGravity(gravity, view.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
            return edge == Gravity.LEFT || edge == Gravity.RIGHT
        }
    }
}
