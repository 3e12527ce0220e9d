/*
 * Offers the theme settings in two forms: a sub screen entry that opens the theme section from the
 * slots, and plain content that holds only the toolbar style preference.
 */
package com.michaelflisar.toolbox.app.features.preferences.groups

import androidx.compose.runtime.Composable
import com.michaelflisar.composepreferences.core.PreferenceSubScreen
import com.michaelflisar.composepreferences.core.scopes.PreferenceScope
import com.michaelflisar.toolbox.app.features.preferences.singles.PrefToolbarStyle
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.settings_theme
import org.jetbrains.compose.resources.stringResource

// An entry that opens the theme settings as a nested level
@Composable
fun PreferenceScope.PreferenceSettingsThemeSubScreen() {
    PreferenceSubScreen(
        title = stringResource(Res.string.settings_theme),
        icon = PreferenceSettingsThemeSlots.styleIcon(),
        content = PreferenceSettingsThemeSlots.themeSection()
    )
}

// The theme settings
@Composable
fun PreferenceScope.PreferenceSettingsThemeContent(showIcon: Boolean) {
    // showIcon is passed straight through to PrefToolbarStyle.
    PrefToolbarStyle(showIcon)
}
