package app.format.compat

import N0.A_2
import N0.C_2
import N0.F_2
import N0.G_2
import N0.f
import N0.k_2
import N0.o_2
import android.icu.util.ULocale
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateFormatTest {
    private fun icuFields(numberingSystem: String = ""): MultiStateHolder {
        val holder = MultiStateHolder(0, false)
        holder.configureFormat(
            G_2(ULocale.US), "", numberingSystem, N0.q_2.LONG, N0.h_2.UNDEFINED, N0.r_2.NUMERIC, N0.m_2.LONG,
            N0.g_2.UNDEFINED, N0.j_2.UNDEFINED, N0.l_2.UNDEFINED, N0.n_2.UNDEFINED, N0.p_2.LONG, k_2.UNDEFINED,
            "UTC", f.UNDEFINED, o_2.UNDEFINED, A_2,
        )
        return holder
    }

    private fun styled(kind: Int, locale: N0.b, dateStyle: f, timeStyle: o_2, hour: N0.j_2? = null): MultiStateHolder {
        val holder = MultiStateHolder(kind, false)
        holder.configureFormat(
            locale, "", "", null, null, null, null, null, hour, null, null, null, null,
            "UTC", dateStyle, timeStyle, A_2,
        )
        return holder
    }

    private fun fieldNames(holder: MultiStateHolder): List<String> {
        val iterator = holder.formatToIterator(0.0)
        val text = holder.formatDate(0.0)
        val names = ArrayList<String>()
        while (iterator.index < text.length) {
            val start = iterator.index
            val field = iterator.attributes.keys.firstOrNull()
            iterator.index = iterator.runLimit
            if (field != null) names.add(holder.fieldName(field, text.substring(start, iterator.index)))
        }
        return names
    }

    @Test
    fun icuFieldOptionsAndStyles() {
        val text = icuFields().formatDate(0.0)
        assertTrue(text, text.contains("Thursday") && text.contains("January 1970") && text.contains("Coordinated Universal Time"))
        val styledText = styled(0, G_2(ULocale.US), f.LONG, o_2.SHORT).formatDate(0.0)
        assertTrue(styledText, styledText.contains("January 1, 1970") && styledText.contains("12:00"))
        val error = assertThrows(C_2::class.java) { icuFields("nope") }
        assertEquals("Invalid numbering system: nope", error.message)
    }

    @Test
    fun javaTextFormats() {
        val date = MultiStateHolder(16, false)
        date.configureFormat(
            F_2(Locale.US), "", "", null, null, N0.r_2.NUMERIC, null, null, null, null, null, null, null,
            "UTC", null, null, A_2,
        )
        val time = styled(16, F_2(Locale.US), f.UNDEFINED, o_2.UNDEFINED, N0.j_2.NUMERIC)
        val both = MultiStateHolder(16, false)
        both.configureFormat(
            F_2(Locale.US), "", "", null, null, null, null, N0.g_2.NUMERIC, N0.j_2.NUMERIC, null, null, null, null,
            "Asia/Tokyo", null, null, A_2,
        )
        val texts = listOf(date, time, both).map { it.formatDate(0.0) }
        assertTrue(texts[0], texts[0].contains("January 1, 1970") && !texts[0].contains(":"))
        assertTrue(texts[1], texts[1].contains("12:00:00") && !texts[1].contains("1970"))
        assertTrue(texts[2], texts[2].contains("January 1, 1970") && texts[2].contains("9:00:00"))
    }

    @Test
    fun partsAreNamed() {
        assertEquals(
            listOf("month", "day", "year", "hour", "minute", "second", "dayPeriod", "timeZoneName"),
            fieldNames(styled(0, G_2(ULocale.US), f.MEDIUM, o_2.LONG)),
        )
        assertEquals(
            listOf("hour", "minute", "second", "dayPeriod", "timeZoneName"),
            fieldNames(styled(16, F_2(Locale.US), f.UNDEFINED, o_2.UNDEFINED, N0.j_2.NUMERIC)),
        )
        val holder = MultiStateHolder(0, false)
        assertEquals("yearName", holder.fieldName(android.icu.text.DateFormat.Field.YEAR, "\u7532\u5b50"))
        assertEquals("literal", holder.fieldName(android.icu.text.DateFormat.Field.MILLISECOND, "0"))
        assertEquals("yearName", MultiStateHolder(16, false).fieldName(java.text.DateFormat.Field.YEAR, "x"))
    }

    @Test
    fun styleIndexes() {
        assertEquals(listOf(0, 1, 2, 3), listOf(f.FULL, f.LONG, f.MEDIUM, f.SHORT).map { MultiStateHolder.dateStyleIndex(it) })
        assertEquals(listOf(0, 1, 2, 3), listOf(o_2.FULL, o_2.LONG, o_2.MEDIUM, o_2.SHORT).map { MultiStateHolder.timeStyleIndex(it) })
        assertThrows(C_2::class.java) { MultiStateHolder.dateStyleIndex(f.UNDEFINED) }
        assertThrows(C_2::class.java) { MultiStateHolder.timeStyleIndex(o_2.UNDEFINED) }
    }

    @Test
    fun resolvedOptions() {
        val icu = MultiStateHolder(0, false)
        val javaText = MultiStateHolder(16, false)
        val zone = TimeZone.getDefault().id
        assertEquals(listOf(zone, zone), listOf(icu.getTimeZoneId(G_2(ULocale.US)), javaText.getTimeZoneId(F_2(Locale.US))))
        assertEquals("gregory", icu.getCalendarType(G_2(ULocale.US)))
        assertEquals("japanese", icu.getCalendarType(G_2(ULocale("ja_JP@calendar=japanese"))))
        assertTrue(javaText.getCalendarType(F_2(Locale.US))!!.startsWith("java.util.GregorianCalendar"))
        assertEquals(
            listOf(k_2.H12, k_2.H23, k_2.H12, k_2.H23),
            listOf(
                icu.getHourCycle(G_2(ULocale.US)), icu.getHourCycle(G_2(ULocale.GERMANY)),
                javaText.getHourCycle(F_2(Locale.US)), javaText.getHourCycle(F_2(Locale.GERMANY)),
            ),
        )
        assertEquals("arab", icu.getNumberingSystemName(G_2(ULocale("ar_EG"))))
        assertEquals("latn", javaText.getNumberingSystemName(F_2(Locale("ar", "EG"))))
    }
}
