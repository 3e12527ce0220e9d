/*
 * Describes menu entries as data: clickable items, separators, checkboxes bound to a MutableState,
 * and nested groups. removeConsecutiveSeparators tidies a list of them. Of these, only Item is
 * also an IBaseAction.
 */
package com.michaelflisar.toolbox.app.features.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.michaelflisar.toolbox.app.features.actions.IBaseAction

sealed class MenuItem {

    class Item(
        val text: String,
        val icon: (@Composable (String?, Modifier, Color) -> Unit)? = null,
        val onClick: () -> Unit,
        val keyboardShortcut: String? = null
    ) : MenuItem(), IBaseAction

    // An empty text draws a line, any other text a section header
    class Separator(val text: String = "") : MenuItem()

    /**
     * The caller owns checked, so other code can read or change the same state.
     */
    class Checkbox(
        val text: String,
        val icon: (@Composable (String?, Modifier, Color) -> Unit)? = null,
        val checked: MutableState<Boolean>,
        val keyboardShortcut: String? = null
    ) : MenuItem()

    /**
     * items may hold further groups, so menus can nest to any depth.
     */
    class Group(
        val text: String,
        val icon: (@Composable (String?, Modifier, Color) -> Unit)? = null,
        val items: List<MenuItem>
    ) : MenuItem()
}

// Collapses each run of separators into its first one
fun removeConsecutiveSeparators(items: List<MenuItem>): List<MenuItem> =
    items.filterIndexed { index, item -> !(item is MenuItem.Separator && items.getOrNull(index - 1) is MenuItem.Separator) }
