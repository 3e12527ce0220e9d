/*
 * Shared test helpers: registerTestSetup gives each test class a registered AppSetup. TestScreen
 * is a minimal screen whose content and toolbar the tests find by text.
 */
package com.michaelflisar.toolbox

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.michaelflisar.toolbox.app.AppSetup
import com.michaelflisar.toolbox.app.features.navigation.screen.INavScreen
import com.michaelflisar.toolbox.app.features.navigation.screen.NavScreenData
import com.michaelflisar.toolbox.app.features.toolbar.PageToolbar
import com.michaelflisar.toolbox.extensions.toIconComposable
import java.io.File

// Registers an AppSetup whose preferences live in a new temporary file
fun registerTestSetup(): AppSetup {
    // Deleted at once so the setup starts without a file; deleteOnExit removes whatever is written
    // later.
    val file = File.createTempFile("toolbox-test", ".properties").apply { delete(); deleteOnExit() }
    return AppSetup("Test App", file).also { it.register() }
}

/**
 * The key is the name, which NavigationTest reads back from the navigator's stack; the default
 * body shows content plus the name, the text the tests look for.
 */
class TestScreen(val name: String, val body: @Composable TestScreen.() -> Unit = { Text("content $name") }) : INavScreen {
    override val key = name

    @Composable
    override fun provideData() = NavScreenData(name, Icons.Filled.Home.toIconComposable())

    @Composable
    override fun Toolbar() = PageToolbar(this, name)

    @Composable
    override fun Content() = body()
}
