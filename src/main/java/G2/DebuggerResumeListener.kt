/*
 * Declares a listener with one no-argument onResume callback to implement.
 */
package G2

/** Resumes a paused debugger. */
interface DebuggerResumeListener {
    fun onResume()
}
