/*
 * Adapts IResult to a PromiseCallback: each result object is handed straight to its resolve
 * function.
 */
package uts.sdk.modules.epiiFfmpeg

import com.alibaba.fastjson.JSONObject
import com.epii.module.base.common.IResult

open class CommonIResult(
    private val callback: PromiseCallback
) : IResult {
    override fun onResult(data: JSONObject) {
        callback.resolve(data);
    }
}
