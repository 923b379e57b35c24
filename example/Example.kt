/*
 * Builds holders through their public constructors and prints what each job returns. The jobs are
 * a header list made from a pair and a raw line, a cookie saved to and reloaded from a
 * CookieManager, a Swedish collation comparison, and the epoch formatted in UTC from separate
 * field options.
 */
package example

import G3.Cookie
import G3.HttpUrl
import N0.IcuLocaleObject
import android.icu.util.ULocale
import app.format.compat.MultiStateHolder
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.URI

/** Creates holders as a caller does and prints what a few jobs give back. */
fun main() {
    val headers = MultiStateHolder(6)
    headers.addHeader("Accept", "text/html")
    headers.addHeaderLine("Cache-Control: no-cache")
    println("Headers: " + headers.buildHeaders().namesAndValues.toList())

    val cookies = MultiStateHolder(CookieManager(null, CookiePolicy.ACCEPT_ALL))
    val url = HttpUrl(URI("https://example.com/"))
    cookies.saveFromResponse(url, listOf(Cookie("session", "42", 253402300799999L, "example.com", "/", false, false, false, false)))
    println("Cookies loaded: " + cookies.loadForRequest(url).map { it.name + "=" + it.value })

    val swedish = MultiStateHolder(0, false).configureCollator(IcuLocaleObject(ULocale("sv")))
    // Swedish collation sorts ä after z, so the printed number is positive; CollationTest asserts
    // the same sign.
    println("Swedish compares \u00e4 with z: " + swedish.compareStrings("\u00e4", "z"))

    val format = MultiStateHolder(0, false)
    format.configureFormat(
        IcuLocaleObject(ULocale.US), "", "", N0.Weekday.LONG, N0.Era.UNDEFINED, N0.Year.NUMERIC, N0.Month.LONG, N0.Day.UNDEFINED,
        N0.Hour.UNDEFINED, N0.Minute.UNDEFINED, N0.Second.UNDEFINED, N0.TimeZoneName.LONG, N0.HourCycle.UNDEFINED, "UTC",
        N0.DateStyle.UNDEFINED, N0.TimeStyle.UNDEFINED, N0.Undefined,
    )
    // With these options, DateFormatTest expects the text for 0.0 to contain Thursday, January
    // 1970 and Coordinated Universal Time.
    println("Date 0: " + format.formatDate(0.0))
}
