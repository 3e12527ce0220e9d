/*
 * Saves a chosen backup directory as bookmark data in the preferences, then tells the backup
 * manager, if one exists, that settings changed.
 */
package com.michaelflisar.toolbox.app.features.backup

import com.michaelflisar.toolbox.app.AppSetup
import com.michaelflisar.toolbox.backup.BackupManager
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.bookmarkData
import kotlinx.coroutines.CoroutineScope

internal class PreferencesBackupFileSelected(
    private val directory: PlatformFile,
    private val setup: AppSetup
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val bookmark = directory.bookmarkData()
        // The bookmark bytes are turned into a String with the platform default charset before
        // being stored.
        setup.prefs.backupPathData.update(String(bookmark.bytes))
        BackupManager.manager?.onSettingsChanged()
    }
}
