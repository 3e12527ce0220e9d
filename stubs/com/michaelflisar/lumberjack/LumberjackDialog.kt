// Stand-in for lumberjack's compose log viewer: a dialog listing the lines of the log file.
package com.michaelflisar.lumberjack.extensions.composeviewer

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.michaelflisar.lumberjack.core.interfaces.IFileLoggingSetup

/**
 * When isVisible is true, lists the log file's lines (none if the file is missing); dismiss or OK
 * sets it false.
 */
@Composable
fun LumberjackDialog(isVisible: MutableState<Boolean>, title: String, fileLoggingSetup: IFileLoggingSetup) {
    if (!isVisible.value) return
    val lines = fileLoggingSetup.file.takeIf { it.exists() }?.readLines().orEmpty()
    AlertDialog(
        onDismissRequest = { isVisible.value = false },
        confirmButton = { TextButton(onClick = { isVisible.value = false }) { Text("OK") } },
        title = { Text(title) },
        text = {
            LazyColumn(Modifier.heightIn(max = 400.dp)) {
                items(lines) { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }
    )
}
