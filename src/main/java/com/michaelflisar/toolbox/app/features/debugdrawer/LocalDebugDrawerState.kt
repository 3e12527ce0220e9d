/*
 * Supplies the debug drawer state down the tree; reading it without a provider throws.
 */
package com.michaelflisar.toolbox.app.features.debugdrawer

import androidx.compose.runtime.compositionLocalOf
import com.michaelflisar.composedebugdrawer.core.DebugDrawerState

val LocalDebugDrawerState = compositionLocalOf<DebugDrawerState> { error("No DebugDrawerState provided: wrap the content in RootLocalProvider") }
