/*
 * Runs a desktop window that shows the toolbox's parts together: a list screen and a settings
 * screen, both INavScreens, placed under a Voyager Navigator that starts on the list. main
 * registers the AppSetup before application starts, because the settings and toolbar code reach it
 * through AppSetup.get(). Inside the window, RootLocalProvider receives the remembered AppState.
 * The title menu, navigation bar, status bar and pro version dialog all sit inside the Navigator,
 * where CurrentScreen draws the screen on top of its stack. One remembered checked state is shared
 * by the menu's checkbox and the status bar text.
 */
package com.michaelflisar.toolbox.example

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.michaelflisar.toolbox.app.AppSetup
import com.michaelflisar.toolbox.app.DesktopStatusBarItem
import com.michaelflisar.toolbox.app.features.appstate.AppState
import com.michaelflisar.toolbox.app.features.backup.ContentPreferences
import com.michaelflisar.toolbox.app.features.dialogs.ConfirmDialog
import com.michaelflisar.toolbox.app.features.menu.MenuItem
import com.michaelflisar.toolbox.app.features.navigation.screen.INavScreen
import com.michaelflisar.toolbox.app.features.navigation.screen.NavScreenData
import com.michaelflisar.toolbox.app.features.navigationbar.NavigationBar
import com.michaelflisar.toolbox.app.features.preferences.AppPreferencesStyle
import com.michaelflisar.toolbox.app.features.proversion.ProVersionAppDefaults
import com.michaelflisar.toolbox.app.features.root.RootLocalProvider
import com.michaelflisar.toolbox.app.features.toolbar.PageToolbar
import com.michaelflisar.toolbox.app.jewel.JewelStatusBar
import com.michaelflisar.toolbox.app.jewel.JewelTitleMenu
import com.michaelflisar.toolbox.app.pages.Page
import com.michaelflisar.toolbox.app.pages.PageScreensList
import com.michaelflisar.toolbox.app.pages.PageSettings
import com.michaelflisar.toolbox.extensions.toIconComposable
import java.io.File

/**
 * Start screen: its content passes the settings screen, with its name and icon, to Page as its one
 * list item.
 */
data object ScreensListScreen : INavScreen {
    @Composable
    override fun provideData() = NavScreenData("Screens", Icons.AutoMirrored.Filled.List.toIconComposable())

    @Composable
    override fun Toolbar() = PageToolbar(this, provideData().name, applyBackgroundColor = true)

    @Composable
    override fun Content() = Column {
        Toolbar()
        val settings = SettingsScreen.provideData()
        // settings.icon is not null here because SettingsScreen.provideData passes an icon; the !!
        // throws if that ever returns null.
        Page(listOf(PageScreensList.Item.Icon(settings.name, settings.icon!!, SettingsScreen)), header = {}, footer = {})
    }
}

/**
 * Shows its toolbar above the preferences, in the Default style with the theme setting added and
 * ContentPreferences as the app's own content.
 */
data object SettingsScreen : INavScreen {
    @Composable
    override fun provideData() = NavScreenData("Settings", Icons.Filled.Settings.toIconComposable())

    @Composable
    override fun Toolbar() = PageToolbar(this, provideData().name, applyBackgroundColor = true)

    @Composable
    override fun Content() = Column {
        Toolbar()
        PageSettings(AppPreferencesStyle.Default(addThemeSetting = true) { ContentPreferences() })
    }
}

fun main() {
    // The preferences file sits under the user's home folder, e.g. a home of /home/u gives
    // /home/u/.toolbox-example/settings.properties.
    val setup = AppSetup("Toolbox Example", File(System.getProperty("user.home"), ".toolbox-example/settings.properties"))
    // Must run before any composable calls AppSetup.get(), which throws while no setup is
    // registered.
    setup.register()
    application {
        Window(onCloseRequest = ::exitApplication, title = setup.name) {
            MaterialTheme {
                // remember keeps one AppState across recompositions of the window.
                val appState = remember { AppState() }
                // Handed to the menu checkbox as its MutableState and read by the status bar,
                // which recomposes whenever the value changes.
                val checked = remember { mutableStateOf(false) }
                RootLocalProvider(appState) {
                    Navigator(ScreensListScreen) {
                        // The cast of the pro version item to MenuItem.Item throws a
                        // ClassCastException if actionItem returns another MenuItem subtype.
                        val menu = listOf(
                            MenuItem.Group("Screens", null, listOf(ScreensListScreen.toMenuItem(), SettingsScreen.toMenuItem(openInDialog = true))),
                            MenuItem.Separator(),
                            MenuItem.Checkbox("Checkbox", null, checked),
                            ProVersionAppDefaults.actionItem() as MenuItem.Item
                        )
                        // The title menu sits in a 40 dp top bar; the bottom bar stacks the
                        // navigation bar above the status bar.
                        Scaffold(
                            topBar = { Box(Modifier.height(40.dp)) { JewelTitleMenu(menu) } },
                            bottomBar = {
                                Column {
                                    NavigationBar(listOf(ScreensListScreen.toNavItem(), SettingsScreen.toNavItem()))
                                    // Left shows the checkbox state, e.g. "Checkbox: false" at
                                    // start; right shows the app name.
                                    JewelStatusBar(
                                        left = listOf(DesktopStatusBarItem.Text("Checkbox: ${checked.value}")),
                                        right = listOf(DesktopStatusBarItem.Text(setup.name))
                                    )
                                }
                            }
                        ) { padding ->
                            Box(Modifier.padding(padding)) { CurrentScreen() }
                        }
                        // Shown and hidden through appState.showProVersionDialog, the state that
                        // AppState holds for this dialog.
                        ConfirmDialog(appState.showProVersionDialog, title = "Pro version") {
                            Text("Buying is not part of this example.")
                        }
                    }
                }
            }
        }
    }
}
