/*
 * Declares headers as an alternating name and value array, a Route data class compared by address,
 * and class b with its shared instance f.
 */
package G3

/** Header list: names and values in turn. */
class Headers(@JvmField val namesAndValues: Array<String>)

/** A route to a server. */
data class Route(val address: java.net.InetSocketAddress)

/** Holder of the shared default instance [f]. */
class b {
    companion object {
        @JvmField
        val f = b()
    }
}
