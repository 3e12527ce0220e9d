/*
 * Builds the preference screens for both styles. The local screen lambda creates a fresh
 * preference state on each use and reports it through onInternalPreferenceState, so the caller can
 * reach the state that is on screen. header wraps the header slot's column in a custom preference.
 * Default draws a single screen, while Pager draws a tab row and one screen for the selected tab.
 */
package com.michaelflisar.toolbox.app.features.preferences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.michaelflisar.composepreferences.core.PreferenceCustom
import com.michaelflisar.composepreferences.core.PreferenceScreen
import com.michaelflisar.composepreferences.core.classes.PreferenceState
import com.michaelflisar.composepreferences.core.rememberPreferenceState
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope
import com.michaelflisar.toolbox.app.features.preferences.groups.PreferenceSettingsThemeSlots
import com.michaelflisar.toolbox.app.features.preferences.groups.PreferenceSettingsThemeSubScreen
import com.michaelflisar.toolbox.app.features.preferences.groups.SettingsHeaderSlots

/**
 * The app's preferences: the settings header, the theme settings when the style adds them, then
 * the app's own content; the Pager style shows the app's pages in tabs beside the default page.
 */
@Composable
fun AppPreferences(
    style: AppPreferencesStyle,
    modifier: Modifier = Modifier,
    onInternalPreferenceState: (PreferenceState) -> Unit = {},
    useTransitions: Boolean = true
) {
    // The LaunchedEffect is keyed on state, so each new state is reported once rather than on
    // every recomposition.
    val screen: @Composable (Modifier, @Composable PreferenceGroupScope.() -> Unit) -> Unit = { screenModifier, content ->
        val state = rememberPreferenceState()
        LaunchedEffect(state) { onInternalPreferenceState(state) }
        PreferenceScreen(state, screenModifier, useTransitions, content)
    }
    val header: @Composable PreferenceGroupScope.() -> Unit = {
        PreferenceCustom { Column(content = SettingsHeaderSlots.headerContent()) }
    }
    when (style) {
        is AppPreferencesStyle.Default -> screen(modifier) {
            header()
            if (style.addThemeSetting) PreferenceSettingsThemeSubScreen()
            style.customContent?.invoke(this)
        }

        is AppPreferencesStyle.Pager -> Column(modifier) {
            // Page 0 is the default page; any page n above 0 is customPages[n - 1].
            var page by remember { mutableIntStateOf(0) }
            // The default label comes first, so titles[i] matches page i; for example, two custom
            // pages give three tabs.
            val titles = listOf(style.labelDefaultPage) + style.customPages.map { it.title }
            PrimaryTabRow(selectedTabIndex = page) {
                titles.forEachIndexed { index, title ->
                    Tab(selected = page == index, onClick = { page = index }, text = { Text(title) })
                }
            }
            // each page has its own preference state
            key(page) {
                // Inside key(page), switching tabs drops the old screen and everything it
                // remembered, so returning to a tab starts from a new state.
                screen(Modifier.padding(style.contentPadding)) {
                    if (page == 0) {
                        header()
                        // On the pager, the theme section is placed directly on the default page
                        // instead of behind a sub screen entry.
                        if (style.addThemeSetting) PreferenceSettingsThemeSlots.themeSection()(this)
                    } else {
                        // The page - 1 index stays in range because the tab row offers exactly one
                        // tab per custom page after the default one.
                        style.customPages[page - 1].content(this)
                    }
                }
            }
        }
    }
}
