/*
 * Drives CallbackRunnable and DispatchRunnable, each chosen by its last or first number, against
 * library and test types, and checks what each job leaves behind. Every test runs the Runnable on
 * the calling thread with run(), then asserts on the results: heard for callbacks and listeners,
 * fields and calls on the BLE test types, and metadata, streams and counters for Tika. Only the
 * emoji test hands work to a pool, so only it locks heard and waits.
 */
package tests

import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.graphics.Typeface

import app.nfc.CallbackRunnable
import app.nfc.DispatchRunnable

import callbacks.LoadCallback

import emoji.EmojiLoaderTask

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import no.nordicsemi.android.ble.Logger
import no.nordicsemi.android.ble.b
import no.nordicsemi.android.ble.s_2
import no.nordicsemi.android.ble.v

import observers.ValueRelay

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import transfer.TransferJob

@RunWith(RobolectricTestRunner::class)
class LibraryCallbacksTest {
    /**
     * JUnit builds a fresh instance for each test, so heard starts empty every time. The emoji
     * test also clears it between its two halves.
     */
    private val heard = mutableListOf<Any?>()

    @Test
    fun emojiFontLoadingFailsWithoutProviderAndLoadsWithOne() {
        val context = RuntimeEnvironment.getApplication()
        val callback = object : LoadCallback {
            // Both callbacks lock heard because the loaded case reports from the pool thread.
            override fun onLoaded(provider: ProviderInfo) { synchronized(heard) { heard += provider } }
            override fun onFailed(throwable: Throwable) { synchronized(heard) { heard += throwable.message } }
        }
        // One thread and an unbounded queue, so the work runs in order on a single background
        // thread.
        fun pool() = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())

        val none = pool()
        CallbackRunnable(EmojiLoaderTask(context), callback, none, 1).run()
        assertEquals(listOf("EmojiCompat font provider not available on this device."), heard)
        // The pool is shut down on the failure path too.
        assertTrue(none.isShutdown)

