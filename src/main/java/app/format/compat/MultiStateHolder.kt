/*
 * Bundles many unrelated roles into one object: the integer kind chosen at construction decides
 * what value holds, and each method casts value to the type its role expects, so calling a method
 * meant for another role fails with a ClassCastException. Roles include a flat name/value header
 * list, an image-reference cache map, a bridge between an HTTP cookie jar and a java.net
 * CookieHandler, collators and date formatters (kinds 14 and 16 use java.text, other kinds
 * android.icu), a task wrapper, a route set, view accessibility actions and an insets listener.
 * Collator setters return this for chaining and need configureCollator to have filled value first;
 * the date methods likewise need configureFormat first.
 */
package app.format.compat

import G3.CookieJar
import G3.Headers
import G3.HttpUrl

import I.AccessibilityViewCommand

import N0.CalendarTypes
import N0.IcuDateFormats
import N0.IcuHelpers
import N0.IcuLocaleObject
import N0.JavaLocaleObject
import N0.Null
import N0.RangeErrorException

import T0.n_2

import android.content.ClipDescription
import android.icu.text.NumberingSystem
import android.icu.text.SimpleDateFormat
import android.icu.util.ULocale
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.runtime.ReactHostImpl
import com.google.android.material.behavior.SwipeDismissBehavior

import java.io.IOException
import java.net.CookieHandler
import java.text.AttributedCharacterIterator
import java.text.Collator
import java.text.DateFormat
import java.text.RuleBasedCollator
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holder whose behavior is selected by [kind]; [value] keeps the state used by that kind.
 */
