// Stand-in for FFmpegKit's FFprobeKit (not served here): runs Debian's ffprobe program.
package com.arthenica.ffmpegkit

import com.alibaba.fastjson.JSONObject

/**
 * allProperties is a fastjson JSONObject here, while FFmpegKit's getAllProperties gives an
 * org.json JSONObject.
 */
class MediaInformation(val allProperties: JSONObject)

/** mediaInformation is null where ffprobe fails, as on a missing or non-media file; output holds its errors. */
class MediaInformationSession(val mediaInformation: MediaInformation?, val output: String)

object FFprobeKit {
    /** Waits until ffprobe has finished. */
    @JvmStatic
    fun getMediaInformation(path: String): MediaInformationSession {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-print_format", "json", "-show_format", "-show_streams", path)
            .start()
        val output = process.inputStream.bufferedReader().readText()
        val errors = process.errorStream.bufferedReader().readText()
        return MediaInformationSession(if (process.waitFor() == 0) MediaInformation(JSONObject.parseObject(output)) else null, errors)
    }
}
