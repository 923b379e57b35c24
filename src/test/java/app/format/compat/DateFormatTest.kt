/*
 * Checks date formatting through MultiStateHolder in the ICU and java.util kinds. It covers the
 * epoch text built from field options or styles, the names of formatted parts, style indexes, and
 * the resolved time zone, calendar, hour cycle and numbering system.
 */
package app.format.compat

import N0.DateStyle
import N0.HourCycle
import N0.IcuLocaleObject
import N0.JavaLocaleObject
import N0.RangeErrorException
import N0.TimeStyle
import N0.Undefined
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
    /**
     * Builds an ICU US holder asking for long weekday, numeric year, long month and long zone name
     * in UTC; numberingSystem lets a test pass an invalid name.
     */
    private fun icuFields(numberingSystem: String = ""): MultiStateHolder {
        val holder = MultiStateHolder(0, false)
        holder.configureFormat(
            IcuLocaleObject(ULocale.US), "", numberingSystem, N0.Weekday.LONG, N0.Era.UNDEFINED, N0.Year.NUMERIC, N0.Month.LONG,
            N0.Day.UNDEFINED, N0.Hour.UNDEFINED, N0.Minute.UNDEFINED, N0.Second.UNDEFINED, N0.TimeZoneName.LONG, HourCycle.UNDEFINED,
            "UTC", DateStyle.UNDEFINED, TimeStyle.UNDEFINED, Undefined,
        )
        return holder
    }

    /**
     * Builds a holder with every field option null except an optional hour, formatted in UTC with
     * the given styles.
     */
    private fun styled(kind: Int, locale: N0.LocaleObject, dateStyle: DateStyle, timeStyle: TimeStyle, hour: N0.Hour? = null): MultiStateHolder {
        val holder = MultiStateHolder(kind, false)
        holder.configureFormat(
            locale, "", "", null, null, null, null, null, hour, null, null, null, null,
            "UTC", dateStyle, timeStyle, Undefined,
        )
        return holder
    }

    /**
     * Walks the formatted runs. Each run's first attribute key, if any, is named from the run's
     * text, and index then jumps to runLimit; literal runs between fields carry no attribute and
     * add nothing.
     */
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
        // The epoch fell on a Thursday, and with no day option, January is followed directly by
        // 1970.
        assertTrue(text, text.contains("Thursday") && text.contains("January 1970") && text.contains("Coordinated Universal Time"))
        val styledText = styled(0, IcuLocaleObject(ULocale.US), DateStyle.LONG, TimeStyle.SHORT).formatDate(0.0)
        // Midnight UTC on the US 12-hour clock shows as 12:00.
        assertTrue(styledText, styledText.contains("January 1, 1970") && styledText.contains("12:00"))
        // configureFormat rejects the numbering system, and the message quotes the name.
        val error = assertThrows(RangeErrorException::class.java) { icuFields("nope") }
        assertEquals("Invalid numbering system: nope", error.message)
    }

    @Test
    fun javaTextFormats() {
        val date = MultiStateHolder(16, false)
        date.configureFormat(
            JavaLocaleObject(Locale.US), "", "", null, null, N0.Year.NUMERIC, null, null, null, null, null, null, null,
            "UTC", null, null, Undefined,
        )
        val time = styled(16, JavaLocaleObject(Locale.US), DateStyle.UNDEFINED, TimeStyle.UNDEFINED, N0.Hour.NUMERIC)
        val both = MultiStateHolder(16, false)
        both.configureFormat(
            JavaLocaleObject(Locale.US), "", "", null, null, null, null, N0.Day.NUMERIC, N0.Hour.NUMERIC, null, null, null, null,
            "Asia/Tokyo", null, null, Undefined,
        )
        val texts = listOf(date, time, both).map { it.formatDate(0.0) }
        // Asking only for the year still gives a whole month, day and year date with no time.
        assertTrue(texts[0], texts[0].contains("January 1, 1970") && !texts[0].contains(":"))
        // An hour alone gives hour, minute and second with no date.
        assertTrue(texts[1], texts[1].contains("12:00:00") && !texts[1].contains("1970"))
        // The epoch in Tokyo, UTC+9, is 9:00:00 on January 1, 1970.
        assertTrue(texts[2], texts[2].contains("January 1, 1970") && texts[2].contains("9:00:00"))
    }

    @Test
    fun partsAreNamed() {
        assertEquals(
            listOf("month", "day", "year", "hour", "minute", "second", "dayPeriod", "timeZoneName"),
            fieldNames(styled(0, IcuLocaleObject(ULocale.US), DateStyle.MEDIUM, TimeStyle.LONG)),
        )
        // This kind names a zone part even though no zone name was requested.
        assertEquals(
            listOf("hour", "minute", "second", "dayPeriod", "timeZoneName"),
            fieldNames(styled(16, JavaLocaleObject(Locale.US), DateStyle.UNDEFINED, TimeStyle.UNDEFINED, N0.Hour.NUMERIC)),
        )
        val holder = MultiStateHolder(0, false)
        // YEAR runs with these texts are named yearName in both kinds; a MILLISECOND run is named
        // literal.
        assertEquals("yearName", holder.fieldName(android.icu.text.DateFormat.Field.YEAR, "\u7532\u5b50"))
        assertEquals("literal", holder.fieldName(android.icu.text.DateFormat.Field.MILLISECOND, "0"))
        assertEquals("yearName", MultiStateHolder(16, false).fieldName(java.text.DateFormat.Field.YEAR, "x"))
    }

    @Test
    fun styleIndexes() {
        // FULL to SHORT map to 0 to 3, the values of the DateFormat style constants; UNDEFINED has
        // no index and throws.
        assertEquals(listOf(0, 1, 2, 3), listOf(DateStyle.FULL, DateStyle.LONG, DateStyle.MEDIUM, DateStyle.SHORT).map { MultiStateHolder.dateStyleIndex(it) })
        assertEquals(listOf(0, 1, 2, 3), listOf(TimeStyle.FULL, TimeStyle.LONG, TimeStyle.MEDIUM, TimeStyle.SHORT).map { MultiStateHolder.timeStyleIndex(it) })
        assertThrows(RangeErrorException::class.java) { MultiStateHolder.dateStyleIndex(DateStyle.UNDEFINED) }
        assertThrows(RangeErrorException::class.java) { MultiStateHolder.timeStyleIndex(TimeStyle.UNDEFINED) }
    }

    @Test
    fun resolvedOptions() {
        val icu = MultiStateHolder(0, false)
        val javaText = MultiStateHolder(16, false)
        val zone = TimeZone.getDefault().id
        // Fresh holders of both kinds report the JVM default zone.
        assertEquals(listOf(zone, zone), listOf(icu.getTimeZoneId(IcuLocaleObject(ULocale.US)), javaText.getTimeZoneId(JavaLocaleObject(Locale.US))))
        // ICU calls this calendar gregorian; gregory is its BCP 47 name, as in CalendarTypes.
        assertEquals("gregory", icu.getCalendarType(IcuLocaleObject(ULocale.US)))
        assertEquals("japanese", icu.getCalendarType(IcuLocaleObject(ULocale("ja_JP@calendar=japanese"))))
        assertTrue(javaText.getCalendarType(JavaLocaleObject(Locale.US))!!.startsWith("java.util.GregorianCalendar"))
        // Both kinds give the US a 12-hour clock and Germany a 24-hour clock starting at 0.
        assertEquals(
            listOf(HourCycle.H12, HourCycle.H23, HourCycle.H12, HourCycle.H23),
            listOf(
                icu.getHourCycle(IcuLocaleObject(ULocale.US)), icu.getHourCycle(IcuLocaleObject(ULocale.GERMANY)),
                javaText.getHourCycle(JavaLocaleObject(Locale.US)), javaText.getHourCycle(JavaLocaleObject(Locale.GERMANY)),
            ),
        )
        // ICU gives Egyptian Arabic Arabic-Indic digits, while the java.util kind reports Latin
        // digits.
        assertEquals("arab", icu.getNumberingSystemName(IcuLocaleObject(ULocale("ar_EG"))))
        assertEquals("latn", javaText.getNumberingSystemName(JavaLocaleObject(Locale("ar", "EG"))))
    }
}
