/*
 * Items a status bar shows: either plain text with an optional click and colour, or any composable
 * content.
 */
package com.michaelflisar.toolbox.app

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

sealed class DesktopStatusBarItem {
    // A null onClick leaves the text not clickable
    class Text(
        val text: String,
        val onClick: (() -> Unit)? = null,
        val color: Color = Color.Unspecified
    ) : DesktopStatusBarItem()

    class Custom(val content: @Composable () -> Unit) : DesktopStatusBarItem()
}
