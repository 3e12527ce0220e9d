// Stand-in for the composepreferences library: the open levels of a preference screen.
package com.michaelflisar.composepreferences.core.classes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope

class PreferenceState {
    internal class Level(val title: String, val content: @Composable PreferenceGroupScope.() -> Unit)

    internal val levels = mutableStateListOf<Level>()

    // 0 while the root shows, one more for each open sub-screen
    val currentLevel: Int
        get() = levels.size

    fun popLast() {
        levels.removeLastOrNull()
    }
}
