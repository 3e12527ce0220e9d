// Stand-in for Jewel's window title bar style (no registry here serves Jewel), from the Material 3 theme.
package org.jetbrains.jewel.window

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.jewel.foundation.theme.JewelTheme

class TitleBarColors(val content: Color, val background: Color)

class TitleBarStyle(val colors: TitleBarColors)

val JewelTheme.Companion.defaultTitleBarStyle: TitleBarStyle
    @Composable get() = TitleBarStyle(
        TitleBarColors(MaterialTheme.colorScheme.onSurfaceVariant, MaterialTheme.colorScheme.surfaceVariant)
    )
