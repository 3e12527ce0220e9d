// Stand-in for Jewel (no registry here serves it): the theme colours its callers read, taken from the
// surrounding Material 3 theme.
package org.jetbrains.jewel.foundation.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class TextColors(val normal: Color)

class GlobalColors(val text: TextColors)

class JewelTheme {
    companion object {
        val globalColors: GlobalColors
            @Composable get() = GlobalColors(TextColors(MaterialTheme.colorScheme.onSurface))

        val contentColor: Color
            @Composable get() = LocalContentColor.current
    }
}
