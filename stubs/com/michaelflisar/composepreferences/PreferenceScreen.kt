// Stand-in for the composepreferences library: the preference screen, its levels (a sub-screen opens
// a nested level) and the section, sub-screen and custom items.
package com.michaelflisar.composepreferences.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.michaelflisar.composepreferences.core.classes.PreferenceState
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope
import com.michaelflisar.composepreferences.core.scopes.PreferenceScope
import com.michaelflisar.composepreferences.core.scopes.PreferenceScopeInstance
import com.michaelflisar.composepreferences.core.scopes.PreferenceSectionScope

/**
 * PreferenceScreen hands a PreferenceState down through LocalPreferenceState, and
 * PreferenceSubScreen pushes a level with its title and content onto that state's stack. The
 * screen is keyed by the stack size: at 0 it draws the root content, otherwise the newest level's
 * title and content, animating between them unless useTransitions is false. Sections, custom items
 * and rows draw plain Material 3 layouts.
 */
@Composable
fun rememberPreferenceState() = remember { PreferenceState() }

// shows the root content, or the content of the last opened sub-screen
@Composable
fun PreferenceScreen(
    state: PreferenceState,
    modifier: Modifier = Modifier,
    useTransitions: Boolean = true,
    content: @Composable PreferenceGroupScope.() -> Unit
) {
    val level: @Composable (Int) -> Unit = { index ->
        Column(modifier.verticalScroll(rememberScrollState())) {
            val sub = state.levels.getOrNull(index - 1)
            if (sub == null) {
                PreferenceScopeInstance.content()
            } else {
                Text(sub.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                sub.content(PreferenceScopeInstance)
            }
        }
    }
    CompositionLocalProvider(LocalPreferenceState provides state) {
        if (useTransitions) AnimatedContent(state.currentLevel) { level(it) } else level(state.currentLevel)
    }
}

internal val LocalPreferenceState = staticCompositionLocalOf<PreferenceState> { error("no PreferenceScreen above this preference") }

@Composable
fun PreferenceGroupScope.PreferenceSection(title: String, content: @Composable PreferenceSectionScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (title.isNotEmpty()) {
            Text(title, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
        }
        PreferenceScopeInstance.content()
    }
}

@Composable
fun PreferenceScope.PreferenceCustom(content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { content() }
}

@Composable
fun PreferenceScope.PreferenceSubScreen(
    title: String,
    icon: (@Composable () -> Unit)? = null,
    content: @Composable PreferenceGroupScope.() -> Unit
) {
    val state = LocalPreferenceState.current
    PreferenceRow(title, null, icon, onClick = { state.levels.add(PreferenceState.Level(title, content)) })
}

// the row that every clickable preference shows: icon, title, optional subtitle and trailing content
@Composable
internal fun PreferenceRow(
    title: String,
    subtitle: String?,
    icon: (@Composable () -> Unit)?,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit = {}
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.let { Column(Modifier.padding(end = 16.dp)) { it() } }
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
        trailing()
    }
}
