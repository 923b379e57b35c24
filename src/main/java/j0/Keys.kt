package j0

/** A cache key. */
interface CacheKey

/** A cache key made of the string [keyString]. */
data class SimpleCacheKey(@JvmField val keyString: String) : CacheKey
