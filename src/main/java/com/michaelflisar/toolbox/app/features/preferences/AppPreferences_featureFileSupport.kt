/*
 * Wraps the Lumberjack log viewer dialog. Callers pass the visibility state, a title and a file
 * logging setup under shorter parameter names.
 */
package com.michaelflisar.toolbox.app.features.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.michaelflisar.lumberjack.core.interfaces.IFileLoggingSetup
import com.michaelflisar.lumberjack.extensions.composeviewer.LumberjackDialog

@Composable
fun LumberjackDialog(
    visible: MutableState<Boolean>,
    title: String,
    setup: IFileLoggingSetup,
) = LumberjackDialog(
    isVisible = visible,
    title = title,
    fileLoggingSetup = setup,
)
