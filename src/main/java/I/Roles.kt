package I

/** Accessibility command on a view. */
interface x_2 {
    fun d(view: android.view.View): Boolean
}

interface d_2
