// Stand-in for Jewel's UI components (no registry here serves Jewel): action button, icon, text and
// a popup menu whose entries are built in a MenuScope, drawn with Material 3.
package org.jetbrains.jewel.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.clickable(onClick = onClick).padding(horizontal = 4.dp), contentAlignment = Alignment.Center) { content() }
}

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

@Composable
fun Text(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, style: TextStyle = LocalTextStyle.current) =
    androidx.compose.material3.Text(text, modifier, color = color, style = style)

// collects the entries of a menu; each entry is drawn with the function that closes the menu
class MenuScope internal constructor() {
    internal val entries = mutableListOf<@Composable (close: () -> Unit) -> Unit>()

    fun passiveItem(content: @Composable () -> Unit) {
        entries += { content() }
    }

    // the submenu opens its entries beside this one
    fun submenu(submenu: MenuScope.() -> Unit, content: @Composable () -> Unit) {
        entries += { close ->
            val open = remember { mutableStateOf(false) }
            Box {
                DropdownMenuItem(text = content, onClick = { open.value = true })
                MenuEntries(open.value, submenu, { open.value = false }, close, DpOffset(160.dp, (-40).dp))
            }
        }
    }

    // selected: entries here mark no current choice
    fun selectableItem(selected: Boolean, onClick: () -> Unit, keybinding: String? = null, content: @Composable () -> Unit) {
        entries += { close ->
            DropdownMenuItem(
                text = content,
                onClick = { onClick(); close() },
                trailingIcon = keybinding?.let { { Text(it) } }
            )
        }
    }
}

fun MenuScope.separator() {
    entries += { HorizontalDivider() }
}

@Composable
private fun MenuEntries(expanded: Boolean, content: MenuScope.() -> Unit, onDismiss: () -> Unit, close: () -> Unit, offset: DpOffset) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss, offset = offset) {
        MenuScope().apply(content).entries.forEach { it(close) }
    }
}

// horizontalAlignment: the drop-down here opens at the start of its anchor
@Composable
fun PopupMenu(onDismissRequest: () -> Boolean, horizontalAlignment: Alignment.Horizontal, content: MenuScope.() -> Unit) {
    val close = { onDismissRequest(); Unit }
    MenuEntries(true, content, close, close, DpOffset.Zero)
}
