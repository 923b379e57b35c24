/*
 * Canonicalizes host names through IDN and logs messages with a throwable's stack trace under the
 * tag Http.
 */
package P3

import android.util.Log
import java.net.IDN
import java.util.Locale

object Hostnames {
    /** The canonical form of [host]: lower case, IDN as ASCII; null when it is invalid. */
    fun toCanonicalHost(host: String): String? = try {
        // Lower-casing with Locale.US avoids locale rules such as the Turkish dotted i.
        // Example.COM gives example.com, while an empty result, a space, or a colon as in host:80
        // gives null.
        IDN.toASCII(host).lowercase(Locale.US).takeIf { ascii ->
            ascii.isNotEmpty() && ascii.none { it <= ' ' || it >= '\u007f' || it in "#%/:?@[\\]" }
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}

object Platform {
    /** Logs [message] and [throwable] at [level], an android.util.Log priority. */
    fun log(message: String, level: Int, throwable: Throwable?) {
        Log.println(level, "Http", message + '\n' + Log.getStackTraceString(throwable))
    }
}
