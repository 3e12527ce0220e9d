/*
 * Describes the layout of the preferences screen. It is either a single page with optional extra
 * group content, or a pager with a label for the default page and a list of custom titled pages.
 * Both variants carry the theme setting flag.
 */
package com.michaelflisar.toolbox.app.features.preferences

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope

sealed class AppPreferencesStyle {
    abstract val addThemeSetting: Boolean
    class Default(
        override val addThemeSetting: Boolean,
        val customContent: (@Composable (PreferenceGroupScope.() -> Unit))?
    ) : AppPreferencesStyle()
    /**
     * contentPadding defaults to zero padding on every side.
     */
    class Pager(
        override val addThemeSetting: Boolean,
        val labelDefaultPage: String,
        val contentPadding: PaddingValues = PaddingValues(0.dp),
        val customPages: List<Page>,
    ) : AppPreferencesStyle() {
        class Page(
            val title: String,
            val content: @Composable (PreferenceGroupScope.() -> Unit),
        )
    }
}
