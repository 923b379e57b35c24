package k0

import java.io.File
import java.util.concurrent.ExecutorService

/** Disk cache config. */
class DiskCacheConfig(
    @JvmField val version: Int,
    @JvmField val name: String,
    @JvmField val directory: File,
    @JvmField val veryLowSpaceSize: Long,
    @JvmField val lowSpaceSize: Long,
    @JvmField val defaultSize: Long,
    @JvmField val comparator: Comparator<*>?,
    @JvmField val errorLogger: Any?,
    @JvmField val listener: Any?,
)

/** Storage of [version] in the directory [name] under [directory]; errors go to [errorLogger]. */
class DiskStorage(
    @JvmField val version: Int,
    @JvmField val directory: File,
    @JvmField val name: String,
    @JvmField val errorLogger: Any?,
)

/** Size params. */
class DiskCacheParams(
    @JvmField val defaultSize: Long,
    @JvmField val lowSpaceSize: Long,
    @JvmField val veryLowSpaceSize: Long,
)

/** The disk cache. */
class DiskCache(
    @JvmField val storage: DiskStorage,
    @JvmField val comparator: Comparator<*>?,
    @JvmField val params: DiskCacheParams,
    @JvmField val listener: Any?,
    @JvmField val errorLogger: Any?,
    @JvmField val executor: ExecutorService,
)
