/*
 * Declares a single method, so a Java lambda can implement it.
 */
package com.epii.module.base.common;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives one result, log or statistics update from a module call.
 */
public interface IResult {
    void onResult(JSONObject data);
}
