package J3

/** Task runner; [h] is the shared one. */
class c_2 {
    companion object {
        @JvmField
        val h = c_2()
    }
}