        heard.clear()
        val provider = ProviderInfo().apply { authority = "fonts.emoji"; packageName = "fonts"; name = "Emoji" }
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent("androidx.content.action.LOAD_EMOJI_FONT"), ResolveInfo().apply { providerInfo = provider })
        val executor = pool()
        CallbackRunnable(EmojiLoaderTask(context), callback, executor, 1).run()
        // awaitTermination only returns true after a shutdown, so this checks that the job shuts
        // the pool down once its one task has finished.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        assertEquals(1L, executor.completedTaskCount)
        // Reads under the same lock as the callback's write, and compares only the authority.
        synchronized(heard) { assertEquals(listOf(provider.authority), heard.map { (it as ProviderInfo).authority }) }
    }

    /**
     * Builds b with a Logger at minPriority, w, A and a fresh s_2 in v. Gives the request a no-op
     * o, runs job 9 and checks that o is always cleared.
     */
    private fun timeout(type: Int, minPriority: Int, current: s_2?, pending: v?): Pair<v, b> {
        val manager = b(Logger(minPriority)).apply { w = current; A = pending; v = s_2() }
        val request = v(manager, type).apply { o = Runnable {} }
        DispatchRunnable(9, request, null).run()
        assertNull(request.o)
        return request to manager
    }

    @Test
    fun bleRequestTimeoutFailsRequestsAndChoosesFollowUp() {
        // Type 2: logged, the timed current and the pending request fail, v cleared, C().
        val current = v(null, 0)
        val pending = v(null, 0)
        // At level 5, type 2 logs the timeout, fails current, pending and the request with -5,
        // then clears A and v and calls C().
        val (r2, m2) = timeout(2, 5, current, pending)
        assertEquals(listOf("Request timed out"), m2.d.lines)
        assertEquals(listOf(-5, -5, -5), listOf(current.failedWith, pending.failedWith, r2.failedWith))
        assertNull(m2.A)
        assertNull(m2.v)
        assertEquals(listOf("C()"), m2.calls)

        // Type 3: priority 6 keeps the log quiet; v() follows.
        val (r3, m3) = timeout(3, 6, null, null)
        // At priority 6 nothing is logged for type 3, yet the request still fails with -5.
        assertEquals(emptyList<String>(), m3.d.lines)
        assertEquals(-5, r3.failedWith)
        assertEquals(listOf("v()"), m3.calls)

        // Any other type: M(current absent or finished); an untimed current is not failed.
        assertEquals(listOf("M(false)"), timeout(7, 5, s_2(), null).second.calls)
        // A null w and an untimed v in w both give M(true); an s_2 in w gives M(false).
        assertEquals(listOf("M(true)"), timeout(0, 5, null, null).second.calls)
        assertEquals(listOf("M(true)"), timeout(0, 5, v(null, 0), null).second.calls)

        // A finished request only loses its timeout.
        val busy = v(null, 0)
        val manager = b(Logger(0)).apply { w = busy; A = pending }
        // m set to true makes the job only clear o: nothing fails, A is kept, and no log line or
        // call follows.
        val done = v(manager, 2).apply { m = true; o = Runnable {} }
        DispatchRunnable(9, done, null).run()
        assertNull(done.o)
        assertNull(done.failedWith)
        assertNull(busy.failedWith)
        assertSame(pending, manager.A)
        assertEquals(emptyList<String>(), manager.d.lines + manager.calls)
    }

    @Test
    fun tikaExtractsFeedsCopiesAndCounts() {
        val parser = ExternalParser().apply {
            // A pattern with a group stores the group, and one without stores the whole match:
            // "Title: Valbera" gives Valbera, and "size 12 pages" gives "12 pages".
            metadataPatterns = mapOf(Pattern.compile("Title: (.*)") to "title", Pattern.compile("\\d+ pages") to "pages")
        }
        val metadata = Metadata()
        val text = "Title: Valbera\nsize 12 pages\nend\n"
        CallbackRunnable(parser, ByteArrayInputStream(text.toByteArray()), metadata, 9).run()
        assertEquals("Valbera", metadata.get("title"))
        assertEquals("12 pages", metadata.get("pages"))

        // Needs a cat binary on the host. Job 11 pipes the text into the process, which echoes it
        // back, and the process must exit within five seconds.
        val cat = ProcessBuilder("cat").start()
        DispatchRunnable(11, cat, ByteArrayInputStream(text.toByteArray())).run()
        assertEquals(text, cat.inputStream.bufferedReader().readText())
        assertTrue(cat.waitFor(5, TimeUnit.SECONDS))

        val out = ByteArrayOutputStream()
        DispatchRunnable(5, ByteArrayInputStream(text.toByteArray()), out).run()
        assertEquals(text, out.toString())

        val processor = AsyncProcessor()
        val counter = TotalCounter(listOf("a", "b", "c"))
        // Job 12 sets both totals to the three items the counter was given.
        DispatchRunnable(12, processor, counter).run()
        assertEquals(3L, counter.total)
        assertEquals(3L, processor.totalToProcess)
    }

    @Test
    fun listenersHearWhatTheJobCarries() {
        val error = IllegalStateException("lost")
        // Each job passes its payload to the listener in turn, with job 4 passing TransferJob's
        // payload to the consumer, so heard ends up in call order.
        DispatchRunnable(1, tasks.FailureListener { heard += it }, error).run()
        DispatchRunnable(4, TransferJob("payload"), consumers.PayloadConsumer { heard += it }).run()
        val relay = ValueRelay { heard += it }
        DispatchRunnable(6, relay, "six").run()
        DispatchRunnable(10, relay, "ten").run()
        DispatchRunnable(13, fonts.TypefaceRequest { heard += it }, Typeface.DEFAULT_BOLD).run()
        assertEquals(listOf(error, "payload", "six", "ten", Typeface.DEFAULT_BOLD), heard)
    }
}
