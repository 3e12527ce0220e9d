/*
 * Entries a navigation bar can hold: a screen to open, an action to run, a popup menu, and layout
 * pieces such as a divider, a region title and a spacer. Because the interface is sealed, a when
 * over INavItem can cover every kind.
 */
package com.michaelflisar.toolbox.app.features.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.core.screen.Screen
import com.michaelflisar.toolbox.feature.menu.MenuScope
import com.michaelflisar.toolbox.feature.menu.MenuState

sealed interface INavItem

class NavItem(
    val title: String,
    val icon: (@Composable (String?, Modifier, Color) -> Unit)?,
    val screen: Screen
) : INavItem

class NavItemAction(
    val title: String,
    val icon: (@Composable (String?, Modifier, Color) -> Unit)?,
    val action: () -> Unit
) : INavItem

// The content runs in the popup's MenuScope while the state shows it
class NavItemPopupMenu(
    val title: String,
    val icon: (@Composable (String?, Modifier, Color) -> Unit)?,
    val state: MenuState,
    val content: @Composable MenuScope.() -> Unit
) : INavItem

/**
 * Carries no data, so one object serves every use.
 */
data object NavItemDivider : INavItem

class NavItemRegion(val title: String) : INavItem

class NavItemSpacer : INavItem
