/*
 * Supplies a thread factory that gives every thread one fixed name and daemon flag, plus helpers
 * that search or trim a string within an index range.
 */
package H3

import java.util.concurrent.ThreadFactory

/** Makes threads named [name] that are daemons when [daemon]. */
class NamedThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, name)
        // Daemon threads do not keep the JVM running once all other threads end.
        thread.isDaemon = daemon
        return thread
    }
}

object Util {
    /** Index of the first char of [delimiters] in [start, end), else [end]. */
    fun delimiterOffset(s: String, delimiters: String, start: Int, end: Int): Int {
        // For s a=b;c with delimiters ;= and range 0 to 5 the result is 1; with no match it is
        // end.
        for (i in start until end) {
            if (delimiters.indexOf(s[i]) != -1) return i
        }
        return end
    }

    /** Index of the first [delimiter] in [start, end), else [end]. */
    fun delimiterOffset(s: String, delimiter: Char, start: Int, end: Int) = delimiterOffset(s, delimiter.toString(), start, end)

    /** The substring [start, end) of [s] trimmed of whitespace. */
    fun trimSubstring(start: Int, end: Int, s: String) = s.substring(start, end).trim()
}
