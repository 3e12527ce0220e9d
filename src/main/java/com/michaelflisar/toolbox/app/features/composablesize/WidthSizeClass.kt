/*
 * Sorts a width into three classes: below 600 dp is Compact, below 840 dp is Medium, and anything
 * wider is Large.
 */
package com.michaelflisar.toolbox.app.features.composablesize

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class WidthSizeClass(
    val breakpoint: Dp
) {
    Compact(600.dp),
    Medium(840.dp),
    Large(0.dp); // Note no 'to' value, as it's the default breakpoint

    companion object {
        /**
         * For example, 700 dp fails the first test and passes the second, so it is Medium.
         */
        fun from(dpWidth: Dp): WidthSizeClass = when {
            dpWidth < Compact.breakpoint -> Compact
            dpWidth < Medium.breakpoint -> Medium
            else -> Large
        }
    }
}
