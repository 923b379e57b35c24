/*
 * Checks collation through MultiStateHolder for the ICU and java.util locale kinds. It covers
 * locale ordering, how each sensitivity reads back and separates a from A and a from á, and how
 * the numeric, case-first and normalization options act.
 */
package app.format.compat

import N0.CaseFirst
import N0.IcuLocaleObject
import N0.JavaLocaleObject
import N0.Sensitivity
import android.icu.text.Collator
import android.icu.text.RuleBasedCollator
import android.icu.util.ULocale
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollationTest {
    /** The sign of each comparison that strength tells apart: "a" and "A", "a" and "á". */
    private fun differences(holder: MultiStateHolder) =
        listOf(holder.compareStrings("a", "A") != 0, holder.compareStrings("a", "\u00e1") != 0)

    /**
     * Runs one kind: the fresh strength level, German and Swedish ordering of ä, then each
     * sensitivity set in turn on one holder, recording the level read back and the two
     * differences.
     */
    private fun checkFlavour(kind: Int, german: N0.LocaleObject, swedish: N0.LocaleObject, caseLevel: List<Boolean>, caseRead: Sensitivity) {
        assertEquals(Sensitivity.LOCALE, MultiStateHolder(kind, false).strengthLevel)
        val de = MultiStateHolder(kind, false).configureCollator(german)
        val sv = MultiStateHolder(kind, false).configureCollator(swedish)
        // German sorts ä with a, before b, and Swedish sorts it after z.
        assertTrue(de.compareStrings("\u00e4", "b") < 0)
        assertTrue(sv.compareStrings("\u00e4", "z") > 0)
        val seen = listOf(Sensitivity.BASE, Sensitivity.ACCENT, Sensitivity.CASE, Sensitivity.VARIANT).map {
            de.setStrengthLevel(it)
            de.strengthLevel to differences(de)
        }
        assertEquals(
            listOf(
                Sensitivity.BASE to listOf(false, false),
                Sensitivity.ACCENT to listOf(false, true),
                caseRead to caseLevel,
                Sensitivity.VARIANT to listOf(true, true),
            ),
            seen,
        )
    }

    @Test
    fun javaTextCollator() {
        // With kind 14, CASE reads back as BASE, and a, A and á all compare equal.
        checkFlavour(14, JavaLocaleObject(Locale.GERMAN), JavaLocaleObject(Locale("sv")), listOf(false, false), Sensitivity.BASE)
        val holder = MultiStateHolder(14, false).configureCollator(JavaLocaleObject(Locale.ENGLISH))
        // The assertions below show these options leave this holder's order as before: 2 after 10
        // as text, and a before A.
        holder.setCaseFirst(CaseFirst.UPPER).setNumericCollation(true).setNormalization(true)
        assertTrue(holder.compareStrings("2", "10") > 0)
        assertTrue(holder.compareStrings("a", "A") < 0)
    }

    @Test
    fun icuCollator() {
        // With kind 0, CASE stays CASE, and a differs from A but not from á.
        checkFlavour(0, IcuLocaleObject(ULocale.GERMAN), IcuLocaleObject(ULocale("sv")), listOf(true, false), Sensitivity.CASE)
    }

    @Test
    fun icuOptions() {
        val holder = MultiStateHolder(0, false).configureCollator(IcuLocaleObject(ULocale.ENGLISH))
        // This collator still shows the later normalization setting at the end, so the options
        // change this same object rather than replacing it.
        val collator = holder.value as RuleBasedCollator
        assertEquals(Collator.NO_DECOMPOSITION, collator.decomposition)
        // Without numeric collation, 2 sorts after 10 because the first characters compare 2
        // against 1.
        assertTrue(holder.compareStrings("2", "10") > 0)
        holder.setNumericCollation(true)
        assertTrue(holder.compareStrings("2", "10") < 0)
        assertTrue(holder.setCaseFirst(CaseFirst.UPPER).compareStrings("A", "a") < 0)
        assertTrue(holder.setCaseFirst(CaseFirst.LOWER).compareStrings("a", "A") < 0)
        holder.setNormalization(true)
        assertEquals(Collator.CANONICAL_DECOMPOSITION, collator.decomposition)
    }
}
