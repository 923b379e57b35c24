package N0

import android.icu.text.Collator
import android.icu.text.DateFormat
import android.icu.text.RuleBasedCollator
import android.icu.util.ULocale

/** Collator and date format helpers. */
object H_2 {
    /** Resets [collator] to the defaults that the options start from. */
    fun o(collator: RuleBasedCollator) {
        collator.decomposition = Collator.NO_DECOMPOSITION
    }

    fun s(collator: RuleBasedCollator) {
        collator.decomposition = Collator.CANONICAL_DECOMPOSITION
    }

    fun u(collator: RuleBasedCollator) {
        collator.isUpperCaseFirst = true
    }

    fun w(collator: RuleBasedCollator) {
        collator.isLowerCaseFirst = true
    }

    fun A(collator: RuleBasedCollator) {
        collator.strength = Collator.PRIMARY
    }

    fun B(collator: RuleBasedCollator) {
        collator.strength = Collator.SECONDARY
    }

    fun C(collator: RuleBasedCollator) {
        collator.isCaseLevel = true
    }

    fun D(collator: RuleBasedCollator) {
        collator.strength = Collator.TERTIARY
    }

    /** A date format for the [skeleton] in [locale]. */
    fun f(locale: ULocale, skeleton: String): DateFormat = DateFormat.getInstanceForSkeleton(skeleton, locale)
}

object I_2 {
    /** The default date format of [locale]. */
    fun x(locale: ULocale): DateFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale)

    /** The default time format of [locale]. */
    fun g(locale: ULocale): DateFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT, locale)
}

object M_2 {
    /** ICU calendar types whose BCP 47 names differ. */
    @JvmField
    val d = mapOf("gregorian" to "gregory", "ethiopic-amete-alem" to "ethioaa")
}
