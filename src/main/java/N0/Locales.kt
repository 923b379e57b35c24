package N0

import android.icu.util.ULocale
import java.util.Locale

/** A locale with Unicode extension keywords set on it. */
abstract class b {
    private val keywords = HashMap<String, String>()

    /** The platform locale. */
    abstract fun f(): Any

    /** A copy of this locale with its keywords. */
    abstract fun c(): b

    /** Sets the Unicode extension keyword [key] to [values]. */
    fun e(key: String, values: List<String>) {
        keywords[key] = values.joinToString("-")
    }

    /** The extension keywords set. */
    fun a(): Map<String, String> = keywords

    protected fun copyKeywords(copy: b): b {
        copy.keywords.putAll(keywords)
        return copy
    }
}

/** A java.util.Locale. */
class F_2(@JvmField var a: Locale) : b() {
    override fun f() = a

    override fun c() = copyKeywords(F_2(a))

    /** Brings [a] up to date with the keywords set. */
    fun h() {
        val builder = Locale.Builder().setLocale(a)
        for ((key, value) in a()) builder.setUnicodeLocaleKeyword(key, value)
        a = builder.build()
    }
}

/** An android.icu.util.ULocale. */
class G_2(@JvmField var a: ULocale) : b() {
    override fun f() = a

    override fun c() = copyKeywords(G_2(a))

    /** Brings [a] up to date with the keywords set. */
    fun h() {
        val builder = ULocale.Builder().setLocale(a)
        for ((key, value) in a()) builder.setUnicodeLocaleKeyword(key, value)
        a = builder.build()
    }
}
