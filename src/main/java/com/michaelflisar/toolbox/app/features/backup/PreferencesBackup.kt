/*
 * Shows the backup preferences in two ways: placed directly into an existing preference group, or
 * behind a sub-screen entry whose content reuses the direct form.
 */
package com.michaelflisar.toolbox.app.features.backup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.michaelflisar.composepreferences.core.PreferenceSubScreen
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope
import com.michaelflisar.composepreferences.core.scopes.PreferenceScope
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.settings_group_backup
import org.jetbrains.compose.resources.stringResource

@Composable
fun PreferenceGroupScope.ContentPreferences() {
    PreferencesBackup()
}

@Composable
fun PreferenceScope.ContentPreferencesAsSubPreference() {
    // The sub-screen's content lambda must provide a group scope, because it calls the
    // group-scoped ContentPreferences.
    PreferenceSubScreen(
        title = stringResource(Res.string.settings_group_backup),
        icon = { Icon(Icons.Default.CloudUpload, null) }
    ) {
        ContentPreferences()
    }
}
