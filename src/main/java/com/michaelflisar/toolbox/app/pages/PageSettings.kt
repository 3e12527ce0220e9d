/*
 * Shows the settings preferences and routes back presses into their nested levels. PageSettings
 * keeps a remembered holder for the PreferenceState. AppPreferences fills that holder through its
 * callback. When a navigator is present, Page turns on transitions and registers a back handler
 * that pops the last preference level while a nested level is open. Otherwise it shows the
 * preferences only.
 */
package com.michaelflisar.toolbox.app.pages

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.LocalNavigator

import com.michaelflisar.composepreferences.core.classes.PreferenceState
import com.michaelflisar.lumberjack.core.L
import com.michaelflisar.toolbox.ToolboxLogging
import com.michaelflisar.toolbox.info
import com.michaelflisar.toolbox.app.features.backhandlerregistry.NavigatorBackHandler
import com.michaelflisar.toolbox.app.features.backhandlerregistry.RegisterBackHandler
import com.michaelflisar.toolbox.app.features.preferences.AppPreferences
import com.michaelflisar.toolbox.app.features.preferences.AppPreferencesStyle

/**
 * The settings page; it holds the preference state, so that back presses reach its nested levels.
 */
@Composable
fun PageSettings(
    style: AppPreferencesStyle,
    paddingValues: PaddingValues = PaddingValues(0.dp)
) {
    // The holder starts as null until AppPreferences reports its state, and remember keeps it
    // across recompositions.
    val preferenceState = remember { mutableStateOf<PreferenceState?>(null) }
    Page(style, preferenceState, paddingValues)
}

@Composable
private fun Page(
    style: AppPreferencesStyle,
    preferenceState: MutableState<PreferenceState?>,
    paddingValues: PaddingValues = PaddingValues(0.dp)
) {
    val navigator = LocalNavigator.current

    val mod = Modifier
        .padding(paddingValues)
        .fillMaxSize()

    // The callback is remembered per holder, so every recomposition passes the same lambda
    // instance.
    AppPreferences(
        style = style,
        modifier = mod,
        onInternalPreferenceState = remember(preferenceState) {
            {
                preferenceState.value = it
            }
        },
        useTransitions = navigator != null
    )

    // The enable check below is a lambda, so it reads the level when the registry asks rather than
    // at composition. For example, level 2 gives true, while level 0 or a null state gives false.
    if (navigator != null) {
        // back presses are handled by the preference state while a nested level is open
        val enableBackHandler = remember(preferenceState) {
            {
                (preferenceState.value?.currentLevel ?: 0) > 0
            }
        }

        val onBackHandler: () -> Unit = remember(preferenceState) {
            {
                L.info(ToolboxLogging.Tag.Navigation) { "BackHandlerRegistry - PreferenceState handles back press" }
                // The safe call skips the pop while no state has been reported yet.
                preferenceState.value?.popLast()
            }
        }
        RegisterBackHandler(
            enableBackHandler = enableBackHandler,
            onBackHandler = onBackHandler,
            enabled = true
        )
        NavigatorBackHandler(navigator)

        // The current level is the effect key, so the message prints again whenever the level
        // changes, including to or from null.
        LaunchedEffect(preferenceState.value?.currentLevel) {
            println("Page::PreferenceState currentLevel: ${preferenceState.value?.currentLevel} | navigator = $navigator")
        }
    }
}
