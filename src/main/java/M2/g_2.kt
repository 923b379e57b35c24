/*
 * Declares interface g_2 with a single no-argument method e.
 */
package M2

/** Callback without arguments. */
interface g_2 {
    fun e()
}
