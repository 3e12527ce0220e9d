package com.michaelflisar.toolbox.app.features.root

import androidx.compose.runtime.Composable

// Empty composable content used by the root screen
internal val rootEmptyContent: @Composable () -> Unit = {}
