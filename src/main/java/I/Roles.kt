/*
 * Declares an accessibility command run against a view, returning a Boolean.
 */
package I

/** Accessibility command on a view. */
interface AccessibilityViewCommand {
    fun perform(view: android.view.View): Boolean
}

interface d_2
