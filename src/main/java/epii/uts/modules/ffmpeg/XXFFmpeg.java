/*
 * Runs FFmpeg and FFprobe operations for a callback-based module layer and turns each library
 * result object into a fastjson JSONObject. execute starts a command asynchronously and sends
 * completion, log lines and progress statistics to three separate IResult callbacks. It returns
 * the session id at once, and cancel takes that id later, while cancelAll stops every running
 * session. getMediaInformation probes a file synchronously and returns its properties as JSON.
 */
package epii.uts.modules.ffmpeg;

import com.alibaba.fastjson.JSONObject;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.MediaInformationSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.epii.module.base.common.IResult;

public class XXFFmpeg {
    /**
     * The listeners use all three callbacks without null checks, so each must be non-null, and
     * they are invoked on FFmpegKit worker threads rather than the caller's thread.
     */
    public static long execute(String command, final IResult result, final IResult logCallback, final IResult statisticsCallback) {
        FFmpegSession session = FFmpegKit.executeAsync(command, new FFmpegSessionCompleteCallback() {
            @Override
            public void apply(FFmpegSession session) {
                JSONObject ret = new JSONObject();
                ret.put("returnCode", session.getReturnCode());
                ret.put("isSuccess", ReturnCode.isSuccess(session.getReturnCode()));
                ret.put("isCancel", ReturnCode.isCancel(session.getReturnCode()));
                ret.put("sessionId", session.getSessionId());
                // Start and end Dates become epoch milliseconds, and duration is in milliseconds.
                ret.put("startTime", session.getStartTime().getTime());
                ret.put("duration", session.getDuration());
                ret.put("endTime", session.getEndTime().getTime());
                ret.put("state", session.getState());
                // Stays null unless the session ended with an exception.
                ret.put("failStackTrace", session.getFailStackTrace());
                result.onResult(ret);
            }
        }, new LogCallback() {
            @Override
            public void apply(Log log) {
                // Runs once per native log line, so logCallback can fire many times before result
                // does.
                JSONObject ret = new JSONObject();
                ret.put("message", log.getMessage());
                ret.put("sessionId", log.getSessionId());
                logCallback.onResult(ret);
            }
        }, new StatisticsCallback() {
            @Override
            public void apply(Statistics statistic) {
                // Fires repeatedly while the command runs; time is the processed media position in
                // milliseconds, and size is the output bytes so far.
                JSONObject ret = new JSONObject();
                ret.put("bitrate", statistic.getBitrate());
                ret.put("time", statistic.getTime());
                ret.put("size", statistic.getSize());
                ret.put("speed", statistic.getSpeed());
                ret.put("videoFps", statistic.getVideoFps());
                ret.put("videoFrameNumber", statistic.getVideoFrameNumber());
                ret.put("sessionId", statistic.getSessionId());
                statisticsCallback.onResult(ret);
            }
        });
        // This id matches the sessionId field in every callback payload.
        return session.getSessionId();
    }

    public static JSONObject getMediaInformation(String path) {
        // Blocks the calling thread until probing finishes.
        MediaInformationSession session = FFprobeKit.getMediaInformation(path);
        // A null result means FFprobe could not read the input, so its raw output is returned
        // instead to show why.
        if (session.getMediaInformation() == null) {
            JSONObject ret = new JSONObject();
            ret.put("output", session.getOutput());
            return ret;
        }
        // Turns the library's JSON properties into a string and parses that into a fastjson
        // object.
        return JSONObject.parseObject(session.getMediaInformation().getAllProperties().toString());
    }

    public static void cancelAll() {
        FFmpegKit.cancel();
    }

    /**
     * sessionId is the value execute returned, which is also the sessionId in its callbacks.
     */
    public static void cancel(long sessionId) {
        FFmpegKit.cancel(sessionId);
    }
}
