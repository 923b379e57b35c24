/*
 * Counts references to one shared value. Each CloseableReference holds one count, and closing it
 * releases that count once; the last release drops the value. cloneOrNull adds a count only while
 * the source is open and the value is still present.
 */
package s0

import java.io.Closeable

/** Handler of a reference that was finalized without being closed. */
interface LeakHandler {
    fun reportLeak(reference: SharedReference, requestStackTrace: Throwable?)
}

/** A value shared by reference count; released when the last reference closes. */
class SharedReference(private var value: Any?) {
    private var count = 1

    /** The value; null once released. */
    @Synchronized
    fun get() = value

    @Synchronized
    internal fun addReference(): Boolean {
        if (value == null) return false
        count++
        return true
    }

    @Synchronized
    internal fun release() {
        // One reference plus a clone gives count 2; closing both brings it to 0, and the value
        // becomes null.
        if (--count == 0) value = null
    }
}

/** A closeable reference to a [SharedReference]. */
class CloseableReference(private val shared: SharedReference) : Closeable {
    private var closed = false

    /** The value. */
    @Synchronized
    fun get(): Any? {
        check(!closed)
        return shared.get()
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
        fun cloneOrNull(ref: CloseableReference?): CloseableReference? {
            if (ref == null) return null
            // Locking ref, as its synchronized methods do, keeps close from running between the
            // closed check and addReference.
            synchronized(ref) {
                return if (!ref.closed && ref.shared.addReference()) CloseableReference(ref.shared) else null
            }
        }

        /** Closes [ref] when it is not null. */
        fun closeSafely(ref: CloseableReference?) {
            ref?.close()
        }
    }
}
