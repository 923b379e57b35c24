package s0

import java.io.Closeable

/** Handler of a reference that was finalized without being closed. */
interface a_2 {
    fun b(reference: d_2, requestStackTrace: Throwable?)
}

/** A value shared by reference count; released when the last reference closes. */
class d_2(private var value: Any?) {
    private var count = 1

    /** The value; null once released. */
    @Synchronized
    fun d() = value

    @Synchronized
    internal fun addReference(): Boolean {
        if (value == null) return false
        count++
        return true
    }

    @Synchronized
    internal fun release() {
        if (--count == 0) value = null
    }
}

/** A closeable reference to a [d_2]. */
class b(private val shared: d_2) : Closeable {
    private var closed = false

    /** The value. */
    @Synchronized
    fun o(): Any? {
        check(!closed)
        return shared.d()
    }

    @Synchronized
    fun isValid() = !closed

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        shared.release()
    }

    companion object {
        /** A clone of [ref]; null when it is null or closed. */
        fun l(ref: b?): b? {
            if (ref == null) return null
            synchronized(ref) {
                return if (!ref.closed && ref.shared.addReference()) b(ref.shared) else null
            }
        }

        /** Closes [ref] when it is not null. */
        fun m(ref: b?) {
            ref?.close()
        }
    }
}
