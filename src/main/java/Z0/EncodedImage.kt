/*
 * Wraps a closeable byte reference. Closing the image closes the reference, an image is valid
 * while it has a non-null open reference, and a clone takes a new reference to the same shared
 * bytes.
 */
package Z0

import java.io.Closeable

/** An encoded image; [bytesRef] references its bytes. */
class EncodedImage(@JvmField val bytesRef: s0.CloseableReference?) : Closeable {
    override fun close() = s0.CloseableReference.closeSafely(bytesRef)

    /**
     * Null images and null references report invalid, clone to null and close as no-ops.
     */
    companion object {
        /** Whether [image] is not null and its reference open. */
        fun isValid(image: EncodedImage?) = image?.bytesRef?.isValid() == true

        /** A clone of [image]; null when it is null or closed. */
        fun cloneOrNull(image: EncodedImage?): EncodedImage? = s0.CloseableReference.cloneOrNull(image?.bytesRef)?.let { EncodedImage(it) }

        /** Closes [image] when it is not null. */
        fun closeSafely(image: EncodedImage?) {
            image?.close()
        }
    }
}
