// Plain stand-in for the React Native host: it only records the debugger resumes.
package com.facebook.react.runtime

class ReactHostImpl {
    /** The inspector target; null when no debugger is attached. */
    @JvmField
    var reactHostInspectorTarget: ReactHostInspectorTarget? = null
}

class ReactHostInspectorTarget {
    /** Number of resumes sent. */
    var resumes = 0
        private set

    fun sendDebuggerResumeCommand() {
        // This stub only counts resumes; React Native forwards the command to the native
        // inspector.
        resumes++
    }
}
