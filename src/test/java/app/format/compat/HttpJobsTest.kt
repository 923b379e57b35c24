/*
 * Checks the HTTP jobs of MultiStateHolder. It covers header edits and validation, cookies kept
 * through a CookieHandler, quoted values and $ names, warnings when the handler fails, route
 * removal, and the thread pool built from a factory.
 */
package app.format.compat

import G3.Cookie
import G3.HttpUrl
import G3.Route
import android.util.Log
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.Callable
import java.util.concurrent.ThreadPoolExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HttpJobsTest {
    /**
     * The host keeps its capital E, yet cookies with domain example.com still load for it.
     */
    private val url = HttpUrl(URI("https://Example.com/a/b"))

    /** Answers every load with [header], or throws when it is null. */
    private class FixedHandler(private val header: String?) : CookieHandler() {
        // get answers with one Cookie header or throws IOException when header is null; put always
        // throws.
        override fun get(uri: URI, headers: Map<String, List<String>>): Map<String, List<String>> =
            mapOf("Cookie" to listOf(header ?: throw IOException("offline")))

        override fun put(uri: URI, headers: Map<String, List<String>>) = throw IOException("offline")
    }

    @Test
    fun headerList() {
        val holder = MultiStateHolder(6)
        holder.addHeader("Accept", "text/html")
        // A raw line is split at its colon and the value trimmed, giving X-Id and 7; a leading
        // colon or no colon gives an empty name.
        holder.addHeaderLine("X-Id: 7 ")
        holder.addHeaderLine(":odd")
        holder.addHeaderLine("plain")
        holder.addHeader("accept", "text/plain")
        // Lookup ignores name case and returns the last value added.
        assertEquals("text/plain", holder.getHeaderValue("ACCEPT"))
        // Removal also ignores case and drops both Accept entries.
        holder.removeHeaderPair("ACCEPT")
        assertNull(holder.getHeaderValue("accept"))
        assertEquals(listOf("X-Id", "7", "", "odd", "", "plain"), holder.buildHeaders().namesAndValues.toList())
    }

    @Test
    fun refusedHeadersAreNotAdded() {
        val holder = MultiStateHolder(6)
        assertThrows(IllegalArgumentException::class.java) { holder.addHeader("", "v") }
        assertThrows(IllegalArgumentException::class.java) { holder.addHeader("Bad Name", "v") }
        // A non-ASCII value is refused, and the message names the header.
        val error = assertThrows(IllegalArgumentException::class.java) { holder.addHeader("Name", "caf\u00e9") }
        assertTrue(error.message!!.contains("Name"))
        assertTrue(holder.buildHeaders().namesAndValues.isEmpty())
    }

    @Test
    fun cookiesSavedAndLoadedThroughCookieManager() {
        val holder = MultiStateHolder(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        holder.saveFromResponse(url, listOf(Cookie("sid", "abc", 253402300799999L, "example.com", "/", false, false, false, false)))
        val loaded = holder.loadForRequest(url).single()
        assertEquals(listOf("sid", "abc", "example.com", "/"), listOf(loaded.name, loaded.value, loaded.domain, loaded.path))
        // expired has expiry Long.MIN_VALUE, which Cookie.toString writes as max-age=0, and it
        // does not load back.
        holder.saveFromResponse(
            url,
            listOf(
                Cookie("kept", "1", 4102444800000L, "example.com", "/", true, true, true, true),
                Cookie("expired", "1", Long.MIN_VALUE, "example.com", "/", false, false, true, true),
            ),
        )
        assertEquals(setOf("sid", "kept"), holder.loadForRequest(url).map { it.name }.toSet())
        // Cookies saved for example.com are not returned for another host.
        assertTrue(holder.loadForRequest(HttpUrl(URI("https://other.org/"))).isEmpty())
    }

    @Test
    fun quotedValuesUnquotedAndDollarNamesSkipped() {
        // The header splits at semicolons and commas; names starting with $ are dropped and
        // surrounding quotes removed, leaving sid=abc and b=2.
        val loaded = MultiStateHolder(FixedHandler("\$Version=\"1\"; sid=\"abc\";\$Path=\"/\", b=2")).loadForRequest(url)
        assertEquals(listOf("sid=abc", "b=2"), loaded.map { it.name + "=" + it.value })
    }

    @Test
    fun failingHandlerIsLogged() {
        val holder = MultiStateHolder(FixedHandler(null))
        // A failing load gives an empty list, and saving an empty list still calls the handler and
        // fails, so both log a warning.
        assertTrue(holder.loadForRequest(url).isEmpty())
        holder.saveFromResponse(url, emptyList())
        // Only each entry's first line is compared, so anything after a newline is ignored; the
        // expected text shows the path as three dots.
        val logs = ShadowLog.getLogsForTag("Http").map { it.type to it.msg.lineSequence().first() }
        assertEquals(
            listOf(Log.WARN to "Loading cookies failed for https://Example.com/...", Log.WARN to "Saving cookies failed for https://Example.com/..."),
            logs,
        )
    }

    @Test
    fun removeRouteKeepsTheOthers() {
        val holder = MultiStateHolder(11)
        // For kind 11 the holder's value is the route set itself, so removeRoute's effect shows in
        // routes.
        val routes = holder.value as MutableSet<Route>
        routes.add(Route(InetSocketAddress.createUnresolved("a", 80)))
        routes.add(Route(InetSocketAddress.createUnresolved("b", 80)))
        // Route is a data class, so a new equal instance matches the stored one.
        holder.removeRoute(Route(InetSocketAddress.createUnresolved("a", 80)))
        assertEquals(setOf(Route(InetSocketAddress.createUnresolved("b", 80))), routes)
    }

    @Test
    fun poolRunsOnFactoryThreads() {
        val pool = MultiStateHolder(H3.NamedThreadFactory("pool", true)).value as ThreadPoolExecutor
        // The task runs on a thread from NamedThreadFactory, so it carries that name and daemon
        // flag.
        val thread = pool.submit(Callable { Thread.currentThread() }).get()
        assertEquals("pool", thread.name)
        assertTrue(thread.isDaemon)
    }
}
