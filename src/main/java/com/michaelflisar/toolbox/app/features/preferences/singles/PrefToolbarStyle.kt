/*
 * Shows a spinner-style preference row for choosing the toolbar style from all ToolbarStyle
 * entries. It is bound to the app-wide toolbarStyle preference taken from AppSetup, and can only
 * be called inside a PreferenceScope.
 */
package com.michaelflisar.toolbox.app.features.preferences.singles

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.michaelflisar.composepreferences.core.scopes.PreferenceScope
import com.michaelflisar.composepreferences.screen.list.PreferenceList
import com.michaelflisar.kotpreferences.compose.asMutableStateNotNull
import com.michaelflisar.toolbox.app.AppSetup
import com.michaelflisar.toolbox.app.features.toolbar.ToolbarStyle
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.baseline_format_paint_24
import com.michaelflisar.toolbox.core.resources.settings_toolbar_style

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun PreferenceScope.PrefToolbarStyle(
    showIcon: Boolean
) {
    val prefs = AppSetup.get().prefs
    // Each entry's label resource is resolved into text for display. The stored preference is
    // wrapped as mutable compose state so the spinner both reads and changes it.
    PreferenceList(
        style = PreferenceList.Style.Spinner,
        value = prefs.toolbarStyle.asMutableStateNotNull(),
        items = ToolbarStyle.entries,
        itemTextProvider = { stringResource(it.label) },
        title = stringResource(Res.string.settings_toolbar_style),
        icon = if (showIcon) {
            {
                // Reuses the title string as the content description. When showIcon is false, icon
                // is null instead and the row gets no icon.
                Icon(
                    painter = painterResource(Res.drawable.baseline_format_paint_24),
                    contentDescription = stringResource(Res.string.settings_toolbar_style)
                )
            }
        } else null
    )
}
