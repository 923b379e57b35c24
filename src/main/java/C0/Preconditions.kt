/*
 * Returns a non-null value unchanged and otherwise throws NullPointerException with the message;
 * the contract lets callers smart-cast the value afterwards.
 */
package C0

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object Preconditions {
    /** [obj], or NullPointerException([message]) when it is null. */
    @OptIn(ExperimentalContracts::class)
    fun <T> checkNotNull(obj: T?, message: String): T {
        contract { returns() implies (obj != null) }
        return obj ?: throw NullPointerException(message)
    }
}
