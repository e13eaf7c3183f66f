/*
 * Bridges FFmpeg work to the UTS/JS side by delegating to XXFFmpeg. Media information arrives as a
 * fastjson object and is converted to a UTSJSONObject. Execution wraps each of three callbacks in
 * a PromiseCallback inside a CommonIResult, so every onResult payload reaches its callback via
 * resolve. The ByJs functions are thin entry points over these.
 */
package uts.sdk.modules.epiiFfmpeg

import com.alibaba.fastjson.JSONObject
import epii.uts.modules.ffmpeg.XXFFmpeg
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

/**
 * Round-trips through JSON text, so the result is a fresh UTS object parsed from the fastjson
 * serialization.
 */
fun toUtsJSONObject(data: JSONObject): UTSJSONObject {
    return JSON.parse(data.toJSONString()) as UTSJSONObject
}

val getMediaInformation: (path: String) -> UTSJSONObject = { path ->
    var ret: JSONObject = XXFFmpeg.getMediaInformation(path)
    toUtsJSONObject(ret)
}

fun execute(
    cmd: String,
    callback: (data: Any) -> Unit,
    logCallback: (data: Any) -> Unit,
    statisticsCallback: (data: Any) -> Unit
): Number {
    // The number XXFFmpeg returns is passed through unchanged and is what cancel expects back.
    return XXFFmpeg.execute(
        cmd,
        CommonIResult(PromiseCallback(callback)),
        CommonIResult(PromiseCallback(logCallback)),
        CommonIResult(PromiseCallback(statisticsCallback))
    )
}

val cancelAll: () -> Unit = {
    XXFFmpeg.cancelAll()
}

/**
 * Narrows the UTS Number to Long for XXFFmpeg.cancel.
 */
val cancel: (sessionId: Number) -> Unit = { sessionId ->
    XXFFmpeg.cancel(sessionId.toLong())
}

fun getMediaInformationByJs(path: String): UTSJSONObject {
    return getMediaInformation(path);
}

fun executeByJs(
    cmd:String, 
    callback:UTSCallback,
    logCallback:UTSCallback,
    statisticsCallback:UTSCallback
):Number {
    // An existing JS wrapper is reused; one is only created when missing.
    if (callback.fnJS == null) {
        callback.fnJS = {
            data: Any -> 
            callback.invoke(data)
        }
    }
    if (logCallback.fnJS == null) {
        logCallback.fnJS = {
            data: Any -> 
                logCallback.invoke(data)
        }
    }
    if (statisticsCallback.fnJS == null) {
        statisticsCallback.fnJS = { data: Any -> 
                statisticsCallback.invoke(data)
            }
    }
    // These casts depend on the fnJS assignments above, which guarantee each field holds a
    // function.
    var sessionId:Number =  execute(cmd,callback.fnJS as (data: Any) -> Unit, logCallback.fnJS as (data: Any) -> Unit, statisticsCallback.fnJS as (data: Any) -> Unit )
    return sessionId
}

fun cancelAllByJs(){
    cancelAll() 
}

fun cancelByJs(sessionId: Number){
    cancel(sessionId) 
}
