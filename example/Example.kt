package example

import G3.Cookie
import G3.HttpUrl
import N0.G_2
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

    val swedish = MultiStateHolder(0, false).configureCollator(G_2(ULocale("sv")))
    println("Swedish compares \u00e4 with z: " + swedish.compareStrings("\u00e4", "z"))

    val format = MultiStateHolder(0, false)
    format.configureFormat(
        G_2(ULocale.US), "", "", N0.q_2.LONG, N0.h_2.UNDEFINED, N0.r_2.NUMERIC, N0.m_2.LONG, N0.g_2.UNDEFINED,
        N0.j_2.UNDEFINED, N0.l_2.UNDEFINED, N0.n_2.UNDEFINED, N0.p_2.LONG, N0.k_2.UNDEFINED, "UTC",
        N0.f.UNDEFINED, N0.o_2.UNDEFINED, N0.A_2,
    )
    println("Date 0: " + format.formatDate(0.0))
}
