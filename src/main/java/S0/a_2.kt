package S0

/** Emoji helper bound to [a]. */
class a_2(@JvmField val a: android.widget.EditText)
