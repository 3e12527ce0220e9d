package com.michaelflisar.toolbox.app.features.preferences.groups

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public object ComposableSingletonsSettingsHeader {
    /**
     * Runs the header content at full width inside the caller's column; it is kept as one shared
     * instance.
     */
    private val lambda: @Composable ColumnScope.() -> Unit =
            {
                SettingsHeaderContent(modifier = Modifier.fillMaxWidth())

            }

    @Suppress(names = ["FunctionName"])
    internal fun `lambda-1`(): @Composable ColumnScope.() -> Unit = lambda
}
