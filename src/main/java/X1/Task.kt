/*
 * Completes a task once under a lock. The first trySetResult or trySetCancelled wins, wakes
 * threads waiting on the lock, and then runs the queued continuations outside it.
 */
package X1

/** A task that completes once: with a result, an error or by being cancelled. */
class Task {
    /** Lock guarding the state below. */
    @JvmField
    val lock = Any()

    @JvmField
    var complete = false

    @JvmField
    var cancelled = false

    @JvmField
    var result: Any? = null

    @JvmField
    var error: Exception? = null

    /** What waits on completion. */
    @JvmField
    val continuations = ArrayList<Runnable>()

    /** Runs and drops what waits on completion. */
    fun runContinuations() {
        // Copying and clearing under the lock hands each continuation to one caller only, and
        // running them after the lock is released keeps other threads from blocking on it.
        val waiting = synchronized(lock) { ArrayList(continuations).also { continuations.clear() } }
        for (runnable in waiting) runnable.run()
    }

    /** Cancels; false when already completed. */
    fun trySetCancelled() = tryComplete { cancelled = true }

    /** Sets the result; false when already completed. */
    fun trySetResult(result: Any?) = tryComplete { this.result = result }

    private fun tryComplete(set: () -> Unit): Boolean {
        synchronized(lock) {
            // Later completion calls see complete and return false, so result or cancelled is set
            // at most once.
            if (complete) return false
            complete = true
            set()
            (lock as Object).notifyAll()
        }
        runContinuations()
        return true
    }
}
