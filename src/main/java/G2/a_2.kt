package G2

/** Resumes a paused debugger. */
interface a_2 {
    fun a()
}
