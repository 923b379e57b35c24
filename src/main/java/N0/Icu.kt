/*
 * Wraps ICU calls. Each IcuHelpers setter writes one attribute of the RuleBasedCollator it is
 * given, changing it in place. The other objects create date formats by skeleton or default style
 * and map ICU calendar names to BCP 47 names.
 */
package N0

import android.icu.text.Collator
import android.icu.text.DateFormat
import android.icu.text.RuleBasedCollator
import android.icu.util.ULocale

/** Collator and date format helpers. */
object IcuHelpers {
    /** Resets [collator] to the defaults that the options start from. */
    fun setDefaults(collator: RuleBasedCollator) {
        // CollationTest reads NO_DECOMPOSITION back after configuring an ICU collator.
        collator.decomposition = Collator.NO_DECOMPOSITION
    }

    fun enableNormalization(collator: RuleBasedCollator) {
        collator.decomposition = Collator.CANONICAL_DECOMPOSITION
    }

    /**
     * Upper-first and lower-first write the same case-first attribute, so whichever runs last
     * decides.
     */
    fun setUpperCaseFirst(collator: RuleBasedCollator) {
        collator.isUpperCaseFirst = true
    }

    fun setLowerCaseFirst(collator: RuleBasedCollator) {
        collator.isLowerCaseFirst = true
    }

    /**
     * Primary strength ignores accents and case, so a, A and á compare equal.
     */
    fun setPrimaryStrength(collator: RuleBasedCollator) {
        collator.strength = Collator.PRIMARY
    }

    fun setSecondaryStrength(collator: RuleBasedCollator) {
        collator.strength = Collator.SECONDARY
    }

    /**
     * Case level adds a case comparison even at primary strength, so a and A differ while a and á
     * stay equal.
     */
    fun enableCaseLevel(collator: RuleBasedCollator) {
        collator.isCaseLevel = true
    }

    fun setTertiaryStrength(collator: RuleBasedCollator) {
        collator.strength = Collator.TERTIARY
    }

    /** A date format for the [skeleton] in [locale]. */
    fun getInstanceForSkeleton(locale: ULocale, skeleton: String): DateFormat = DateFormat.getInstanceForSkeleton(skeleton, locale)
}

object IcuDateFormats {
    /** The default date format of [locale]. */
    fun getDateInstance(locale: ULocale): DateFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale)

    /** The default time format of [locale]. */
    fun getTimeInstance(locale: ULocale): DateFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT, locale)
}

/**
 * Names absent from the map, such as japanese, are the same in ICU and BCP 47.
 */
object CalendarTypes {
    /** ICU calendar types whose BCP 47 names differ. */
    @JvmField
    val icuToBcp47 = mapOf("gregorian" to "gregory", "ethiopic-amete-alem" to "ethioaa")
}
