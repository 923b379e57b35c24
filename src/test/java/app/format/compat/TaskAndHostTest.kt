/*
 * Checks three paths of the holder. A holder built with mode 29 creates a task that completes only
 * once. onResume forwards a debugger resume only on the main thread and only when an inspector
 * target is attached. The constructors reject null views. Completing the task with an error runs
 * its queued continuations, and any later completion attempt throws IllegalStateException with a
 * fixed message.
 */
package app.format.compat

import android.widget.EditText
import android.widget.TextView
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.ReactHostInspectorTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TaskAndHostTest {
    @Test
    fun taskCompletesOnce() {
        val holder = MultiStateHolder(29)
        val task = holder.value as X1.Task
        var ran = false
        // The continuation is registered before completion, so the check below proves that
        // setError runs it.
        task.continuations.add(Runnable { ran = true })
        val error = Exception("failed")
        holder.setError(error)
        assertSame(error, task.error)
        assertTrue(ran)
        assertEquals(
            listOf(
                "Cannot set the error on a completed task.",
                "Cannot set the result of a completed task.",
                "Cannot cancel a completed task.",
            ),
            listOf({ holder.setError(error) }, { holder.setResult(1) }, { holder.checkCancellable() })
                .map { job -> assertThrows(IllegalStateException::class.java) { job() }.message },
        )
        val result = MultiStateHolder(29)
        result.setResult(5)
        assertEquals(5, (result.value as X1.Task).result)
        // Fresh holders show that setResult stores the value and that checkCancellable cancels a
        // task that is still open.
        val cancelled = MultiStateHolder(29)
        cancelled.checkCancellable()
        assertTrue((cancelled.value as X1.Task).cancelled)
    }

    @Test
    fun debuggerResumedOnMainThreadOnly() {
        val target = ReactHostInspectorTarget()
        val holder = MultiStateHolder(0, ReactHostImpl().apply { reactHostInspectorTarget = target })
        holder.onResume()
        // A host without an inspector target resumes without error and sends nothing.
        MultiStateHolder(0, ReactHostImpl()).onResume()
        var error: Throwable? = null
        // Runs onResume off the main thread, where the UI-thread check throws an AssertionError;
        // it is captured here instead of failing the test thread.
        val thread = Thread { error = runCatching { holder.onResume() }.exceptionOrNull() }
        thread.start()
        thread.join()
        assertTrue(error is AssertionError)
        // Only the main-thread call with a target reached it, so the count is one.
        assertEquals(1, target.resumes)
        holder.logState("ready")
        assertEquals(listOf("ready"), ShadowLog.getLogsForTag("BridgelessReact").map { it.msg })
    }

    @Test
    fun viewHoldersRefuseNull() {
        // Typed nullable locals select the EditText and TextView constructors, whose null checks
        // name the parameter in the message.
        val editText: EditText? = null
        val textView: TextView? = null
        assertEquals("editText cannot be null", assertThrows(NullPointerException::class.java) { MultiStateHolder(editText) }.message)
        assertEquals("textView cannot be null", assertThrows(NullPointerException::class.java) { MultiStateHolder(textView) }.message)
    }
}
