/*
 * Compares two values for equality, treating two nulls as equal.
 */
package H

object ObjectsCompat {
    /** Null-safe equals. */
    fun equals(x: Any?, y: Any?) = x == y
}
