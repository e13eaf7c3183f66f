// Stand-in for the uni-app runtime's io.dcloud.uts types: the host that loads this plugin hands
// them in, and it is not served here.
package io.dcloud.uts

import com.alibaba.fastjson.JSONAware

open class UTSObject

/** A JSON object's fields; toString() gives them as JSON text. */
open class UTSJSONObject(private val fields: Map<String, Any?>) : UTSObject(), JSONAware {
    operator fun get(key: String): Any? = fields[key]

    override fun toJSONString(): String = com.alibaba.fastjson.JSON.toJSONString(fields)

    override fun toString() = toJSONString()
}

object JSON {
    /** Parses with fastjson; every object, nested ones too, becomes a UTSJSONObject. */
    fun parse(text: String): Any? = toUts(com.alibaba.fastjson.JSON.parse(text))

    private fun toUts(value: Any?): Any? = when (value) {
        is Map<*, *> -> UTSJSONObject(value.entries.associate { (key, field) -> key.toString() to toUts(field) })
        is List<*> -> value.map(::toUts)
        else -> value
    }
}

/** The handle of a JS function that the host passes in; the host's side implements invoke. */
abstract class UTSCallback {
    var fnJS: Any? = null

    abstract fun invoke(vararg args: Any?)
}
