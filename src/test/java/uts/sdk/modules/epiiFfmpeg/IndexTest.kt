/*
 * Calls the plugin's JS-facing functions the way the host does and inspects what reaches the
 * callbacks. Run starts one execute and queues each callback's payloads, so a test can wait for
 * the next result, log or statistics update. The companion object encodes a short clip once, and
 * class initialisation blocks until that run ends, so every test finds the file written. The
 * cancel tests start endless runs and wait for a first statistics update, so that ffmpeg is known
 * to be running before they cancel.
 */
package uts.sdk.modules.epiiFfmpeg

import com.alibaba.fastjson.JSONObject
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The plugin's JS-facing functions, called as the uni-app runtime calls them. */
class IndexTest {
    /** A JS function as the host hands it in, keeping what it receives. */
    class Received : UTSCallback() {
        /**
         * A blocking queue, because payloads arrive on the run's own thread while the test thread
         * waits.
         */
        val calls = LinkedBlockingQueue<JSONObject>()

        override fun invoke(vararg args: Any?) {
            calls.add(args.single() as JSONObject)
        }

        /**
         * Waits up to 60 s. The !! turns a timeout's null into an exception, so a silent run fails
         * the test instead of passing.
         */
        fun next(): JSONObject = calls.poll(60, TimeUnit.SECONDS)!!
    }

    class Run(command: String) {
        val result = Received()
        val log = Received()
        val statistics = Received()
        /**
         * Declared last because properties initialise in order; above the callbacks, it would pass
         * nulls to executeByJs.
         */
        val sessionId = executeByJs(command, result, log, statistics)
    }

    companion object {
        /**
         * -re reads at native rate and testsrc without a duration never ends, so the run lasts
         * until cancelled.
         */
        const val ENDLESS = "-re -f lavfi -i testsrc -f null -"
        /**
         * The temp file exists empty, which is why the command needs -y to overwrite it.
         */
        val clip: File = File.createTempFile("clip", ".mp4").apply { deleteOnExit() }
        /**
         * 2 s at 10 frames per second gives the 20 frames checked below, and 64x48 is checked by
         * the probe test.
         */
        val clipRun = Run("-y -f lavfi -i testsrc=duration=2:size=64x48:rate=10 $clip")
        val clipResult = clipRun.result.next()
    }

    @Test
    fun executeReportsSuccessWithLogsAndStatisticsOfItsSession() {
        assertEquals(true, clipResult["isSuccess"])
        assertEquals(clipRun.sessionId, clipResult["sessionId"])
        assertTrue(clipRun.log.calls.isNotEmpty() && clipRun.log.calls.all { it["sessionId"] == clipRun.sessionId })
        assertTrue(clipRun.statistics.calls.all { it["sessionId"] == clipRun.sessionId })
        assertEquals(20, clipRun.statistics.calls.last()["videoFrameNumber"])
    }

    @Test
    fun executeOnAMissingInputReportsNoSuccess() {
        // Appending .missing names a file that is never created.
        val result = Run("-i $clip.missing -f null -").result.next()
        assertEquals(false, result["isSuccess"])
        assertEquals(false, result["isCancel"])
    }

    @Test
    fun getMediaInformationGivesTheStreams() {
        val stream = (getMediaInformationByJs(clip.path)["streams"] as List<*>)[0] as UTSJSONObject
        assertEquals(listOf(64, 48), listOf(stream["width"], stream["height"]))
        // For a missing file, the error text is expected in output rather than as an exception.
        assertTrue(getMediaInformationByJs("$clip.missing")["output"].toString().contains("No such file"))
    }

    @Test
    fun cancelStopsThatRunAlone() {
        // Two runs, so the test can show that cancel touches only the one it names.
        val (cancelled, other) = listOf(Run(ENDLESS), Run(ENDLESS))
        cancelled.statistics.next()
        cancelByJs(cancelled.sessionId)
        assertEquals(true, cancelled.result.next()["isCancel"])
        // The other run must give no result within a second of the first being cancelled.
        assertNull(other.result.calls.poll(1, TimeUnit.SECONDS))
        // Stops the remaining endless run so its ffmpeg does not outlive the test.
        cancelByJs(other.sessionId)
        other.result.next()
    }

    @Test
    fun cancelAllStopsEveryRun() {
        val runs = listOf(Run(ENDLESS), Run(ENDLESS))
        // Waits for a statistics update from each run, so both are running before cancelAll.
        runs.forEach { it.statistics.next() }
        cancelAllByJs()
        runs.forEach { assertEquals(true, it.result.next()["isCancel"]) }
    }
}
