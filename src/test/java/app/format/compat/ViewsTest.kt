/*
 * Runs the holder's perform action against a swipe-dismiss behaviour, a drawer layout, and an app
 * bar's window insets, all on Robolectric views. A dismissal moves a laid-out view one full width
 * toward the swipe direction, resolved against layout direction. It also fades the view out and
 * notifies the listener; a behaviour that refuses the view leaves it untouched. Drawer children
 * close only when they are drawers and the layout is not locked, and the app bar keeps insets only
 * when it fits system windows.
 */
package app.format.compat

import android.content.pm.ApplicationInfo
import android.graphics.Insets
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.behavior.SwipeDismissBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * Without this flag Android resolves every view to left-to-right, so the RTL case below would
     * fail.
     */
    private val context = RuntimeEnvironment.getApplication().apply { applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL }

    private fun dismissedOffset(direction: Int, layoutDirection: Int): Int {
        val view = View(context)
        view.layoutDirection = layoutDirection
        // The view is 100 pixels wide, so a dismissal shows as a left edge of -100 or 100.
        view.layout(0, 0, 100, 10)
        val dismissed = ArrayList<View>()
        val behavior = SwipeDismissBehavior<View>().apply { swipeDirection = direction }
        behavior.listener = object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View) { dismissed.add(view) }
        }
        // Mode 3 picks the swipe-dismiss action; success means the view faded to zero alpha and
        // was reported once to the listener.
        assertTrue(MultiStateHolder(3, behavior).perform(view))
        assertEquals(0f, view.alpha)
        assertEquals(listOf(view), dismissed)
        return view.left
    }

    @Test
    fun swipeDismissMovesTheViewOff() {
        // End-to-start in LTR and start-to-end in RTL both move the view left by 100; start-to-end
        // in LTR moves it right by 100.
        assertEquals(-100, dismissedOffset(1, View.LAYOUT_DIRECTION_LTR))
        assertEquals(-100, dismissedOffset(0, View.LAYOUT_DIRECTION_RTL))
        assertEquals(100, dismissedOffset(0, View.LAYOUT_DIRECTION_LTR))
        val view = View(context)
        val kept = object : SwipeDismissBehavior<View>() {
            override fun canSwipeDismissView(view: View) = false
        }
        // A refused view makes perform return false and keeps full alpha.
        assertFalse(MultiStateHolder(3, kept).perform(view))
        assertEquals(1f, view.alpha)
    }

    @Test
    fun drawerChildIsClosed() {
        val layout = P.DrawerLayout(context)
        val drawer = View(context)
        val content = View(context)
        layout.addView(drawer, FrameLayout.LayoutParams(10, 10, Gravity.START))
        layout.addView(content, FrameLayout.LayoutParams(10, 10))
        val holder = MultiStateHolder(0, layout)
        // A child added without drawer gravity is not treated as a drawer and stays visible.
        assertFalse(holder.perform(content))
        assertEquals(View.VISIBLE, content.visibility)
        // Lock mode 2 refuses the close; mode 0 lets the drawer close, which leaves it invisible.
        layout.lockMode = 2
        assertFalse(holder.perform(drawer))
        layout.lockMode = 0
        assertTrue(holder.perform(drawer))
        assertEquals(View.INVISIBLE, drawer.visibility)
    }

    @Test
    fun appBarKeepsInsetsWhenFitting() {
        val appBar = C2.AppBarLayout(context)
        val holder = MultiStateHolder(0, appBar)
        val insets = WindowInsetsCompat(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build())
        // The same insets object comes back unchanged, and with fitsSystemWindows off nothing is
        // stored.
        assertSame(insets, holder.onApplyWindowInsets(appBar, insets))
        assertNull(appBar.lastInsets)
        appBar.fitsSystemWindows = true
        appBar.statusBarForeground = ColorDrawable()
        appBar.layout(0, 0, 10, 10)
        assertSame(insets, holder.onApplyWindowInsets(appBar, insets))
        assertSame(insets, appBar.lastInsets)
        // Storing insets while a status bar foreground is set makes the bar draw itself and
        // request a new layout.
        assertFalse(appBar.willNotDraw())
        assertTrue(appBar.isLayoutRequested)
    }
}
