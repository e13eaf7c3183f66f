// Stand-in for FFmpegKit (its Android library is not served here, and its native code runs only
// on a device): runs Debian's ffmpeg program, with only the members that XXFFmpeg calls.
package com.arthenica.ffmpegkit

import java.io.IOException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}

fun interface LogCallback {
    fun apply(log: Log)
}

fun interface StatisticsCallback {
    fun apply(statistics: Statistics)
}

/**
 * Unlike FFmpegKit's Log, this one carries no level, so every line arrives without one.
 */
class Log(val sessionId: Long, val message: String)

/** One progress report: size in bytes, time in milliseconds, bitrate in kbit/s. */
class Statistics(
    val sessionId: Long,
    val videoFrameNumber: Int,
    val videoFps: Float,
    val size: Long,
    val time: Double,
    val bitrate: Double,
    val speed: Double
)

/**
 * FFmpegKit also has a CREATED state, absent here, so a session is RUNNING from construction until
 * end.
 */
enum class SessionState { RUNNING, COMPLETED, FAILED }

class ReturnCode(val value: Int) {
    companion object {
        const val CANCEL = 255

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?) = returnCode?.value == 0

        @JvmStatic
        fun isCancel(returnCode: ReturnCode?) = returnCode?.value == CANCEL
    }
}

class FFmpegSession(val sessionId: Long) {
    val startTime = Date()
    var endTime: Date? = null
        private set
    var duration = 0L
        private set
    var state = SessionState.RUNNING
        private set
    var returnCode: ReturnCode? = null
        private set
    var failStackTrace: String? = null
        private set

    /** A null returnCode means that ffmpeg could not be started. */
    internal fun end(returnCode: ReturnCode?, failStackTrace: String?) {
        endTime = Date()
        duration = endTime!!.time - startTime.time
        state = if (returnCode == null) SessionState.FAILED else SessionState.COMPLETED
        this.returnCode = returnCode
        this.failStackTrace = failStackTrace
    }
}

object FFmpegKit {
    private val sessionIds = AtomicLong()
    private val running = ConcurrentHashMap<Long, Process>()
    private val argument = Regex("\"([^\"]*)\"|'([^']*)'|(\\S+)")
    private val progress = Regex("^(frame|L?size)=")
    private val field = Regex("(\\w+)=\\s*(\\S+)")

    @JvmStatic
    fun executeAsync(
        command: String,
        completeCallback: FFmpegSessionCompleteCallback,
        logCallback: LogCallback,
        statisticsCallback: StatisticsCallback
    ): FFmpegSession {
        val session = FFmpegSession(sessionIds.incrementAndGet())
        val arguments = listOf("ffmpeg") + argument.findAll(command).map { it.groups.drop(1).firstNotNullOf { group -> group?.value } }
        val process = try {
            ProcessBuilder(arguments).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().also { running[session.sessionId] = it }
        } catch (e: IOException) {
            session.end(null, e.stackTraceToString())
            null
        }
        // Every run gets a fresh thread with no cap, whereas FFmpegKit runs async sessions on a
        // pool limited to 10 by default.
        thread {
            if (process != null) {
                // readLine ends a line at a carriage return too, as ffmpeg ends its progress reports.
                process.errorStream.bufferedReader().forEachLine { line ->
                    if (line.isNotBlank()) {
                        logCallback.apply(Log(session.sessionId, line))
                        if (progress.containsMatchIn(line)) statisticsCallback.apply(statistics(session.sessionId, line))
                    }
                }
                val exitCode = process.waitFor()
                // cancel takes the run out of running before it stops ffmpeg.
                session.end(ReturnCode(if (running.remove(session.sessionId) == null) ReturnCode.CANCEL else exitCode), null)
            }
            completeCallback.apply(session)
        }
        return session
    }

    /** Sends ffmpeg SIGTERM; unlike Process.destroy, this leaves its output open to be read to the end. */
    @JvmStatic
    fun cancel(sessionId: Long) {
        running.remove(sessionId)?.toHandle()?.destroy()
    }

    @JvmStatic
    fun cancel() {
        running.keys.forEach(::cancel)
    }

    /** A field that the line lacks or gives as N/A is 0. */
    private fun statistics(sessionId: Long, line: String): Statistics {
        val values = field.findAll(line).associate { it.groupValues[1] to it.groupValues[2] }
        fun number(key: String) = values[key]?.trimEnd { !it.isDigit() }?.toDoubleOrNull() ?: 0.0
        val seconds = values["time"]?.split(":")?.fold(0.0) { total, part -> total * 60 + (part.toDoubleOrNull() ?: 0.0) } ?: 0.0
        return Statistics(
            sessionId,
            number("frame").toInt(),
            number("fps").toFloat(),
            ((number("size") + number("Lsize")) * 1024).toLong(),
            seconds * 1000,
            number("bitrate"),
            number("speed")
        )
    }
}
