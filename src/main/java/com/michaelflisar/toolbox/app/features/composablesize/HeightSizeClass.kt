/*
 * Sorts a height into one of three classes by dp breakpoints; pixel heights are first converted to
 * dp through the given Density.
 */
package com.michaelflisar.toolbox.app.features.composablesize

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class HeightSizeClass(
    val breakpoint: Dp
) {
    Compact(480.dp),
    Medium(900.dp),
    Large(0.dp); // Note no 'to' value, as it's the default breakpoint

    companion object {
        fun from(density: Density, heightPx: Int): HeightSizeClass {
            return with(density) { from(heightPx.toDp()) }
        }
        /**
         * Checks run in ascending order with strict less-than: 479.dp is Compact, exactly 480.dp
         * is Medium, and 900.dp or more is Large. Large's 0.dp breakpoint is never compared.
         */
        fun from(dpHeight: Dp): HeightSizeClass = when {
            dpHeight < Compact.breakpoint -> Compact
            dpHeight < Medium.breakpoint -> Medium
            else -> Large
        }
    }
}
