/*
 * Defines a Voyager screen that can be saved as a Parcelable and can present itself as a
 * navigation item, a menu item, a popup menu entry or a dialog. toNavItem, toMenuItem and
 * ShowAsDialog take the name and icon from provideRootData when the screen is a
 * NavScreenContainer, and from provideData otherwise. PopupMenuItem always uses provideData.
 * Non-dialog entries replace the whole navigator stack with this screen. The dialog path creates
 * its dialog state, composes ShowAsDialog on every recomposition and shows the dialog on click.
 * ShowAsDialog uses a bottom-sheet style on desktop and web, and a fullscreen style on mobile that
 * is tied to the back handler registry.
 */
package com.michaelflisar.toolbox.app.features.navigation.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.michaelflisar.composedialogs.core.BaseDialogState
import com.michaelflisar.composedialogs.core.Dialog
import com.michaelflisar.composedialogs.core.DialogDefaults
import com.michaelflisar.composedialogs.core.rememberDialogState
import com.michaelflisar.parcelize.Parcelable
import com.michaelflisar.toolbox.app.features.backhandlerregistry.LocalBackHandlerRegistry
import com.michaelflisar.toolbox.app.features.device.BaseDevice
import com.michaelflisar.toolbox.app.features.device.Device
import com.michaelflisar.toolbox.app.features.device.current
import com.michaelflisar.toolbox.app.features.menu.MenuItem
import com.michaelflisar.toolbox.app.features.navigation.NavItem
import com.michaelflisar.toolbox.app.features.toolbar.onToolbar
import com.michaelflisar.toolbox.app.features.toolbar.toolbar
import com.michaelflisar.toolbox.extensions.Icon
import com.michaelflisar.toolbox.feature.menu.MenuItem
import com.michaelflisar.toolbox.feature.menu.MenuScope

interface INavScreen : Screen, Parcelable {

    // -------------------------
    // Interface
    // -------------------------

    @Composable
    fun provideData(): NavScreenData

    @Composable
    fun Toolbar()

    @Composable
    fun toNavItem(): NavItem {
        // Container screens describe themselves through provideRootData, so the nav item shows the
        // container's name and icon.
        val data = if (this is NavScreenContainer) provideRootData() else provideData()
        return NavItem(data.name, data.icon, this)
    }

    @Composable
    fun toMenuItem(
        openInDialog: Boolean = false,
        expandableHeaderOnMobileInDialog: Boolean = false
    ): MenuItem.Item {
        val data = if (this is NavScreenContainer) provideRootData() else provideData()
        if (openInDialog) {
            // The state is remembered inside this composable, so each composition of a menu item
            // keeps its own dialog. ShowAsDialog can be composed on every pass because it returns
            // early until state.show() makes it visible. Passing true for hideIconInDialog means
            // dialogs opened from a menu never show the icon.
            val state = rememberDialogState()
            ShowAsDialog(state, true, expandableHeaderOnMobileInDialog)
            return MenuItem.Item(
                text = data.name,
                icon = data.icon,
                onClick = { state.show() }
            )
        } else {
            // currentOrThrow throws if no Navigator is in the composition, so the non-dialog menu
            // item must be composed inside one.
            val navigator = LocalNavigator.currentOrThrow
            // replaceAll clears the back stack, so this screen becomes its only entry and back
            // navigation cannot return to the previous screen.
            return MenuItem.Item(
                text = data.name,
                icon = data.icon,
                onClick = { navigator.replaceAll(this) }
            )
        }
    }

    @Composable
    fun PopupMenuItem(scope: MenuScope) {
        // Unlike toMenuItem, this uses provideData even for a NavScreenContainer.
        val titleData = provideData()
        val navigator = LocalNavigator.currentOrThrow
        scope.MenuItem(
            title = { Text(titleData.name) },
            icon = titleData.icon,
            onClick = {
                navigator.replaceAll(this)
            }
        )
    }

    // -------------------------
    // Internal
    // -------------------------

