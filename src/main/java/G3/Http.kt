package G3

/** Header list: names and values in turn. */
class w_2(@JvmField val a: Array<String>)

/** A route to a server. */
data class Q_2(val address: java.net.InetSocketAddress)

/** Holder of the shared default instance [f]. */
class b {
    companion object {
        @JvmField
        val f = b()
    }
}
