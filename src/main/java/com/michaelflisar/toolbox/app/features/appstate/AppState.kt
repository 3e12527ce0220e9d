package com.michaelflisar.toolbox.app.features.appstate

import androidx.compose.runtime.compositionLocalOf
import com.michaelflisar.composedialogs.core.BaseDialogState

/**
 * The app's state; the app's pro version dialog shows while showProVersionDialog is visible.
 */
class AppState(
    val showProVersionDialog: BaseDialogState = BaseDialogState()
)

/**
 * There is no default value, so reading this outside a provider throws.
 */
val LocalAppState = compositionLocalOf<AppState> { error("No AppState provided: wrap the content in RootLocalProvider") }
