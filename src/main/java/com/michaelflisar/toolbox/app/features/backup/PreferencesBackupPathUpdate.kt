/*
 * Resets the stored backup path data, then notifies the backup manager, when one is set, so it can
 * react to the changed settings.
 */
package com.michaelflisar.toolbox.app.features.backup

import com.michaelflisar.toolbox.app.AppSetup
import com.michaelflisar.toolbox.backup.BackupManager
import kotlinx.coroutines.CoroutineScope

internal class PreferencesBackupPathUpdate(
    private val setup: AppSetup
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        setup.prefs.backupPathData.update("")
        BackupManager.manager?.onSettingsChanged()
    }
}
