// Plays the uni-app host's part: reads one plugin call a line from standard input and makes it
// through the functions that Index.kt exports to JS, printing what comes back.
package example

import io.dcloud.uts.UTSCallback
import uts.sdk.modules.epiiFfmpeg.cancelAllByJs
import uts.sdk.modules.epiiFfmpeg.cancelByJs
import uts.sdk.modules.epiiFfmpeg.executeByJs
import uts.sdk.modules.epiiFfmpeg.getMediaInformationByJs

/** A JS function as the host hands it in: prints what it receives, one line as JSON, after its name. */
class PrintingCallback(private val name: String) : UTSCallback() {
    /**
     * single() throws unless exactly one argument arrives, so each callback expects one payload
     * per call.
     */
    override fun invoke(vararg args: Any?) = println("$name ${args.single()}")
}

/** The runs started here keep the JVM alive, so at the end of input it exits once they have ended. */
fun main() {
    // The sequence ends when readLine returns null at end of input. Each line splits at its first
    // space into a call name and the rest. The appended "" fills argument when there is no space,
    // as for "cancelAll".
    generateSequence(::readLine).forEach { line ->
        val (call, argument) = line.trim().split(" ", limit = 2) + ""
        try {
            // An unknown call name is ignored without output. A non-numeric argument to cancel
            // throws NumberFormatException, which is printed by the catch below.
            when (call) {
                "execute" -> println("sessionId " + executeByJs(argument, PrintingCallback("result"), PrintingCallback("log"), PrintingCallback("statistics")))
                "probe" -> println(getMediaInformationByJs(argument))
                "cancel" -> cancelByJs(argument.toLong())
                "cancelAll" -> cancelAllByJs()
            }
        } catch (e: Exception) {
            // As the runtime hands it to the JS side; the next call is read on.
            println(e)
        }
    }
}
