/*
 * Pairs a platform locale with its own map of Unicode extension keywords. setUnicodeExtensions
 * records keywords, cloneObject copies the locale and keywords into a new object, and
 * applyKeywords rebuilds the locale from them. The locale does not reflect any keyword until
 * applyKeywords runs.
 */
package N0

import android.icu.util.ULocale
import java.util.Locale

/** A locale with Unicode extension keywords set on it. */
abstract class LocaleObject {
    private val keywords = HashMap<String, String>()

    /** The platform locale. */
    abstract fun getLocale(): Any

    /** A copy of this locale with its keywords. */
    abstract fun cloneObject(): LocaleObject

    /** Sets the Unicode extension keyword [key] to [values]. */
    fun setUnicodeExtensions(key: String, values: List<String>) {
        // Values are joined with hyphens, so [a, b] stores a-b; a repeated key replaces its
        // earlier value.
        keywords[key] = values.joinToString("-")
    }

    /** The extension keywords set. */
    fun getUnicodeExtensions(): Map<String, String> = keywords

    protected fun copyKeywords(copy: LocaleObject): LocaleObject {
        // The copy fills its own map from this one, so later keyword changes on either object stay
        // separate.
        copy.keywords.putAll(keywords)
        return copy
    }
}

/** A java.util.Locale. */
class JavaLocaleObject(@JvmField var locale: Locale) : LocaleObject() {
    override fun getLocale() = locale

    override fun cloneObject() = copyKeywords(JavaLocaleObject(locale))

    /** Brings [locale] up to date with the keywords set. */
    fun applyKeywords() {
        val builder = Locale.Builder().setLocale(locale)
        // Ill-formed keys or values make the builder throw IllformedLocaleException before locale
        // is reassigned, so locale keeps its old value.
        for ((key, value) in getUnicodeExtensions()) builder.setUnicodeLocaleKeyword(key, value)
        locale = builder.build()
    }
}

/** An android.icu.util.ULocale. */
class IcuLocaleObject(@JvmField var locale: ULocale) : LocaleObject() {
    override fun getLocale() = locale

    override fun cloneObject() = copyKeywords(IcuLocaleObject(locale))

    /** Brings [locale] up to date with the keywords set. */
    fun applyKeywords() {
        val builder = ULocale.Builder().setLocale(locale)
        for ((key, value) in getUnicodeExtensions()) builder.setUnicodeLocaleKeyword(key, value)
        locale = builder.build()
    }
}
