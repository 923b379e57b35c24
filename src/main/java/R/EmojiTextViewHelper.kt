package R

/** Emoji helper bound to [textView]. */
class EmojiTextViewHelper(@JvmField val textView: android.widget.TextView)
