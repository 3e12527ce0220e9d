/*
 * Prefixes info log lines with a tag name, e.g. "[Navigation] message".
 */
package com.michaelflisar.toolbox

import com.michaelflisar.lumberjack.core.L

object ToolboxLogging {
    enum class Tag {
        Navigation
    }
}

fun L.info(tag: ToolboxLogging.Tag, message: () -> String) = i { "[${tag.name}] ${message()}" }
