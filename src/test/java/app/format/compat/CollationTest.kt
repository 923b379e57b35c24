package app.format.compat

import N0.F_2
import N0.G_2
import N0.c_2
import N0.d_2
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

    private fun checkFlavour(kind: Int, german: N0.b, swedish: N0.b, caseLevel: List<Boolean>, caseRead: d_2) {
        assertEquals(d_2.LOCALE, MultiStateHolder(kind, false).strengthLevel)
        val de = MultiStateHolder(kind, false).configureCollator(german)
        val sv = MultiStateHolder(kind, false).configureCollator(swedish)
        assertTrue(de.compareStrings("\u00e4", "b") < 0)
        assertTrue(sv.compareStrings("\u00e4", "z") > 0)
        val seen = listOf(d_2.BASE, d_2.ACCENT, d_2.CASE, d_2.VARIANT).map {
            de.setStrengthLevel(it)
            de.strengthLevel to differences(de)
        }
        assertEquals(
            listOf(
                d_2.BASE to listOf(false, false),
                d_2.ACCENT to listOf(false, true),
                caseRead to caseLevel,
                d_2.VARIANT to listOf(true, true),
            ),
            seen,
        )
    }

    @Test
    fun javaTextCollator() {
        checkFlavour(14, F_2(Locale.GERMAN), F_2(Locale("sv")), listOf(false, false), d_2.BASE)
        val holder = MultiStateHolder(14, false).configureCollator(F_2(Locale.ENGLISH))
        holder.setCaseFirst(c_2.UPPER).setNumericCollation2(true).setNormalization(true)
        assertTrue(holder.compareStrings("2", "10") > 0)
        assertTrue(holder.compareStrings("a", "A") < 0)
    }

    @Test
    fun icuCollator() {
        checkFlavour(0, G_2(ULocale.GERMAN), G_2(ULocale("sv")), listOf(true, false), d_2.CASE)
    }

    @Test
    fun icuOptions() {
        val holder = MultiStateHolder(0, false).configureCollator(G_2(ULocale.ENGLISH))
        val collator = holder.value as RuleBasedCollator
        assertEquals(Collator.NO_DECOMPOSITION, collator.decomposition)
        assertTrue(holder.compareStrings("2", "10") > 0)
        holder.setNumericCollation2(true)
        assertTrue(holder.compareStrings("2", "10") < 0)
        assertTrue(holder.setCaseFirst(c_2.UPPER).compareStrings("A", "a") < 0)
        assertTrue(holder.setCaseFirst(c_2.LOWER).compareStrings("a", "A") < 0)
        holder.setNormalization(true)
        assertEquals(Collator.CANONICAL_DECOMPOSITION, collator.decomposition)
    }
}
