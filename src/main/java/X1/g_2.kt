package X1

/** A task that completes once: with a result, an error or by being cancelled. */
class g_2 {
    /** Lock guarding the state below. */
    @JvmField
    val a = Any()

    /** Completed. */
    @JvmField
    var b = false

    /** Cancelled. */
    @JvmField
    var c = false

    /** Result. */
    @JvmField
    var d: Any? = null

    /** Error. */
    @JvmField
    var e: Exception? = null

    /** What waits on completion. */
    @JvmField
    val f = ArrayList<Runnable>()

    /** Runs and drops what waits on completion. */
    fun k() {
        val waiting = synchronized(a) { ArrayList(f).also { f.clear() } }
        for (runnable in waiting) runnable.run()
    }

    /** Cancels; false when already completed. */
    fun l() = complete { c = true }

    /** Sets the result; false when already completed. */
    fun m(result: Any?) = complete { d = result }

    private fun complete(set: () -> Unit): Boolean {
        synchronized(a) {
            if (b) return false
            b = true
            set()
            (a as Object).notifyAll()
        }
        k()
        return true
    }
}
