/*
 * Exposes one shared TaskRunner as the static field INSTANCE.
 */
package J3

/** Task runner; [INSTANCE] is the shared one. */
class TaskRunner {
    companion object {
        @JvmField
        val INSTANCE = TaskRunner()
    }
}
