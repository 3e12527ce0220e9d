package com.michaelflisar.toolbox.backup

object BackupManager {
    /**
     * Told through onSettingsChanged when settings change.
     */
    interface Manager {
        fun onSettingsChanged()
    }

    /**
     * The app's backup manager, handed in by the app; null while it has none.
     */
    var manager: Manager? = null
}
