package com.michaelflisar.toolbox.app.features.composablesize

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun BoxWithSize(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.(sizeClass: SizeClass) -> Unit
) {
    BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints) {
        val heightClass = HeightSizeClass.from(maxHeight)
        val widthClass = WidthSizeClass.from(maxWidth)
        // The SizeClass is rebuilt only when the width or height class changes, so content gets
        // the same instance while sizes stay within one class.
        val sizeClass by remember(heightClass, widthClass) {
            derivedStateOf {
                SizeClass(
                    widthClass,
                    heightClass,
                    maxWidth,
                    maxHeight
                )
            }
        }
        content(sizeClass)
    }
}
