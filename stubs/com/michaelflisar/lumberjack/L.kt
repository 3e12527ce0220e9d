// Stand-in for the lumberjack logging library: L writes each line to the console and, when the app
// sets a file logging setup, into its file too.
package com.michaelflisar.lumberjack.core

import com.michaelflisar.lumberjack.core.interfaces.IFileLoggingSetup
import java.time.LocalDateTime

object L {
    var fileLoggingSetup: IFileLoggingSetup? = null

    fun i(message: () -> String) {
        val line = "${LocalDateTime.now()} I ${message()}"
        println(line)
        fileLoggingSetup?.file?.let { file ->
            synchronized(this) {
                file.parentFile?.mkdirs()
                file.appendText(line + "\n")
            }
        }
    }
}
