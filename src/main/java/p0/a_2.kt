package p0

import android.util.Log

/** The log: formats with String.format and writes through android.util.Log. */
object a_2 {
    fun l(format: String, arg: Any?, cls: Class<*>) {
        Log.v(cls.simpleName, String.format(format, arg))
    }

    fun m(cls: Class<*>, format: String, vararg args: Any?) {
        Log.w(cls.simpleName, String.format(format, *args))
    }

    fun r(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }

    fun p(tag: String, message: String) {
        Log.i(tag, message)
    }
}
