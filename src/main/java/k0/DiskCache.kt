package k0

import java.io.File
import java.util.concurrent.ExecutorService

/** Disk cache config. */
class f(
    @JvmField val a: Int,
    @JvmField val b: String,
    @JvmField val c: File,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Long,
    @JvmField val g: Comparator<*>?,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
)

/** Storage of [version] in the directory [name] under [directory]; errors go to [errorLogger]. */
class k_2(
    @JvmField val version: Int,
    @JvmField val directory: File,
    @JvmField val name: String,
    @JvmField val errorLogger: Any?,
)

/** Size params. */
class i_2(
    @JvmField val defaultSize: Long,
    @JvmField val lowSpaceSize: Long,
    @JvmField val veryLowSpaceSize: Long,
)

/** The disk cache. */
class j_2(
    @JvmField val storage: k_2,
    @JvmField val comparator: Comparator<*>?,
    @JvmField val params: i_2,
    @JvmField val listener: Any?,
    @JvmField val errorLogger: Any?,
    @JvmField val executor: ExecutorService,
)
