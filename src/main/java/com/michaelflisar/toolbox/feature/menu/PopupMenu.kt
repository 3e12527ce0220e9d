/*
 * Shows a dropdown menu driven by a MenuState. PopupMenu is expanded while the state is visible
 * and hides it on dismiss. It runs its content in a MenuScope that carries the same state, so each
 * MenuItem can hide the menu when chosen.
 */
package com.michaelflisar.toolbox.feature.menu

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.michaelflisar.toolbox.extensions.Icon

// Whether a popup menu is shown
class MenuState {
    var visible by mutableStateOf(false)
        /**
         * Only show and hide can change visible.
         */
        private set

    fun show() {
        visible = true
    }

    fun hide() {
        visible = false
    }
}

/**
 * state is internal, so only code in this module can reach it.
 */
class MenuScope(internal val state: MenuState)

// A chosen item closes the menu
@Composable
fun MenuScope.MenuItem(
    title: @Composable () -> Unit,
    icon: (@Composable (String?, Modifier, Color) -> Unit)?,
    onClick: () -> Unit
) = DropdownMenuItem(
    text = title,
    onClick = {
        state.hide()
        onClick()
    },
    leadingIcon = icon?.let { { Icon(it) } }
)

@Composable
fun PopupMenu(state: MenuState, content: @Composable MenuScope.() -> Unit) {
    DropdownMenu(expanded = state.visible, onDismissRequest = { state.hide() }) {
        // A new MenuScope is made on each composition; it only wraps the state.
        MenuScope(state).content()
    }
}
