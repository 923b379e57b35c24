package j0

/** A cache key. */
interface a_2

/** A cache key made of the string [a]. */
data class e_2(@JvmField val a: String) : a_2
