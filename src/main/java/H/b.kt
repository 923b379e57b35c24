package H

object b {
    /** Null-safe equals. */
    fun a(x: Any?, y: Any?) = x == y
}
