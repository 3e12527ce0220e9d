/*
 * Provides the app state and a debug drawer state to the content as composition locals, or runs
 * the content bare when setRootLocals is false. The drawer state starts with nothing expanded,
 * then an effect expands the sections saved in the debug prefs.
 */
package com.michaelflisar.toolbox.app.features.root

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.michaelflisar.composedebugdrawer.core.rememberDebugDrawerState
import com.michaelflisar.toolbox.app.AppSetup
import com.michaelflisar.toolbox.app.features.appstate.AppState
import com.michaelflisar.toolbox.app.features.appstate.LocalAppState
import com.michaelflisar.toolbox.app.features.debugdrawer.LocalDebugDrawerState

@Composable
fun RootLocalProvider(
    appState: AppState,
    setRootLocals: Boolean = true,
    content: @Composable () -> Unit
) {
    // When false, nothing is provided here, so the content must get these locals from an outer
    // provider.
    if (!setRootLocals) {
        content()
        return
    }

    val appSetup = AppSetup.get()
    val debugDrawerState = rememberDebugDrawerState(
        expandSingleOnly = true,
        initialExpandedIds = emptyList()
    )
    // Null means the sections are not yet restored. Once the value is set to a list, even an empty
    // one, the effect returns early.
    val stateInitiallyExpandedIds = remember { mutableStateOf<List<String>?>(null) }
    // Restores the persisted expanded debug drawer sections once
    LaunchedEffect(stateInitiallyExpandedIds.value) {
        if (stateInitiallyExpandedIds.value != null) return@LaunchedEffect
        stateInitiallyExpandedIds.value =
            appSetup.debugPrefs.debugDrawerExpandedIds.read().toList()
        stateInitiallyExpandedIds.value?.forEach { item ->
            debugDrawerState.expand(item)
        }
    }
    CompositionLocalProvider(
        LocalAppState provides appState,
        LocalDebugDrawerState provides debugDrawerState,
    ) {
        content()
    }
}
