/*
 * Models URLs and cookies for a cookie jar, which loads cookies for a request URL and saves those
 * of a response. HttpUrl wraps a java.net.URI, HttpUrlBuilder resolves relative input against one,
 * and Cookie renders itself as Set-Cookie text.
 */
package G3

import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Cookie jar: loads the cookies for a request and saves those of a response. */
interface CookieJar {
    fun loadForRequest(url: HttpUrl): List<Cookie>

    fun saveFromResponse(url: HttpUrl, list: List<Cookie>)
}

/** An http or https URL. */
class HttpUrl(private val uri: URI) {
    /**
     * The URI must have a host, since a null host fails this non-null field at construction;
     * letter case is kept as given.
     */
    @JvmField
    val host: String = uri.host

    fun toUri(): URI = uri

    override fun toString() = uri.toString()
}

/** Builder of [HttpUrl]. */
class HttpUrlBuilder {
    private var uri: URI? = null

    /** Resolves [input] against [base]; IllegalArgumentException when it cannot. */
    fun parse(base: HttpUrl, input: String): HttpUrlBuilder {
        // With base path /a/b, input c resolves to /a/c, and input /c resolves to /c.
        uri = base.toUri().resolve(input)
        return this
    }

    /**
     * Call parse first; until then uri is null and build throws NullPointerException.
     */
    fun build() = HttpUrl(uri!!)
}

/** A cookie. */
class Cookie(
    val name: String,
    val value: String,
    val expiresAt: Long,
    val domain: String,
    val path: String,
    val secure: Boolean,
    val httpOnly: Boolean,
    val persistent: Boolean,
    val hostOnly: Boolean,
) {
    /** The Set-Cookie header text of this cookie. */
    fun toString(forObsoleteRfc2965: Boolean): String {
        val text = StringBuilder(name).append('=').append(value)
        // Only persistent cookies get an expiry. The test cookie expired=1 with Long.MIN_VALUE,
        // path / and hostOnly set renders as expired=1; max-age=0; path=/.
        if (persistent) {
            if (expiresAt == Long.MIN_VALUE) {
                text.append("; max-age=0")
            } else {
                // A new formatter per call, in US locale and GMT, keeps day and month names in
                // English and avoids sharing a SimpleDateFormat, which is not thread-safe.
                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT")
                text.append("; expires=").append(format.format(Date(expiresAt)))
            }
        }
        if (!hostOnly) {
            text.append("; domain=")
            if (forObsoleteRfc2965) text.append('.')
            text.append(domain)
        }
        text.append("; path=").append(path)
        if (secure) text.append("; secure")
        if (httpOnly) text.append("; httponly")
        return text.toString()
    }
}
