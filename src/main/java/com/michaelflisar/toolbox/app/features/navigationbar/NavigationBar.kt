/*
 * Renders a Material 3 bottom navigation bar from a list of navigation items and drives the
 * Voyager navigator taken from the composition. Screen items replace the whole navigator stack,
 * and they show as selected when their screen is on top. Action items run a callback. Popup-menu
 * items open a menu hosted in their icon slot. Divider, region and spacer items are logged and
 * skipped, and fixed 8 dp spacers pad both ends of the bar.
 */
package com.michaelflisar.toolbox.app.features.navigationbar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.michaelflisar.lumberjack.core.L
import com.michaelflisar.toolbox.app.features.navigation.INavItem
import com.michaelflisar.toolbox.app.features.navigation.NavItem
import com.michaelflisar.toolbox.app.features.navigation.NavItemAction
import com.michaelflisar.toolbox.app.features.navigation.NavItemDivider
import com.michaelflisar.toolbox.app.features.navigation.NavItemPopupMenu
import com.michaelflisar.toolbox.app.features.navigation.NavItemRegion
import com.michaelflisar.toolbox.app.features.navigation.NavItemSpacer
import com.michaelflisar.toolbox.extensions.Icon
import com.michaelflisar.toolbox.feature.menu.PopupMenu

@Composable
fun NavigationBar(
    items: List<INavItem>,
    modifier: Modifier = Modifier,
    alwaysShowLabel: Boolean = true,
    showForSingleItem: Boolean = false
) {
    // a bar with a single item is only shown if requested
    if (items.size <= 1 && !showForSingleItem) {
        // The return comes before the navigator is read, so a hidden bar needs no navigator. An
        // empty list with showForSingleItem set to true still shows a bar that holds only the two
        // spacers.
        return
    }
    // Throws when no Voyager navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow

    NavigationBar(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        items.forEachIndexed { index, item ->
            when (item) {

                // [1] NavItem
                is NavItem -> {
                    // Compares the item's screen by equality with the top of the stack, so only
                    // the entry whose screen is currently last is highlighted.
                    val selected = navigator.lastItem == item.screen
                    // Clicking calls replaceAll, which drops the back stack and leaves this screen
                    // as the only entry, so switching tabs never piles up history.
                    NavigationBarItem(
                        selected = selected,
                        onClick = { navigator.replaceAll(item.screen) },

                        icon = {
                            item.icon?.let { icon -> Icon(icon, null, Modifier.size(24.dp)) }
                        },
                        label = { Text(text = item.title) },
                        alwaysShowLabel = alwaysShowLabel
                    )
                }

                // [2] NavItemAction
                is NavItemAction -> {
                    // Action entries are never selected, and clicking them only invokes the
                    // callback without touching the navigator.
                    NavigationBarItem(
                        selected = false,
                        onClick = { item.action() },
                        icon = {
                            item.icon?.let { icon -> Icon(icon, null, Modifier.size(24.dp)) }
                        },
                        label = { Text(text = item.title) },
                        alwaysShowLabel = alwaysShowLabel
                    )
                }

                // [3] NavItemPopupMenu
                is NavItemPopupMenu -> {
                    // Clicking calls show on item.state, the same state object handed to the
                    // PopupMenu composed in the icon slot below.
                    NavigationBarItem(
                        selected = false,
                        onClick = { item.state.show() },
                        icon = {
                            item.icon?.let { icon -> Icon(icon, null, Modifier.size(24.dp)) }
                            PopupMenu(
                                state = item.state,
                                content = {
                                    item.content(this)
                                }
                            )
                        },
                        label = { Text(text = item.title) },
                        alwaysShowLabel = alwaysShowLabel
                    )
                }

                // NavItemDivider is matched by equality, not by a type check.
                NavItemDivider,
                is NavItemRegion,
                is NavItemSpacer -> {
                    // These kinds produce no bar entry, and the logged index locates the skipped
                    // item in the list.
                    L.i { "NavItem of type ${item::class.simpleName} is not supported in NavigationBar (index = $index)" }
                }
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
    }
}
