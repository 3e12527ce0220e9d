/*
 * Keeps one composable lambda that renders SettingsHeaderContent at full width inside a
 * ColumnScope, and headerContent() returns that same instance on every call.
 */
package com.michaelflisar.toolbox.app.features.preferences.groups

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public object SettingsHeaderSlots {
    private val headerContent: @Composable ColumnScope.() -> Unit =
            {
                SettingsHeaderContent(modifier = Modifier.fillMaxWidth())

            }

    internal fun headerContent(): @Composable ColumnScope.() -> Unit = headerContent
}
