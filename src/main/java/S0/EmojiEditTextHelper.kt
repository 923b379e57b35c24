package S0

/** Emoji helper bound to [editText]. */
class EmojiEditTextHelper(@JvmField val editText: android.widget.EditText)
