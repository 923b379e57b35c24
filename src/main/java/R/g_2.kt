package R

/** Emoji helper bound to [a]. */
class g_2(@JvmField val a: android.widget.TextView)
