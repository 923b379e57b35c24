/*
 * Writes log lines through android.util.Log, tagged with a class's simple name or a given string.
 */
package p0

import android.util.Log

/** The log: formats with String.format and writes through android.util.Log. */
object FLog {
    fun v(format: String, arg: Any?, cls: Class<*>) {
        // String.format uses the default locale, so numbers in messages follow it.
        Log.v(cls.simpleName, String.format(format, arg))
    }

    fun w(cls: Class<*>, format: String, vararg args: Any?) {
        Log.w(cls.simpleName, String.format(format, *args))
    }

    fun w(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
