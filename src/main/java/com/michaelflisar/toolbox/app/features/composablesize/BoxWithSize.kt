/*
 * Composable box that reads its incoming constraints and hands its content a SizeClass built from
 * the max width and height. Each dimension is classified through its from function. The result is
 * remembered per size pair, so content keeps the same object while the size does not change.
 */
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
        // maxHeight is the upper constraint; when the height is unbounded it is Dp.Infinity, which
        // passes both breakpoint checks and yields Large.
        val heightClass = HeightSizeClass.from(maxHeight)
        val widthClass = WidthSizeClass.from(maxWidth)
        // The SizeClass is rebuilt when the box's size changes (the classes follow from it), so
        // content always gets the current maxWidth and maxHeight.
        val sizeClass by remember(maxWidth, maxHeight) {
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
