/*
 * Drives a holder built over a plain map of cache keys to encoded images, and checks the results
 * against that map and the captured logs. Lookups hand out clones that share the stored bytes.
 * Removal needs the exact stored image, and clearing empties the map and closes what it held.
 * Closed entries are pruned on lookup and refused on removal, leak reports are logged as warnings,
 * and a disk cache is assembled from a config.
 */
package app.format.compat

import android.util.Log
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ImagesTest {
    /**
     * The holder below shares this map, so each test seeds and inspects the holder's entries
     * directly through it.
     */
    private val map = HashMap<Any?, Z0.EncodedImage?>()
    private val holder = MultiStateHolder(0, map)
    private val key = j0.SimpleCacheKey("key")

    private fun image() = Z0.EncodedImage(s0.CloseableReference(s0.SharedReference(byteArrayOf(1))))

    private fun messages() = ShadowLog.getLogsForTag("MultiStateHolder").map { it.msg }

    @Test
    fun stagingHandsOutClonesAndRemovesTheVeryBytes() {
        val stored = image()
        map[key] = stored
        val clone = holder.getCachedReference(key)!!
        // Both wrap the same byte array, so the clone is a new wrapper over the stored bytes, and
        // the stored image stays valid after cloning.
        assertSame(stored.bytesRef!!.get(), clone.bytesRef!!.get())
        assertTrue(Z0.EncodedImage.isValid(stored))
        // An equal key with a different image removes nothing, because removal matches the stored
        // image by identity and not just by key.
        holder.removeCachedEntry(j0.SimpleCacheKey("key"), image())
        assertSame(stored, map[key])
        map[key] = image()
        holder.removeCachedEntry(key, map[key]!!)
        assertTrue(map.isEmpty())
        // The single log line gives the entry count after the removal; the earlier lookup and the
        // refused removal logged nothing.
        assertEquals(listOf("Count = 0"), messages())
        map[key] = clone
        holder.clearAll()
        assertTrue(map.isEmpty())
        // Clearing closes the entries it drops, so the clone put back in the map is no longer
        // valid.
        assertFalse(Z0.EncodedImage.isValid(clone))
    }

    @Test
    fun closedImagesAreDroppedAndRefused() {
        val closed = image().apply { close() }
        map[key] = closed
        // A closed entry found on lookup gives null, is removed from the map at once, and is named
        // in a log line.
        assertNull(holder.getCachedReference(key))
        assertTrue(map.isEmpty())
        assertTrue(messages().single().startsWith("Found closed reference"))
        assertThrows(IllegalArgumentException::class.java) { holder.removeCachedEntry(key, closed) }
    }

    @Test
    fun leakReportNamesTheValue() {
        val shared = s0.SharedReference("bytes")
        holder.reportLeak(shared, Throwable("opened here"))
        val released = s0.SharedReference(1)
        s0.CloseableReference(released).close()
        holder.reportLeak(released, null)
        val logs = ShadowLog.getLogsForTag("Fresco")
        assertEquals(listOf(Log.WARN, Log.WARN), logs.map { it.type })
        val hex = Integer.toHexString(System.identityHashCode(shared))
        assertTrue(logs[0].msg, logs[0].msg.contains(" $hex (type = java.lang.String)") && logs[0].msg.contains("opened here"))
        // A released reference has no value left, so the type reads as a null marker, and the
        // stack section is empty when no throwable is given.
        assertTrue(logs[1].msg, logs[1].msg.endsWith("(type = <value is null>).\nStack:\n"))
    }

    @Test
    fun diskCacheFromConfig() {
        val comparator = Comparator<Any> { _, _ -> 0 }
        // The sizes go in as 30, 20, 10 and come back as the very-low-space, low-space and default
        // sizes, as asserted below.
        val config = k0.DiskCacheConfig(3, "images", File("cache"), 30L, 20L, 10L, comparator, "logger", "listener")
        val cache = holder.buildDiskCache(config)
        assertEquals(listOf<Any?>(3, "images", File("cache"), "logger"),
            listOf(cache.storage.version, cache.storage.name, cache.storage.directory, cache.storage.errorLogger))
        assertEquals(listOf(10L, 20L, 30L), listOf(cache.params.defaultSize, cache.params.lowSpaceSize, cache.params.veryLowSpaceSize))
        assertSame(comparator, cache.comparator)
        assertEquals(listOf("listener", "logger"), listOf(cache.listener, cache.errorLogger))
        // Each build creates its own executor rather than sharing one.
        assertNotSame(cache.executor, holder.buildDiskCache(config).executor)
    }
}
