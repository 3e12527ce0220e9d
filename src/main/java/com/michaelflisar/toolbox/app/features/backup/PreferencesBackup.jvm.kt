/*
 * Composable extension that delegates to the other PreferencesBackup overload, passing a lambda
 * that returns its argument unchanged.
 */
package com.michaelflisar.toolbox.app.features.backup

import androidx.compose.runtime.Composable
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope

@Composable
fun PreferenceGroupScope.PreferencesBackup() {
    PreferencesBackup { it }
}
