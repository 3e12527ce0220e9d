/*
 * Draws a page's top app bar. Its back arrow shows when the caller sets canGoBack, when the local
 * navigator or the container's root navigator can go back, or when a registered back handler would
 * take the press. A click first offers the press to the back handler registry, then tries, in
 * order, onBack, the local navigator and the container's root navigator. The title is centered on
 * the desktop style and start-aligned elsewhere. The bar is transparent unless
 * applyBackgroundColor is set.
 */
package com.michaelflisar.toolbox.app.features.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.michaelflisar.toolbox.app.features.backhandlerregistry.LocalBackHandlerRegistry
import com.michaelflisar.toolbox.app.features.navigation.findLocalByScreenOrThrow
import com.michaelflisar.toolbox.app.features.navigation.lastNavItem
import com.michaelflisar.toolbox.app.features.navigation.navItemContainer
import com.michaelflisar.toolbox.app.features.navigation.screen.INavScreen
import com.michaelflisar.toolbox.app.features.scaffold.LocalPlatformStyle
import com.michaelflisar.toolbox.app.features.toolbar.composables.ToolbarBackButton
import com.michaelflisar.toolbox.app.features.toolbar.composables.ToolbarTitle
import com.michaelflisar.toolbox.app.platform.ResolvedPlatformStyle

@Composable
fun PageToolbar(
    screen: INavScreen,
    title: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    subTitle: String? = null,
    endContent: @Composable RowScope.() -> Unit = {},
    canGoBack: Boolean = false,
    applyBackgroundColor: Boolean = false, // true fills the toolbar with the toolbar color, false keeps it transparent
    onBack: (() -> Unit)? = null
) {
    val backHandlerRegistry = LocalBackHandlerRegistry.current
    // currentOrThrow throws when no Voyager navigator is provided, so this toolbar must be
    // composed inside one.
    val navigator = LocalNavigator.currentOrThrow.findLocalByScreenOrThrow
    val container = LocalNavigator.currentOrThrow.navItemContainer
    // The root navigator is read here once per composition, and the click handler below uses this
    // captured value.
    val containerRootNavigator = container?.rootNavigator?.value

    TopAppBar(
        title = {
            val platformStyle = LocalPlatformStyle.current
            if (platformStyle == ResolvedPlatformStyle.Desktop) {
                // desktop: center the title
                Box(Modifier, contentAlignment = Alignment.Center) {
                    ToolbarTitle(title, subTitle = subTitle, horizontalAlignment = Alignment.CenterHorizontally)
                }
            } else {
                ToolbarTitle(title, Modifier, subTitle, Alignment.Start)
            }
        },
        modifier = modifier,
        navigationIcon = {
            val canPop = remember { mutableStateOf(navigator.canPop) }
            val lastNavItem = navigator.lastNavItem
            LaunchedEffect(lastNavItem, container) { // call it always when the last nav item changes
                // Recomputed only when the top item or the container changes. For example, a
                // one-screen local stack (canPop false) still shows the arrow if this screen is on
                // top and the container supports a root back button with a non-null root
                // navigator.
                canPop.value = navigator.canPop || (navigator.lastNavItem == screen && container?.supportRootBackButton == true && container.rootNavigator.value != null)
            }
            if (canGoBack || canPop.value || backHandlerRegistry.wouldConsumeBackPress(true)) {
                // A registered back handler always gets the press first, and the navigation
                // fallbacks below run only when it declines.
                ToolbarBackButton(Modifier, onClick = {
                    // is a back handler registered for this screen?
                    val backConsumed = backHandlerRegistry.handleBackPress()
                    if (!backConsumed) {
                        // When canGoBack is set, only onBack is tried, even if the navigator could
                        // pop.
                        if (canGoBack) {
                            onBack?.invoke()
                        } else if (navigator.canPop) {
                            navigator.pop()
                        } else if (container?.supportRootBackButton == true && containerRootNavigator != null) {
                            // This is reached only when the local stack cannot pop, so the press
                            // leaves the container through its root navigator.
                            containerRootNavigator.pop()
                        }
                    }
                }
                )
            }
        },
        actions = { endContent() },
        expandedHeight = TopAppBarDefaults.TopAppBarExpandedHeight,
        windowInsets = TopAppBarDefaults.windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (applyBackgroundColor) MaterialTheme.colorScheme.toolbar else Color.Transparent,
            scrolledContainerColor = if (applyBackgroundColor) MaterialTheme.colorScheme.toolbar else Color.Transparent,
            titleContentColor = MaterialTheme.colorScheme.onToolbar,
            navigationIconContentColor = MaterialTheme.colorScheme.onToolbar,
            actionIconContentColor = MaterialTheme.colorScheme.onToolbar
        ),
        scrollBehavior = null,
    )
}
