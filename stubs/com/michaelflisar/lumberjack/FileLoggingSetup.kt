// Stand-in for lumberjack's file logging setup: the file that log lines are written into.
package com.michaelflisar.lumberjack.core.interfaces

import java.io.File

interface IFileLoggingSetup {
    val file: File
}

class FileLoggingSetup(override val file: File) : IFileLoggingSetup
