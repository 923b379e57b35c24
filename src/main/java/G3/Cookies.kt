package G3

import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Cookie jar: loads the cookies for a request and saves those of a response. */
interface s_2 {
    fun c(url: y_2): List<r_2>

    fun f(url: y_2, list: List<r_2>)
}

/** An http or https URL; [e] is its host. */
class y_2(private val uri: URI) {
    @JvmField
    val e: String = uri.host

    fun g(): URI = uri

    override fun toString() = uri.toString()
}

/** Builder of [y_2]. */
class x_2 {
    private var uri: URI? = null

    /** Resolves [input] against [base]; IllegalArgumentException when it cannot. */
    fun e(base: y_2, input: String): x_2 {
        uri = base.g().resolve(input)
        return this
    }

    fun a() = y_2(uri!!)
}

/** A cookie. */
class r_2(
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
    fun a(forObsoleteRfc2965: Boolean): String {
        val text = StringBuilder(name).append('=').append(value)
        if (persistent) {
            if (expiresAt == Long.MIN_VALUE) {
                text.append("; max-age=0")
            } else {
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
