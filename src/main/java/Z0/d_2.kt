package Z0

import java.io.Closeable

/** An encoded image; [d] references its bytes. */
class d_2(@JvmField val d: s0.b?) : Closeable {
    override fun close() = s0.b.m(d)

    companion object {
        /** Whether [image] is not null and its reference open. */
        fun U(image: d_2?) = image?.d?.isValid() == true

        /** A clone of [image]; null when it is null or closed. */
        fun d(image: d_2?): d_2? = s0.b.l(image?.d)?.let { d_2(it) }

        /** Closes [image] when it is not null. */
        fun g(image: d_2?) {
            image?.close()
        }
    }
}
