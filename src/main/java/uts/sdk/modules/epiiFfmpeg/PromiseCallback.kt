/*
 * Pairs a resolve function with an optional reject that defaults to null.
 */
package uts.sdk.modules.epiiFfmpeg

import io.dcloud.uts.UTSObject

open class PromiseCallback(
    var resolve: (data: Any) -> Unit,
    var reject: ((data: Any) -> Unit)? = null
) : UTSObject() {
}
