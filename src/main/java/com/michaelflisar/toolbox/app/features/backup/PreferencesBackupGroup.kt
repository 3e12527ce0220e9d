/*
 * Adds a backup section to a preference screen with two buttons: one picks a folder and stores it,
 * the other resets it. The first button's subtitle reads the stored path from AppSetup's prefs and
 * falls back to the "none" text while that path is empty. Both clicks launch coroutines in the
 * composition's scope, because the directory picker suspends.
 */
package com.michaelflisar.toolbox.app.features.backup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.michaelflisar.composepreferences.core.PreferenceSection
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope
import com.michaelflisar.composepreferences.screen.button.PreferenceButton
import com.michaelflisar.toolbox.app.AppSetup
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.settings_backup_folder
import com.michaelflisar.toolbox.core.resources.settings_backup_folder_none
import com.michaelflisar.toolbox.core.resources.settings_backup_folder_reset
import com.michaelflisar.toolbox.core.resources.settings_group_backup
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.openDirectoryPicker
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * The backup folder, chosen with the directory picker, where mapDirectory turns the choice into the
 * folder that is stored, and its reset.
 */
@Composable
fun PreferenceGroupScope.PreferencesBackup(mapDirectory: (PlatformFile) -> PlatformFile) {
    // Throws if no AppSetup has been registered.
    val setup = AppSetup.get()
    val scope = rememberCoroutineScope()
    PreferenceSection(title = stringResource(Res.string.settings_group_backup)) {
        PreferenceButton(
            onClick = {
                scope.launch {
                    // A cancelled picker returns null, and then nothing happens; otherwise the
                    // mapped folder goes to PreferencesBackupFileSelected, which is called with
                    // the launched coroutine's scope.
                    FileKit.openDirectoryPicker()?.let { PreferencesBackupFileSelected(mapDirectory(it), setup)(this) }
                }
            },
            title = stringResource(Res.string.settings_backup_folder),
            subtitle = setup.prefs.backupPathData.read().ifEmpty { stringResource(Res.string.settings_backup_folder_none) },
            icon = PreferencesBackupSlots.folderIcon
        )
        // Hands the setup to PreferencesBackupPathUpdate inside its own launched coroutine.
        PreferenceButton(
            onClick = { scope.launch { PreferencesBackupPathUpdate(setup)(this) } },
            title = stringResource(Res.string.settings_backup_folder_reset),
            icon = PreferencesBackupSlots.cancelIcon
        )
    }
}
