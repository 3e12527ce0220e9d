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
public object ComposableSingletonsPreferenceSettingsTheme {
    /**
     * Held once in the object, so every caller gets the same lambda instance instead of a new one
     * per composition.
     */
    private val lambda: @Composable PreferenceSectionScope.() -> Unit =
            { PreferenceSettingsThemeSubScreen() }

    private val lambda_1: @Composable () -> Unit = {
        Icon(
                imageVector = Icons.Outlined.Style,
                contentDescription = null,
        )
    }

    /**
     * Passes false to the theme content; lambda_3 nests this same instance inside the theme
     * section.
     */
    private val lambda_2: @Composable PreferenceSectionScope.() -> Unit =
            {
                PreferenceSettingsThemeContent(false)

            }

    /**
     * The section title is resolved through stringResource when this lambda runs, so it follows
     * the current locale.
     */
    private val lambda_3: @Composable PreferenceGroupScope.() -> Unit =
            {
                PreferenceSection(title = stringResource(Res.string.settings_theme),
                        content = lambda_2,)

            }

    /**
     * The accessor names contain dashes and need backticks, so the naming lint is suppressed on
     * each one.
     */
    @Suppress(names = ["FunctionName"])
    internal fun `lambda-1`(): @Composable PreferenceSectionScope.() -> Unit = lambda

    @Suppress(names = ["FunctionName"])
    internal fun `lambda-2`(): @Composable () -> Unit = lambda_1

    /**
     * Returns lambda_2, not lambda, so the accessor numbers run one ahead of the field suffixes.
     */
    @Suppress(names = ["FunctionName"])
    internal fun `lambda-3`(): @Composable PreferenceSectionScope.() -> Unit = lambda_2

    @Suppress(names = ["FunctionName"])
    internal fun `lambda-4`(): @Composable PreferenceGroupScope.() -> Unit = lambda_3
}
