package com.michaelflisar.toolbox.app

import com.michaelflisar.kotpreferences.core.SettingsModel
import com.michaelflisar.toolbox.app.features.toolbar.ToolbarStyle
import java.io.File

/**
 * The app's setup: created once by the app, with its name and the file its preferences are kept
 * in, and registered so that the toolbox's parts can reach it through [get].
 */
class AppSetup(
    val name: String,
    preferencesFile: File
) {
    /**
     * Prefs and DebugPrefs are both built on the same preferencesFile.
     */
    val prefs = Prefs(preferencesFile)
    val debugPrefs = DebugPrefs(preferencesFile)

    class Prefs(file: File) : SettingsModel(file) {
        // An empty string means no backup folder is chosen; the backup preference then shows its
        // "none" text.
        val backupPathData = stringPref("backupPathData", "")
        val toolbarStyle = enumPref("toolbarStyle", ToolbarStyle.Primary)
    }

    class DebugPrefs(file: File) : SettingsModel(file) {
        val debugDrawerExpandedIds = stringSetPref("debugDrawerExpandedIds", emptySet())
    }

    fun register() {
        // A later call replaces any earlier setup.
        instance = this
    }

    companion object {
        private var instance: AppSetup? = null

        /**
         * Throws IllegalStateException until some setup has called register().
         */
        fun get(): AppSetup = instance ?: error("AppSetup is not registered: create it and call register() when the app starts")
    }
}