class MultiStateHolder : OnApplyWindowInsetsListener, AccessibilityViewCommand, G2.DebuggerResumeListener, CookieJar, M2.g_2,
    I.d_2, s0.LeakHandler, p1.c_2 {
    /**
     * Role selector, fixed once a constructor sets it; the when blocks below test it against 14,
     * 16 and 3 to pick an implementation.
     */
    @JvmField
    val kind: Int

    /**
     * State for the current role; its runtime type must match the cast used by the methods of that
     * role, and it is reassigned by configureCollator and configureFormat.
     */
    @JvmField
    var value: Any? = null

    /**
     * Builds default state for kinds that need no arguments: kind 6 gets a header list sized for
     * 20 entries (10 name/value pairs), 11 an insertion-ordered set, 26 a synchronized list and 29
     * a new task; any kind not listed falls to the else branch and gets a connection pool, with no
     * error for an unexpected number.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> value = ArrayList<String>(20)
            8 -> value = G3.b.f
            11 -> value = LinkedHashSet<Any?>()
            26 -> value =
                Collections.synchronizedList(ArrayList<Any?>())
            29 -> value = X1.Task()
            else -> value = K3.ConnectionPool(
                J3.TaskRunner.INSTANCE, TimeUnit.MINUTES
            )
        }
    }

    /**
     * Wraps state the caller already built; nothing checks that value has the type the kind's
     * methods will cast it to.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * The flag is not used and value stays null, so methods that cast value fail until something
     * assigns it; configureCollator and configureFormat do, and strengthLevel returns LOCALE while
     * it is still null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 10 executor with no core threads and no practical thread limit; the SynchronousQueue
     * holds no tasks, so each submission is handed to an idle thread or starts a new one, and idle
     * threads end after 60 seconds.
     */
    constructor(threadFactory: H3.NamedThreadFactory) {
        kind = 10
        value = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory
        )
    }

    /**
     * Kind 24 holds another MultiStateHolder of kind 23 built around the container, so value here
     * is itself a holder rather than the container.
     */
    constructor(container: n_2) {
        kind = 24
        value = MultiStateHolder(23, container)
    }

    /**
     * Kind 9 chooses the content-info implementation by API level: 25 (N_MR1) and above gets the
     * API 25 class, lower levels the base class; linkUri may be null on either path.
     */
    constructor(
        contentUri: Uri,
        description: ClipDescription,
        linkUri: Uri?) {
        kind = 9
        value =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) J.InputContentInfoApi25Impl(contentUri, description, linkUri)
            else J.InputContentInfoBaseImpl(contentUri, description, linkUri)
    }

    /**
     * Kind 19 checks for null before the helper is created, so a null editText stops construction
     * with the given message.
     */
    constructor(editText: EditText?) {
        kind = 19
        C0.Preconditions.checkNotNull(editText, "editText cannot be null")
        value = S0.EmojiEditTextHelper(editText)
    }

    /**
     * Kind 20 applies the same null check to the text view before wrapping it.
     */
    constructor(textView: TextView?) {
        kind = 20
        C0.Preconditions.checkNotNull(textView, "textView cannot be null")
        value = R.EmojiTextViewHelper(textView)
    }

    /**
     * Kind 7 stores the handler that loadForRequest and saveFromResponse delegate to.
     */
    constructor(cookieHandler: CookieHandler) {
        kind = 7
        value = cookieHandler
    }

    /**
     * Logs the cache map size at verbose level; synchronized on this like the other cache methods,
     * so the count is read while no other cache method is changing the map.
     */
    @Synchronized
    fun logEntryCount() {
        p0.FLog.v(
            "Count = %d",
            (value as HashMap<*, *>)
                .size,
            MultiStateHolder::class.java
        )
    }

    /**
     * Removes the entry for key only if it still shares the same underlying bytes as oldResult, so
     * an entry replaced after oldResult was read is kept; an invalid oldResult is rejected with
     * IllegalArgumentException before any lookup.
     */
    @Synchronized
    fun removeCachedEntry(
        key: j0.CacheKey,
        oldResult: Z0.EncodedImage,
    ) {
        if (!Z0.EncodedImage.isValid(oldResult)) {
            throw IllegalArgumentException()
        }
        val map = value as HashMap<Any?, Z0.EncodedImage?>
        // An absent key returns before the try block, so nothing is cloned or closed and no count
        // is logged.
        val found = map[key]
            ?: return
        // Temporary clones let both byte references be read with get(); if either clone is null
        // the comparison below treats it as no match and keeps the entry.
        val foundRef = s0.CloseableReference.cloneOrNull(found.bytesRef)
        val oldResultRef = s0.CloseableReference.cloneOrNull(oldResult.bytesRef)
        try {
            // Identity comparison: two entries holding equal bytes in different buffers do not
            // count as the same, so the entry stays.
            if (null == foundRef || null == oldResultRef || foundRef.get() !== oldResultRef.get()) {
                return
            }
            map.remove(key)
        } finally {
            // The finally block releases both temporary clones on every path, including the early
            // return above.
            s0.CloseableReference.closeSafely(oldResultRef)
            s0.CloseableReference.closeSafely(foundRef)
            Z0.EncodedImage.closeSafely(found)
        }
        // Reached only after an actual removal; the return inside try leaves the method after
        // finally runs, skipping this log.
        logEntryCount()
    }

    /**
     * Removes every pair whose name matches, ignoring case. Trace with ["A","1","b","2","a","3"]
     * and "a": i=0 matches, two removals leave ["b","2","a","3"], i goes to -2 then 0; "b" does
     * not match, i=2 matches, leaving ["b","2"]; i ends at 2 and the loop stops.
     */
    fun removeHeaderPair(name: String) {
        val header = value as ArrayList<String>
        var i = 0
        while (i < header.size) {
            // Each entry is a name followed by its value.
            if (name.equals(
                    header[i],
                    ignoreCase = true
                )) {
                // The first removal drops the name; the value then shifts into index i, so the
                // second removal at the same index drops it.
                header.removeAt(
                    i
                )
                header.removeAt(
                    i
                )
                // Steps back so the following += 2 revisits index i, which now holds the next pair
                // after the shift.
                i -= 2
            }
            i += 2
        }
    }

    /**
     * Requires a task in value (kind 29); trySetCancelled reports false when the task already
     * finished, which becomes an IllegalStateException here.
     */
    fun checkCancellable() {
        if (!(value as X1.Task).trySetCancelled()) {
            throw IllegalStateException(
                "Cannot cancel a completed task."
            )
        }
    }

    /**
     * Chooses case ordering by the enum's declaration position: 0 upper first, 1 lower first,
     * anything else the collator default. Kind 14 (java.text) has no such setting, so the call is
     * ignored and only this is returned.
     */
    fun setCaseFirst(caseFirst: N0.CaseFirst): MultiStateHolder {
        when (kind) {
            14 -> {}
            else -> when (caseFirst.ordinal) {
                0 -> IcuHelpers.setUpperCaseFirst(value as android.icu.text.RuleBasedCollator)
                1 -> IcuHelpers.setLowerCaseFirst(value as android.icu.text.RuleBasedCollator)
                else -> (value as android.icu.text.RuleBasedCollator).setCaseFirstDefault()
            }
        }
        return this
    }

    /**
     * Completes the task with an error; the complete flag is tested and set under task.lock, so of
     * two concurrent completions only one gets past the check and the other falls through to the
     * exception.
     */
    fun setError(e: Exception?) {
        val task = value as X1.Task
        synchronized(task.lock) {
            if (!task.complete) {
                task.complete = true
                task.error = e
                (task.lock as java.lang.Object).notifyAll()
                task.runContinuations()
                return
            }
        }
        // Reached only when the task was already complete, after the synchronized block has
        // released the lock.
        throw IllegalStateException("Cannot set the error on a completed task.")
    }

    /**
     * Only true changes anything; false leaves whatever normalization the collator already has,
     * such as what setDefaults set in configureCollator. Kind 14 ignores the call.
     */
    fun setNormalization(normalization: Boolean): MultiStateHolder {
        when (kind) {
            14 -> {}
            else -> if (normalization) {
                IcuHelpers.enableNormalization(value as android.icu.text.RuleBasedCollator)
            }
        }
        return this
    }

    /**
     * As with normalization, false leaves the collator untouched and kind 14 ignores the call;
     * true makes digit runs compare by numeric value, so "2" sorts before "10".
     */
    fun setNumericCollation(numericCollation: Boolean): MultiStateHolder {
        when (kind) {
            14 -> {}
            else -> if (numericCollation) (value as android.icu.text.RuleBasedCollator).setNumericCollation(
                true
            )
        }
        return this
    }

    /**
     * Requires a task in value; trySetResult reports false when the task already finished, which
     * becomes an IllegalStateException.
     */
    fun setResult(result: Any?) {
        if (!(value as X1.Task).trySetResult(result)) {
            throw IllegalStateException(
                "Cannot set the result of a completed task."
            )
        }
    }

    /**
     * Maps the sensitivity's declaration position to a collator strength. Position 2 differs by
     * backend: java.text has no case level, while ICU uses primary strength plus case level, so
     * "a" and "A" compare unequal but "a" and "á" compare equal. Positions above 3 change nothing.
     */
    fun setStrengthLevel(level: N0.Sensitivity): MultiStateHolder {
        when (kind) {
            14 -> {
                when (level.ordinal) {
                    0 -> (value as RuleBasedCollator).strength = Collator.PRIMARY
                    1 -> (value as RuleBasedCollator).strength = Collator.SECONDARY
                    // java.text collators have no case level, so this falls back to the primary strength
                    2 -> (value as RuleBasedCollator).strength = Collator.PRIMARY
                    3 -> (value as RuleBasedCollator).strength = Collator.TERTIARY
                }
            }
            else -> when (level.ordinal) {
                0 -> IcuHelpers.setPrimaryStrength(value as android.icu.text.RuleBasedCollator)
                1 -> IcuHelpers.setSecondaryStrength(value as android.icu.text.RuleBasedCollator)
                2 -> {
                    IcuHelpers.setPrimaryStrength(value as android.icu.text.RuleBasedCollator)
                    IcuHelpers.enableCaseLevel(value as android.icu.text.RuleBasedCollator)
                }
                3 -> IcuHelpers.setTertiaryStrength(value as android.icu.text.RuleBasedCollator)
            }
        }
        return this
    }

    /**
     * Must run on the UI thread, which the assert checks; value must be the React host, and the
     * resume command is sent only when it has an inspector target.
     */
    override fun onResume() {
        UiThreadUtil.assertOnUiThread()
        (value as ReactHostImpl).reactHostInspectorTarget?.sendDebuggerResumeCommand()
    }

    /**
     * Logs identity hashes of this holder and of the reference in hexadecimal, the class name of
     * the held object or a null marker, and the captured stack trace when one was recorded,
     * otherwise an empty trace.
     */
    override fun reportLeak(
        reference: s0.SharedReference,
        requestStackTrace: Throwable?,
    ) {
        val bitmap = reference.get()
        val bitmapInfo = (if (null == bitmap) "<value is null>" else bitmap.javaClass.name)
        p0.FLog.w(
            "Fresco",
            "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(
                this
            ),
            System.identityHashCode(reference),
            bitmapInfo,
            if (null == requestStackTrace)
                ""
            else
                Log.getStackTraceString(requestStackTrace)
        )
    }

    /**
     * Asks the CookieHandler for cookie headers, passing no request headers. On IOException the
     * URL is logged with its path replaced by "/..." so the request path is kept out of the log,
     * and an empty list is returned instead of throwing.
     */
    override fun loadForRequest(url: HttpUrl): List<G3.Cookie> {
        val cookieHeaders: Map<String, List<String>>
        try {
            cookieHeaders = (value as CookieHandler).get(url.toUri(), emptyMap())
        } catch (e: IOException) {
            var redactedBuilder: G3.HttpUrlBuilder?
            try {
                redactedBuilder = G3.HttpUrlBuilder()
                redactedBuilder.parse(url, "/...")
            } catch (e1: IllegalArgumentException) {
                redactedBuilder = null
            }
            val redacted = redactedBuilder?.build()
            P3.Platform.log("Loading cookies failed for " + redacted!!, Log.WARN, e)
            return emptyList()
        }
        var cookies: ArrayList<G3.Cookie>? = null
        for ((key, headerValues) in cookieHeaders) {
            // Only "Cookie" and "Cookie2" entries, in any letter case, are parsed; every other
            // header key from the handler is skipped.
            if (!"Cookie".equals(key, ignoreCase = true) && !"Cookie2".equals(key, ignoreCase = true)) {
                continue
            }
            if (headerValues.isNotEmpty()) {
                for (header in headerValues) {
                    if (cookies == null) {
                        cookies = ArrayList()
                    }
                    // Split the header into name=value pairs separated by ';' or ','.
                    val parsed = ArrayList<G3.Cookie>()
                    val length = header.length
                    var pos = 0
                    while (pos < length) {
                        val pairEnd = H3.Util.delimiterOffset(header, ";,", pos, length)
                        val equalsSign = H3.Util.delimiterOffset(header, '=', pos, pairEnd)
                        val name = H3.Util.trimSubstring(pos, equalsSign, header)
                        if (!name.startsWith("$")) {
                            var cookieValue = if (equalsSign < pairEnd) {
                                H3.Util.trimSubstring(equalsSign + 1, pairEnd, header)
                            } else {
                                ""
                            }
                            // Strips one pair of enclosing double quotes; the length check keeps a
                            // single quote character from becoming an invalid substring range.
                            if (cookieValue.length >= 2 && cookieValue.startsWith("\"") && cookieValue.endsWith("\"")) {
                                cookieValue = cookieValue.substring(1, cookieValue.length - 1)
                            }
                            // These checks run after quote removal, so b=" x" becomes " x" and
                            // throws IllegalArgumentException out of loadForRequest rather than
                            // being skipped.
                            if (name.trim() != name) {
                                throw IllegalArgumentException("name is not trimmed")
                            }
                            if (cookieValue.trim() != cookieValue) {
                                throw IllegalArgumentException("value is not trimmed")
                            }
                            // Every cookie takes its domain from the request host; a host that
                            // canonicalizes to null throws IllegalArgumentException.
                            val domain = url.host
                            val canonicalDomain = P3.Hostnames.toCanonicalHost(domain)
                                ?: throw IllegalArgumentException("unexpected domain: $domain")
                            // Each parsed cookie gets the same fixed expiry constant and path "/"
                            // regardless of what the handler returned, because the header carries
                            // only names and values.
                            parsed.add(
                                G3.Cookie(
                                    name, cookieValue, 253402300799999L, canonicalDomain, "/",
                                    false, false, false, false
                                )
                            )
                        }
                        // Moves past the delimiter so the next pair starts after the ';' or ','.
                        pos = pairEnd + 1
                    }
                    cookies.addAll(parsed)
                }
            }
        }
        // Callers get a read-only view, or an empty list when no Cookie or Cookie2 values were
        // present.
        return if (cookies != null) {
            Collections.unmodifiableList(cookies)
        } else {
            emptyList()
        }
    }

    /**
     * Kind 3 dismisses a swipeable view; every other kind treats value as a drawer layout. Returns
     * true only when the action was carried out.
     */
    override fun perform(view: View): Boolean {
        var handled = false
        when (kind) {
            3 -> {
                val behavior = value as SwipeDismissBehavior<*>
                if (behavior.canSwipeDismissView(view)) {
                    val isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
                    val direction = behavior.swipeDirection
                    view.offsetLeftAndRight(
                        if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                    )
                    view.alpha = 0.0f
                    // The view is already hidden by the offset and zero alpha before the listener,
                    // if any, is told.
                    behavior.listener?.onDismiss(view)
                    handled = true
                }
                return handled
            }
            else -> {
                val drawer = value as P.DrawerLayout
                // Closes only views the layout recognizes as drawers whose lock mode is not 2;
                // otherwise returns false.
                if (P.DrawerLayout.isDrawerView(view) && drawer.getDrawerLockMode(view) != 2) {
                    drawer.closeDrawer(view)
                    handled = true
                }
                return handled
            }
        }
    }

    override fun e() {
    }

    /**
     * Serializes every cookie with toString(true) into one Set-Cookie list and hands it to the
     * CookieHandler for the URL; on IOException the URL is logged with its path replaced by "/..."
     * and the failure is not rethrown.
     */
    override fun saveFromResponse(
        url: HttpUrl,
        list: List<G3.Cookie>,
    ) {
        val rawCookies =
            ArrayList<String>()
        for (cookie in list) {
            rawCookies.add(
                cookie.toString(true)
            )
        }
        val multimap: Map<String, List<String>> =
            mapOf(
                "Set-Cookie" to
                    rawCookies
            )
        try {
            (value as CookieHandler)
                .put(
                    url.toUri(),
                    multimap
                )
        } catch (e: IOException) {
            var redactedBuilder: G3.HttpUrlBuilder?
            try {
                redactedBuilder = G3.HttpUrlBuilder()
                redactedBuilder.parse(url, "/...")
            } catch (e1: IllegalArgumentException) {
                redactedBuilder = null
            }
            val redacted = redactedBuilder?.build()
            P3.Platform.log("Saving cookies failed for " + redacted!!, Log.WARN, e)
        }
    }

    /**
     * Runs checkName and checkValue before appending; addHeaderLine and appendPair do not run
     * these checks.
     */
    fun addHeader(
        name: String,
        value: String,
    ) {
        com.facebook.react.uimanager.H_2.checkName(name)
        com.facebook.react.uimanager.H_2.checkValue(value, name)
        appendPair(
            name,
            value
        )
    }

    /**
     * Searches for ':' from index 1, so a leading colon is not treated as a separator:
     * ":authority:x" splits at index 10 into ":authority" and "x". Lines with no later colon take
     * the fixed names passed below. An empty line throws at line[0].
     */
    fun addHeaderLine(line: String) {
        val index =
            line.indexOf(':', 1)
        if (index != -1) {
            val name =
                line.substring(
                    0, index
                )
            val value =
                line.substring(
                    index + 1
                )
            appendPair(
                name,
                value
            )
        } else if (line[0] == ':') {
            appendPair(
                "",
                line.substring(
                    1
                )
            )
        } else {
            appendPair(
                "",
                line
            )
        }
    }

    /**
     * Keeps the insets only while the app bar fits system windows and stores null otherwise; work
     * runs only when that value changed. Drawing stays enabled only when a status bar foreground
     * exists and the top inset is above 0. The insets are always returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = value as C2.AppBarLayout
        val newInsets: WindowInsetsCompat? = if (ViewCompat.getFitsSystemWindows(appBar)) {
            insets
        } else {
            null
        }
        if (!H.ObjectsCompat.equals(appBar.lastInsets, newInsets)) {
            appBar.lastInsets = newInsets
            appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.getTopInset() > 0))
            appBar.requestLayout()
        }
        return insets
    }

    /**
     * Stores the name as given and the value trimmed, so ("X", "  v ") appends "X" then "v"; pairs
     * stay adjacent, which removeHeaderPair and getHeaderValue rely on.
     */
    fun appendPair(name: String, value: String) {
        val header = this.value as ArrayList<String>
        header.add(name)
        header.add(value.trim())
    }

    /**
     * The array alternates name, value, name, value, matching the order appendPair writes.
     */
    fun buildHeaders(): Headers {
        val namesAndValues = (value as ArrayList<String>).toTypedArray()
        return Headers(namesAndValues)
    }

    /**
     * Copies and clears the map under the lock, then closes the copied entries after releasing it,
     * so close work never runs while holding this monitor; null entries are skipped.
     */
    fun clearAll() {
        val references = synchronized(this) {
            val map = value as HashMap<Any?, Z0.EncodedImage?>
            val copy = ArrayList(map.values)
            map.clear()
            copy
        }
        for (i in 0 until references.size) {
            references[i]?.close()
        }
    }

    /**
     * Kind 14 compares with the java.text collator, other kinds with the ICU one;
     * configureCollator must have set value first.
     */
    fun compareStrings(str1: String?, str2: String?): Int {
        return when (kind) {
            14 -> (value as RuleBasedCollator).compare(str1, str2)
            else -> (value as android.icu.text.RuleBasedCollator).compare(
                str1,
                str2
            )
        }
    }

    /**
     * Applies the locale keywords before creating the collator so they shape it, then stores the
     * collator in value. The ICU path also runs setDefaults, giving the later setters a fixed
     * starting state; returns this for chaining.
     */
    @Throws(RangeErrorException::class)
    fun configureCollator(obj: N0.LocaleObject): MultiStateHolder {
        when (kind) {
            14 -> {
                val localeObject = (obj as JavaLocaleObject)
                localeObject.applyKeywords()
                value =
                    Collator.getInstance(localeObject.locale) as RuleBasedCollator
            }
            else -> {
                val localeObject = (obj as IcuLocaleObject)
                localeObject.applyKeywords()
                val collator =
                    android.icu.text.Collator.getInstance(localeObject.locale) as android.icu.text.RuleBasedCollator
                value = collator
                IcuHelpers.setDefaults(collator)
            }
        }
        return this
    }

    /**
     * Builds the date formatter for value. Kind 16 uses java.text; other kinds build an ICU
     * pattern or skeleton from the field options or from date and time styles, then apply
     * calendar, numbering system and time zone.
     */
    @Throws(RangeErrorException::class)
    fun configureFormat(
        obj: N0.LocaleObject,
        skeleton: String,
        numSysName: String,
        weekday: N0.Weekday?,
        era: N0.Era?,
        year: N0.Year?,
        month: N0.Month?,
        day: N0.Day?,
        hour: N0.Hour?,
        minute: N0.Minute?,
        second: N0.Second?,
        zone: N0.TimeZoneName?,
        hourCycle: N0.HourCycle?, timeZoneStr: String?,
        dateStyle: N0.DateStyle?,
        timeStyle: N0.TimeStyle?,
        hour12: Any?,
    ) {
        when (kind) {
            16 -> {
                // The skeleton and numbering system are written into obj's extensions before
                // getLocale is read below, so the java format is created with them.
                if (skeleton.isNotEmpty()) {
                    val kwValues =
                        ArrayList<String>()
                    kwValues.add(
                        skeleton
                    )
                    obj.setUnicodeExtensions(
                        "",
                        kwValues
                    )
                }
                if (numSysName.isNotEmpty()) {
                    val localeNumberingSystemKW =
                        ArrayList<String>()
                    localeNumberingSystemKW.add(
                        numSysName
                    )
                    obj.setUnicodeExtensions(
                        "",
                        localeNumberingSystemKW
                    )
                }
                val hasCalendarFields =
                    year != null || month != null || day != null
                val hasTimeFields =
                    hour != null || minute != null || second != null
                // Only year, month, day, hour, minute and second pick the format; weekday, era and
                // zone play no part here. With none of them set, value keeps what it held before.
                // Example: year and hour set gives a FULL date-time format.
                if (hasCalendarFields && hasTimeFields) {
                    // Date and Time.
                    value = DateFormat.getDateTimeInstance(
                        DateFormat.FULL,
                        DateFormat.FULL,
                        obj.getLocale() as Locale
                    )
                } else if (hasCalendarFields) {
                    // Date only.
                    value = DateFormat.getDateInstance(
                        DateFormat.FULL,
                        obj.getLocale() as Locale
                    )
                } else if (hasTimeFields) {
                    // Time only.
                    value = DateFormat.getTimeInstance(
                        DateFormat.FULL,
                        obj
                            .getLocale() as Locale
                    )
                }
                // The zone is applied only when timeZoneStr is neither the Null nor the Undefined
                // marker.
                val timeZoneObject: Any? = timeZoneStr
                if (timeZoneObject !is Null
                    && timeZoneObject !is N0.Undefined
                ) {
                    val tz =
                        TimeZone.getTimeZone(timeZoneStr)
                    (value as DateFormat).timeZone = tz
                }
            }
            else -> {
                val patternText = StringBuilder()

                // With neither style set, every option must be non-null and its position picks a
                // letter run, e.g. weekday 1, year 0, month 3, day 1 give "EEEyyyyMMMdd". Any
                // position outside those handled throws IllegalArgumentException.
                if (dateStyle == N0.DateStyle.UNDEFINED && timeStyle == N0.TimeStyle.UNDEFINED) {
                    // Pattern built from the individual field options
                    patternText.append(
                        when (weekday!!.ordinal) {
                            0 -> "EEEE"
                            1 -> "EEE"
                            2 -> "EEEEE"
                            3 -> ""
                            else -> throw IllegalArgumentException()
                        }
                    )
                    patternText.append(
                        when (era!!.ordinal) {
                            0 -> "GGGG"
                            1 -> "GGG"
                            2 -> ""
                            3 -> ""
                            else -> throw IllegalArgumentException()
                        }
                    )
                    patternText.append(when (year!!.ordinal) {
                        0 -> "yyyy"
                        1 -> "yy"
                        2 -> ""
                        else -> throw IllegalArgumentException()
                    })
                    patternText.append(when (month!!.ordinal) {
                        0 -> ""
                        1 -> "MM"
                        2 -> "MMMM"
                        3 -> "MMM"
                        4 -> "MMMMM"
                        5 -> ""
                        else -> throw IllegalArgumentException()
                    })
                    patternText.append(when (day!!.ordinal) {
                        0 -> ""
                        1 -> "dd"
                        2 -> ""
                        else -> throw IllegalArgumentException()
                    })
                    // The hour letters depend on hourCycle: H11 or H12 selects "hh", any other
                    // cycle "kk".
                    patternText.append(
                        if (hourCycle != N0.HourCycle.H11 && hourCycle != N0.HourCycle.H12) {
                            when (hour!!.ordinal) {
                                0 -> ""
                                1 -> "kk"
                                2 -> ""
                                else -> throw IllegalArgumentException()
                            }
                        } else {
                            when (hour!!.ordinal) {
                                0 -> ""
                                1 -> "hh"
                                2 -> ""
                                else -> throw IllegalArgumentException()
                            }
                        }
                    )
                    patternText.append(when (minute!!.ordinal) {
                        0 -> ""
                        1 -> "mm"
                        2 -> ""
                        else -> throw IllegalArgumentException()
                    })
                    patternText.append(when (second!!.ordinal) {
                        0 -> ""
                        1 -> "ss"
                        2 -> ""
                        else -> throw IllegalArgumentException()
                    })
                    // Zone positions 0, 1 and 2 select "zzzz", "OOOO" and "vvvv"; 3 to 6 add
                    // nothing.
                    patternText.append(when (zone!!.ordinal) {
                        0 -> "zzzz"
                        1 -> "OOOO"
                        2 -> "vvvv"
                        3 -> ""
                        4 -> ""
                        5 -> ""
                        6 -> ""
                        else -> throw IllegalArgumentException()
                    })
                } else {
                    // Pattern built using style
                    patternText.append(
                        (
                            (if (dateStyle == N0
                                    .DateStyle
                                    .UNDEFINED
                            ) android.icu.text.DateFormat.getTimeInstance(
                                timeStyleIndex(
                                    timeStyle!!
                                ),
                                obj
                                    .getLocale() as ULocale
                            )
                            else if (timeStyle == N0
                                    .TimeStyle
                                    .UNDEFINED
                            ) android.icu.text.DateFormat.getDateInstance(
                                dateStyleIndex(
                                    dateStyle!!
                                ),
                                obj
                                    .getLocale() as ULocale
                            )
                            else android.icu.text.DateFormat.getDateTimeInstance(
                                dateStyleIndex(
                                    dateStyle!!
                                ),
                                timeStyleIndex(
                                    timeStyle!!
                                ),
                                obj
                                    .getLocale() as ULocale
                            )) as SimpleDateFormat

                            ).toLocalizedPattern())
                    // Pattern hour cycle handling.
                    val hourCycleKW =
                        obj.getUnicodeExtensions()
                    if (hourCycleKW.containsKey("")) {
                        val hourCycleKeyword = hourCycleKW[""]
                        if (hourCycleKeyword !== "" && hourCycleKeyword !== "") {
                            if (hourCycleKeyword === "" || hourCycleKeyword === "") {
                                replaceChars(patternText, charArrayOf(), 'k')
                            }
                        } else {
                            replaceChars(patternText, charArrayOf(), 'h')
                        }
                    }
                    // Adjustments run in a fixed order: the locale's keyword first, then
                    // hourCycle, then hour12, which counts only when it is neither the Null nor
                    // the Undefined marker and is then read as a Boolean.
                    if (hourCycle != N0.HourCycle.H11 && hourCycle != N0.HourCycle.H12) {
                        if (hourCycle == N0.HourCycle.H23 || hourCycle == N0.HourCycle.H24) {
                            replaceChars(patternText, charArrayOf(), 'k')
                        }
                    } else {
                        replaceChars(patternText, charArrayOf(), 'h')
                    }
                    if (hour12 !is Null && hour12 !is N0.Undefined) {
                        if (hour12 as Boolean) {
                            replaceChars(patternText, charArrayOf(), 'h')
                        } else {
                            replaceChars(patternText, charArrayOf(), 'k')
                        }
                    }
                }
                // A non-empty skeleton adds its keyword to a clone of obj, not obj itself, and a
                // calendar built from that clone later makes the pattern be used as a fixed
                // pattern; with no skeleton the text is treated as a skeleton.
                val pattern = patternText.toString()
                val calendar: android.icu.util.Calendar?
                if (skeleton.isNotEmpty()) {
                    val kwValues =
                        ArrayList<String>()
                    kwValues.add(
                        skeleton
                    )
                    val calendarLocale = obj.cloneObject()
                    calendarLocale
                        .setUnicodeExtensions(
                            "",
                            kwValues
                        )
                    calendar =
                        android.icu.util.Calendar.getInstance(calendarLocale.getLocale() as ULocale)
                } else {
                    calendar = null
                }
                // An unknown numbering system, whether ICU throws or returns null, becomes a
                // RangeErrorException; only a valid name is written into obj's extensions.
                if (numSysName.isNotEmpty()) {
                    val numberingSystem: NumberingSystem?
                    try {
                        numberingSystem =
                            NumberingSystem.getInstanceByName(
                                numSysName
                            )
                    } catch (runtimeException: RuntimeException) {
                        throw RangeErrorException(
                            "Invalid numbering system: $numSysName", 0
                        )
                    }
                    if (numberingSystem == null) {
                        throw RangeErrorException(
                            "Invalid numbering system: $numSysName", 0
                        )
                    }

                    val localeNumberingSystemKW =
                        ArrayList<String>()
                    localeNumberingSystemKW.add(
                        numSysName
                    )
                    obj.setUnicodeExtensions(
                        "",
                        localeNumberingSystemKW
                    )
                }
                // Read after the numbering system was written, so the created format uses it.
                val locale = obj.getLocale() as ULocale
                value = if (calendar != null) {
                    android.icu.text.DateFormat.getPatternInstance(
                        calendar, pattern, locale
                    )
                } else {
                    IcuHelpers.getInstanceForSkeleton(locale, pattern)
                }
                // The same Null and Undefined marker test as the java path guards the ICU zone.
                val timeZoneObject: Any? = timeZoneStr
                if (timeZoneObject !is Null && timeZoneObject !is N0.Undefined) {
                    val tz = android.icu.util.TimeZone.getTimeZone(
                        timeZoneStr
                    )
                    (value as android.icu.text.DateFormat).timeZone = tz
                }
            }
        }
    }

    /**
     * Synchronized so concurrent removals do not corrupt the set; removing an absent route does
     * nothing.
     */
    @Synchronized
    fun removeRoute(route: G3.Route) {
        (value as LinkedHashSet<G3.Route>).remove(route)
    }

    fun logState(state: String) {
        p0.FLog.i("BridgelessReact", state)
    }

    /**
     * Maps a format field attribute to a part type name by identity comparison: kind 16 tests
     * java.text fields, other kinds ICU fields. All four hour fields map to "hour"; unmatched
     * fields become "literal".
     */
    fun fieldName(
        field: AttributedCharacterIterator.Attribute,
        formatUsedToStringifyField: String?): String {
        return when (kind) {
            16 -> {
                if (field
                    === DateFormat.Field.DAY_OF_WEEK
                ) {
                    ""
                } else if (field
                    === DateFormat.Field.ERA
                ) {
                    ""
                } else if (field
                    === DateFormat.Field.YEAR
                ) {
                    // Year text that parses as a number is "year"; non-numeric text, such as an
                    // era-based name, is "yearName".
                    try {
                        java.lang.Double.parseDouble(formatUsedToStringifyField)
                        "year"
                    } catch (e: NumberFormatException) {
                        "yearName"
                    }
                } else if (field
                    === DateFormat.Field.MONTH
                ) {
                    "month"
                } else if (field
                    === DateFormat.Field.DAY_OF_MONTH
                ) {
                    "day"
                } else if (field
                    === DateFormat.Field.HOUR0 || field
                    === DateFormat.Field.HOUR1 || field
                    === DateFormat.Field.HOUR_OF_DAY0 || field
                    === DateFormat.Field.HOUR_OF_DAY1
                ) {
                    "hour"
                } else if (field
                    === DateFormat.Field.MINUTE
                ) {
                    "minute"
                } else if (field
                    === DateFormat.Field.SECOND
                ) {
                    "second"
                } else if (field
                    === DateFormat.Field.TIME_ZONE
                ) {
                    "timeZoneName"
                } else if (field
                    === DateFormat.Field.AM_PM
                ) {
                    "dayPeriod"
                } else if (field
                        .toString() == "android.icu.text.DateFormat\$Field(related year)"
                ) {
                    "relatedYear"
                } else {
                    "literal"
                }
            }
            else -> {
                if (field
                    === android.icu.text.DateFormat.Field.DAY_OF_WEEK
                ) {
                    ""
                } else if (field
                    === android.icu.text.DateFormat.Field.ERA
                ) {
                    ""
                } else if (field
                    === android.icu.text.DateFormat.Field.YEAR
                ) {
                    try {
                        java.lang.Double.parseDouble(formatUsedToStringifyField)
                        "year"
                    } catch (e: NumberFormatException) {
                        "yearName"
                    }
                } else if (field
                    === android.icu.text.DateFormat.Field.MONTH
                ) {
                    "month"
                } else if (field
                    === android.icu.text.DateFormat.Field.DAY_OF_MONTH
                ) {
                    "day"
                } else if (field
                    === android.icu.text.DateFormat.Field.HOUR0 || field
                    === android.icu.text.DateFormat.Field.HOUR1 || field
                    === android.icu.text.DateFormat.Field.HOUR_OF_DAY0 || field
                    === android.icu.text.DateFormat.Field.HOUR_OF_DAY1
                ) {
                    "hour"
                } else if (field
                    === android.icu.text.DateFormat.Field.MINUTE
                ) {
                    "minute"
                } else if (field
                    === android.icu.text.DateFormat.Field.SECOND
                ) {
                    "second"
                } else if (field
                    === android.icu.text.DateFormat.Field.TIME_ZONE
                ) {
                    "timeZoneName"
                } else if (field
                    === android.icu.text.DateFormat.Field.AM_PM
                ) {
                    "dayPeriod"
                } else if (field
                        .toString() == "android.icu.text.DateFormat\$Field(related year)"
                ) {
                    "relatedYear"
                } else {
                    "literal"
                }
            }
        }
    }

    /**
     * The timestamp is truncated toward zero to whole milliseconds, so 1.9 becomes 1; value must
     * already hold a formatter of the matching backend.
     */
    fun formatDate(timestamp: Double): String {
        val dateObj =
            Date(
                timestamp.toLong()
            )
        return when (kind) {
            16 -> (
                value as DateFormat
                ).format(
                    dateObj
                )
            else -> (
                value as android.icu.text.DateFormat
                ).format(
                    dateObj
                )
        }
    }

    /**
     * The Double is passed as is; both DateFormat classes accept a Number here and read it as
     * epoch milliseconds.
     */
    fun formatToIterator(timestamp: Double): AttributedCharacterIterator {
        return when (kind) {
            16 -> (
                value as DateFormat
                ).formatToCharacterIterator(
                    timestamp
                )
            else -> (
                value as android.icu.text.DateFormat
                ).formatToCharacterIterator(
                    timestamp
                )
        }
    }

    @Synchronized
    fun getCachedReference(key: j0.SimpleCacheKey): Z0.EncodedImage? {
        val map = value as HashMap<Any?, Z0.EncodedImage?>
        val ref = map[key]
        if (ref != null) {
            // Locks the entry itself while testing and cloning it, besides the cache lock held by
            // the method.
            synchronized(ref) {
                if (Z0.EncodedImage.isValid(ref)) {
                    return Z0.EncodedImage.cloneOrNull(ref)
                }
                map.remove(
                    key
                )
                p0.FLog.w(
                    MultiStateHolder::class.java,
                    "Found closed reference %d for key %s (%d)",
                    System.identityHashCode(
                        ref
                    ),
                    key.keyString,
                    System.identityHashCode(
                        key
                    )
                )
            }
            return null
        }
        return ref
    }

    /**
     * Scans pairs from the end so the last matching name wins: ["a","1","A","2"] with "a" returns
     * "2". An empty list gives a range from -2 down to 0 with no steps, so the result is null.
     */
    fun getHeaderValue(name: String): String? {
        val header = value as ArrayList<String>
        // Search from the last pair so that the most recent value wins.
        for (i in header.size - 2 downTo 0 step 2) {
            if (name.equals(
                    header[i],
                    true
                )) {
                return header[i + 1]
            }
        }
        return null
    }

    /**
     * Uses neither kind nor value; each call builds a new store and a new single-thread executor
     * for the cache.
     */
    fun buildDiskCache(config: k0.DiskCacheConfig): k0.DiskCache {
        val storage = k0.DiskStorage(config.version, config.directory, config.name, config.errorLogger)
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val params = k0.DiskCacheParams(config.defaultSize, config.lowSpaceSize, config.veryLowSpaceSize)
        return k0.DiskCache(storage, config.comparator, params, config.listener, config.errorLogger, executor)
    }

    /**
     * Creates a calendar for the locale and reports its zone id; on the java path
     * Calendar.getInstance(Locale) uses the default time zone.
     */
    @Throws(RangeErrorException::class)
    fun getTimeZoneId(obj: N0.LocaleObject): String {
        return when (kind) {
            16 -> Calendar.getInstance(obj.getLocale() as Locale).getTimeZone().getID()
            else -> android.icu.util.Calendar.getInstance(obj.getLocale() as ULocale).getTimeZone()
                .getID()
        }
    }

    /**
     * Reverses setStrengthLevel; a null collator reports LOCALE. On java.text, PRIMARY reads back
     * BASE, so level 2 set earlier returns BASE. On ICU, primary with case level reads back CASE.
     * Any strength above secondary is VARIANT.
     */
    val strengthLevel: N0.Sensitivity
        get() {
            return when (kind) {
                14 -> {
                    val rbc = (
                            value as RuleBasedCollator?
                            ) ?: return N0.Sensitivity.LOCALE
                    val strength = rbc.strength
                    if (strength == Collator.PRIMARY) {
                        N0.Sensitivity.BASE
                    } else if (strength == Collator.SECONDARY) {
                        N0.Sensitivity.ACCENT
                    } else {
                        N0.Sensitivity.VARIANT
                    }
                }
                else -> {
                    val rbc = (
                            value as android.icu.text.RuleBasedCollator?
                            ) ?: return N0.Sensitivity.LOCALE
                    val strength = rbc.strength
                    if (strength == android.icu.text.Collator.PRIMARY) {
                        if (rbc.isCaseLevel) N0.Sensitivity.CASE else N0.Sensitivity.BASE
                    } else if (strength == android.icu.text.Collator.SECONDARY) {
                        N0.Sensitivity.ACCENT
                    } else {
                        N0.Sensitivity.VARIANT
                    }
                }
            }
        }

    /**
     * Kind 16 returns the whole Calendar.toString() text, not a short type name. The ICU path maps
     * ICU calendar type names through icuToBcp47 and returns names missing from the map unchanged.
     */
    @Throws(RangeErrorException::class)
    fun getCalendarType(obj: N0.LocaleObject): String? {
        return when (kind) {
            16 -> DateFormat
                .getDateInstance(
                    DateFormat.SHORT,
                    obj
                        .getLocale() as Locale
                )
                .getCalendar()
                .toString()
            else -> {
                val calType: String = IcuDateFormats.getDateInstance(
                    obj.getLocale() as ULocale
                ).getCalendar().getType()
                val map = CalendarTypes.icuToBcp47

                if (map.containsKey(
                        calType
                    )) {
                    map[calType]
                } else calType
            }
        }
    }

    /**
     * Strips quoted literals and non-letters from the FULL time pattern and checks letters in
     * order h, K, H. Example: "h:mm:ss a zzzz" becomes "hmmssazzzz", giving H12; "HH 'h' mm"
     * becomes "HHmm", giving H23. No match, or a ClassCastException, leaves H24.
     */
    @Throws(RangeErrorException::class)
    fun getHourCycle(obj: N0.LocaleObject): N0.HourCycle {
        return when (kind) {
            16 -> {
                var hc: N0.HourCycle =
                    N0.HourCycle.H24
                try {
                    val simpleDateFormat =
                        DateFormat
                            .getTimeInstance(
                                DateFormat.FULL,
                                obj
                                    .getLocale() as Locale
                            ) as java.text.SimpleDateFormat
                    val pattern = simpleDateFormat.toPattern()
                    val pureHc =
                        StringBuilder()
                    var isNotInQuotation = true
                    for (i in 0 until pattern.length) {
                        val c = pattern[i]
                        // Each apostrophe flips the quoted state, so a doubled '' flips twice and
                        // leaves it unchanged.
                        if (c == '\'') {
                            isNotInQuotation = !isNotInQuotation
                            continue
                        }
                        if (!isNotInQuotation) {
                            continue
                        }
                        if (c in 'A'..'Z' || c in 'a'..'z') {
                            pureHc.append(c)
                        }
                    }
                    val hST = pureHc.toString()
                    if (hST.contains("h")) {
                        hc =
                            N0.HourCycle.H12
                    } else
                        if (hST.contains("K")) {
                            hc =
                                N0.HourCycle.H11
                        } else if (hST.contains("H")) {
                            hc =
                                N0.HourCycle.H23
                        }
                } catch (e: ClassCastException) {
                }
                hc
            }
            else -> {
                var hc: N0.HourCycle =
                    N0.HourCycle.H24
                try {
                    val simpleDateFormat =
                        IcuDateFormats.getTimeInstance(
                            obj.getLocale() as ULocale
                        ) as SimpleDateFormat
                    val pattern: String = simpleDateFormat.toPattern()
                    val pureHc =
                        StringBuilder()
                    var isNotInQuotation = true
                    for (i in 0 until pattern.length) {
                        val c = pattern[i]
                        if (c == '\'') {
                            isNotInQuotation = !isNotInQuotation
                            continue
                        }
                        if (!isNotInQuotation) {
                            continue
                        }
                        if (c in 'A'..'Z' || c in 'a'..'z') {
                            pureHc.append(c)
                        }
                    }
                    val hST: String = pureHc.toString()
                    if (hST.contains("h")) {
                        hc = N0.HourCycle.H12
                    } else {
                        if (hST.contains("K")) {
                            hc = N0.HourCycle.H11
                        } else if (hST.contains("H")) {
                            hc = N0.HourCycle.H23
                        }
                    }
                } catch (e: ClassCastException) {
                }
                hc
            }
        }
    }

    /**
     * Kind 16 always answers "latn" without looking at the locale; other kinds ask ICU for the
     * locale's numbering system.
     */
    @Throws(RangeErrorException::class)
    fun getNumberingSystemName(obj: N0.LocaleObject): String {
        return when (kind) {
            16 -> "latn"
            else -> NumberingSystem.getInstance(obj.getLocale() as ULocale).getName()
        }
    }

    companion object {
        /** Replaces every character of [builder] found in [chars] with [replacement]. */
        @JvmStatic
        fun replaceChars(builder: StringBuilder, chars: CharArray, replacement: Char) {
            // Each position is replaced at most once, at the first matching entry of chars; an
            // empty array leaves the builder unchanged.
            for (i in 0 until builder.length) {
                for (c in chars) {
                    if (builder[i] == c) {
                        builder.setCharAt(i, replacement)
                        break
                    }
                }
            }
        }

        /**
         * Positions 0 to 3 map to FULL, LONG, MEDIUM and SHORT; any other position throws
         * RangeErrorException.
         */
        @JvmStatic
        @Throws(RangeErrorException::class)
        fun dateStyleIndex(dateStyle: N0.DateStyle): Int {
            return when (dateStyle.ordinal) {
                0 -> android.icu.text.DateFormat.FULL
                1 -> android.icu.text.DateFormat.LONG
                2 -> android.icu.text.DateFormat.MEDIUM
                3 -> android.icu.text.DateFormat.SHORT
                else -> throw RangeErrorException("Invalid DateStyle: " + dateStyle.toString(), 0)
            }
        }

        /**
         * Same position mapping as dateStyleIndex, applied to time styles; any position above 3
         * throws RangeErrorException.
         */
        @JvmStatic
        @Throws(RangeErrorException::class)
        fun timeStyleIndex(timeStyle: N0.TimeStyle): Int {
            return when (timeStyle.ordinal) {
                0 -> android.icu.text.DateFormat.FULL
                1 -> android.icu.text.DateFormat.LONG
                2 -> android.icu.text.DateFormat.MEDIUM
                3 -> android.icu.text.DateFormat.SHORT
                else -> throw RangeErrorException("Invalid DateStyle: " + timeStyle.toString(), 0)
            }
        }
    }
}
