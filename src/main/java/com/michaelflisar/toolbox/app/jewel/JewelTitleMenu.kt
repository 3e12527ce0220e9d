/*
 * Draws a list of MenuItem entries as a horizontal row of title-bar buttons, where groups open
 * popup menus. JewelTitleMenu removes consecutive separators, then maps each top-level entry to an
 * ActionButton or a divider. Nested entries go through titleMenuContent, which recurses into
 * groups as submenus. Both paths draw their labels with the private TitleMenuItem composable,
 * whose sealed type tells it whether the label sits in the bar or in a menu. Checkbox entries keep
 * their value in the item's own checked state, which each click flips.
 */
package com.michaelflisar.toolbox.app.jewel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.michaelflisar.toolbox.app.features.menu.MenuItem
import com.michaelflisar.toolbox.app.features.menu.removeConsecutiveSeparators
import org.jetbrains.jewel.foundation.theme.JewelTheme
import org.jetbrains.jewel.ui.component.ActionButton
import org.jetbrains.jewel.ui.component.Icon
import org.jetbrains.jewel.ui.component.MenuScope
import org.jetbrains.jewel.ui.component.PopupMenu
import org.jetbrains.jewel.ui.component.Text
import org.jetbrains.jewel.ui.component.separator
import org.jetbrains.jewel.window.defaultTitleBarStyle

@Composable
fun JewelTitleMenu(items: List<MenuItem>) {
    // Keyed on items, so the separator cleanup runs again only when the items key changes, not on
    // every recomposition.
    val itemsPreprocessed = remember(items) { removeConsecutiveSeparators(items) }
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemsPreprocessed.forEach {
            when (it) {
                is MenuItem.Item -> {
                    ActionButton(
                        onClick = it.onClick,
                        modifier = Modifier.height(30.dp)
                    ) {
                        TitleMenuItem(it.text, it.icon, TitleMenuItem.Action(root = true))
                    }
                }

                is MenuItem.Separator -> {
                    // At the top level a separator becomes a plain vertical divider, and any text
                    // it carries is not shown; only popup menus render separator text as a header.
                    VerticalDivider()
                }

                is MenuItem.Checkbox -> {
                    // Flipping checked.value and reading it in the label below makes this button
                    // recompose with the other checkbox icon after each click.
                    ActionButton(
                        onClick = {
                            it.checked.value = !it.checked.value
                        },
                        modifier = Modifier.height(30.dp)
                    ) {
                        TitleMenuItem(it.text, it.icon, TitleMenuItem.Checkbox(root = true, checked = it.checked.value))
                    }
                }

                is MenuItem.Group -> {
                    // Each group has its own expanded flag, remembered by its position in this
                    // loop because no key is given.
                    val expanded = remember { mutableStateOf(false) }
                    ActionButton(
                        onClick = {
                            expanded.value = true
                        },
                        modifier = Modifier.height(30.dp)
                    ) {
                        TitleMenuItem(it.text, it.icon, TitleMenuItem.Dropdown(root = true))
                        if (expanded.value) {
                            // Read once outside the popup and passed down, so every nested section
                            // header uses the global normal text color.
                            val contentColor = JewelTheme.globalColors.text.normal
                            // The popup lives inside the button content and exists only while
                            // expanded is true; dismissal clears the flag and returns true.
                            PopupMenu(
                                onDismissRequest = {
                                    expanded.value = false
                                    true
                                },
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The inner it shadows the group, so here it is each child entry,
                                // not the group itself.
                                it.items.forEach {
                                    titleMenuContent(it, contentColor)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * root is true for labels drawn directly in the title bar and false inside popup menus, which
 * changes the color and spacing; the subtype chooses the trailing icon.
 */
private sealed class TitleMenuItem(val root: Boolean) {
    class Action(root: Boolean) : TitleMenuItem(root)
    class Checkbox(root: Boolean, val checked: Boolean) : TitleMenuItem(root)
    class Dropdown(root: Boolean) : TitleMenuItem(root)
}

@Composable
private fun TitleMenuItem(title: String, icon: (@Composable (String?, Modifier, Color) -> Unit)?, type: TitleMenuItem) {

    val theme = JewelTheme.defaultTitleBarStyle
    val contentColor = JewelTheme.contentColor
    // Bar labels use the title-bar style's content color, while menu labels follow the surrounding
    // content color.
    val foreground = if (!type.root) contentColor else theme.colors.content
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            com.michaelflisar.toolbox.extensions.Icon(
                icon = icon,
                modifier = Modifier
                    .size(24.dp)
                    .padding(4.dp),
                tint = foreground
            )
        } else {
            // Inside menus, an entry without an icon gets an empty 24dp slot so its text lines up
            // with entries that have icons; in the bar no gap is added.
            if (!type.root) {
                Spacer(
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        Text(title)

        if (type is TitleMenuItem.Checkbox) {
            Icon(
                if (type.checked) Icons.Default.CheckBox else Icons.Default.CheckBoxOutlineBlank,
                null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(4.dp),
                tint = foreground
            )
        }
        // Only bar-level groups get the expand arrow; nested groups reach this with root = false
        // and show none.
        if (type is TitleMenuItem.Dropdown && type.root) {
            Icon(
                Icons.Default.ExpandMore,
                null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(4.dp),
                tint = foreground
            )
        }
    }
}

private fun MenuScope.titleMenuContent(item: MenuItem, contentColor: Color) {
    when (item) {
        is MenuItem.Separator -> {
            // A separator with empty text draws a line; any other text becomes a header that
            // cannot be clicked.
            if (item.text.isEmpty()) {
                separator()
            } else {
                passiveItem { // passive item, no click
                    Text(
                        item.text,
                        modifier = Modifier.padding(8.dp),
                        color = contentColor,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }

        is MenuItem.Group -> {
            // Recursing through titleMenuContent lets groups nest to any depth, with each level
            // becoming another submenu.
            submenu(
                submenu = {
                    item.items.forEach {
                        titleMenuContent(it, contentColor)
                    }
                },
                content = {
                    TitleMenuItem(item.text, item.icon, TitleMenuItem.Dropdown(root = false))
                }
            )
        }

        is MenuItem.Item -> {
            // selected is always false, so entries never show a selection mark; checkbox state
            // appears only through the label's icon.
            selectableItem(
                selected = false,
                onClick = item.onClick,
                keybinding = item.keyboardShortcut,
                content = {
                    TitleMenuItem(item.text, item.icon, TitleMenuItem.Action(root = false))
                }
            )
        }

        is MenuItem.Checkbox -> {
            // A click flips the shared checked state, so the same value read by the bar button and
            // by this label stays in sync.
            selectableItem(
                selected = false,
                onClick = {
                    item.checked.value = !item.checked.value
                },
                keybinding = item.keyboardShortcut,
                content = {
                    TitleMenuItem(item.text, item.icon, TitleMenuItem.Checkbox(root = false, checked = item.checked.value))
                }
            )
        }
    }
}
