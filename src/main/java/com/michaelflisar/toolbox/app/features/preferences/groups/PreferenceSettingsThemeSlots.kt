/*
 * Holds the theme settings screen's composable lambdas as single instances and hands them out
 * through internal accessors, so every caller gets the same object on every call rather than a new
 * lambda. The section lambdas run with a PreferenceSectionScope receiver. themeSection instead
 * runs in a PreferenceGroupScope and wraps themeContent in a PreferenceSection titled with the
 * localized settings_theme string. Because themeSection reads the themeContent field only when it
 * runs, it and any direct themeContent() caller render the same content lambda.
 */
package com.michaelflisar.toolbox.app.features.preferences.groups

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Style
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.michaelflisar.composepreferences.core.PreferenceSection
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope
import com.michaelflisar.composepreferences.core.scopes.PreferenceSectionScope
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.settings_theme
import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas of the theme settings screen
public object PreferenceSettingsThemeSlots {
    private val subScreen: @Composable PreferenceSectionScope.() -> Unit =
            { PreferenceSettingsThemeSubScreen() }

    /**
     * With a null contentDescription, accessibility services treat this icon as decorative.
     */
    private val styleIcon: @Composable () -> Unit = {
        Icon(
                imageVector = Icons.Outlined.Style,
                contentDescription = null,
        )
    }

    /**
     * Passes false to the theme content; themeSection nests this same instance inside the theme
     * section.
     */
    private val themeContent: @Composable PreferenceSectionScope.() -> Unit =
            {
                PreferenceSettingsThemeContent(false)

            }

    private val themeSection: @Composable PreferenceGroupScope.() -> Unit =
            {
                PreferenceSection(title = stringResource(Res.string.settings_theme),
                        content = themeContent,)

            }

    /**
     * Returns the stored field rather than building a lambda, so repeated calls are referentially
     * equal.
     */
    internal fun subScreen(): @Composable PreferenceSectionScope.() -> Unit = subScreen

    internal fun styleIcon(): @Composable () -> Unit = styleIcon

    internal fun themeContent(): @Composable PreferenceSectionScope.() -> Unit = themeContent

    internal fun themeSection(): @Composable PreferenceGroupScope.() -> Unit = themeSection
}
