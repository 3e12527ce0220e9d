/*
 * Builds the default "go pro" menu action, a crown-icon menu item that opens the app's pro version
 * dialog when clicked.
 */
package com.michaelflisar.toolbox.app.features.proversion

import androidx.compose.runtime.Composable

import com.michaelflisar.toolbox.app.features.actions.IBaseAction
import com.michaelflisar.toolbox.app.features.appstate.LocalAppState
import com.michaelflisar.toolbox.app.features.menu.MenuItem
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.menu_go_pro
import com.michaelflisar.toolbox.extensions.toIconComposable
import compose.icons.FontAwesomeIcons
import compose.icons.fontawesomeicons.Solid
import compose.icons.fontawesomeicons.solid.Crown

import org.jetbrains.compose.resources.stringResource

object ProVersionAppDefaults {
    @Composable
    fun actionItem(): IBaseAction {
        // The app state is read here because LocalAppState.current is only available in composable
        // code. The onClick lambda runs outside composition and uses this captured value.
        val appState = LocalAppState.current

        // Title and icon are resolved during composition and captured by the returned item.
        val title = stringResource(Res.string.menu_go_pro)
        val icon = FontAwesomeIcons.Solid.Crown.toIconComposable()
        return MenuItem.Item(
            text = title,
            icon = icon,
            onClick = {
                appState.showProVersionDialog.show()
            }
        )
    }
}
