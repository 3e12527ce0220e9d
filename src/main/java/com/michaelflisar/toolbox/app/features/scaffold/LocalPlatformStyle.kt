/*
 * Provides the platform style down the tree, Desktop when no provider sets one.
 */
package com.michaelflisar.toolbox.app.features.scaffold

import androidx.compose.runtime.compositionLocalOf
import com.michaelflisar.toolbox.app.platform.ResolvedPlatformStyle

val LocalPlatformStyle = compositionLocalOf { ResolvedPlatformStyle.Desktop }