    @Composable
    private fun ShowAsDialog(
        state: BaseDialogState,
        hideIconInDialog: Boolean,
        expandableHeaderOnMobile: Boolean
    ) {
        // Returning while hidden keeps the dialog, the registry lookup and the scroll state out of
        // the composition until the dialog is shown.
        if (!state.visible) {
            return
        }
        val data = if (this is NavScreenContainer) provideRootData() else provideData()
        val base = Device.current.base
        val dialogStyle = when (base) {
            BaseDevice.Desktop, BaseDevice.Web -> DialogDefaults.styleBottomSheet(
                peekHeight = null,
                expandInitially = true,
                animateShow = true
            )

            BaseDevice.Mobile -> {
                val backRegistry = LocalBackHandlerRegistry.current
                // This result is read once per composition and drives three things: whether the
                // header may scroll, the LaunchedEffect that resets the toolbar, and which
                // navigation icon is shown.
                val screenCanHandleBackPress = backRegistry.wouldConsumeBackPress(true)
                val scrollBehavior = if (expandableHeaderOnMobile) {
                    // The header can collapse on scroll only while the screen does not consume
                    // back presses.
                    TopAppBarDefaults.enterAlwaysScrollBehavior(canScroll = { !screenCanHandleBackPress })
                } else null
                val isNearerToExpanded by remember(scrollBehavior) {
                    // Without a scroll behaviour the fraction defaults to 1f, which gives false. A
                    // collapsedFraction of 0.3 gives true, and 0.7 gives false.
                    derivedStateOf { (scrollBehavior?.state?.collapsedFraction ?: 1f) < 0.5f }
                }
                if (scrollBehavior != null) {
                    // Keyed on the flag, so the effect runs again each time the screen starts or
                    // stops consuming back presses.
                    LaunchedEffect(screenCanHandleBackPress) {
                        // scrolling is disabled while the screen handles back presses, so keep the toolbar expanded
                        if (screenCanHandleBackPress) {
                            scrollBehavior.state.heightOffset = 0f
                        }
                    }
                }

                // The toolbar uses the toolbar colour pair, and the dialog body uses the
                // background pair.
                val containerColor = MaterialTheme.colorScheme.toolbar
                val containerColorFullscreen = MaterialTheme.colorScheme.background
                val contentColorLight = MaterialTheme.colorScheme.onToolbar
                val contentColorDark = MaterialTheme.colorScheme.onBackground

                DialogDefaults.styleFullscreenDialog(
                    // fullscreen style
                    navigationIcon = {
                        Crossfade(screenCanHandleBackPress) { canHandle ->
                            if (canHandle) {
                                // the screen handles the back press on its own, so the button forwards it to the back handler registry
                                IconButton(onClick = { backRegistry.handleBackPress() }) {
                                    androidx.compose.material3.Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                                }
                            } else {
                                AnimatedVisibility(
                                    visible = true,
                                    enter = fadeIn(),
                                    exit = fadeOut()
                                ) {
                                    // Dismissing hides the state, so on the next composition
                                    // ShowAsDialog returns early and the dialog leaves the
                                    // composition.
                                    IconButton(onClick = { state.dismiss() }) {
                                        androidx.compose.material3.Icon(Icons.Filled.Close, null)
                                    }
                                }
                            }
                        }
                    },
                    scrollBehavior = scrollBehavior,
                    toolbarColor = containerColor,
                    contentContainerColor = containerColorFullscreen,
                    toolbarTitleColor = contentColorLight,
                    contentTextColor = contentColorDark,
                    navigationIconColor = contentColorLight,
                    contentButtonsColor = contentColorDark,
                    popupMenuColor = contentColorLight,
                    closeIsNavIcon = false
                )
            }
        }
        // The icon slot is filled only when data.icon is non-null and hideIconInDialog is false.
        // Action buttons are disabled, so the dialog is closed only through the navigation icon or
        // the style's own dismissal. The body renders this screen's Content.
        Dialog(
            state = state,
            title = { Text(data.name) },
            icon = data.icon?.takeIf { !hideIconInDialog }?.let { { Icon(it) } },
            style = dialogStyle,
            buttons = DialogDefaults.buttonsDisabled(),
            content = {
                Content()
            }
        )
    }

}
