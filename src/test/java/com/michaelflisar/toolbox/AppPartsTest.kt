/*
 * Compose UI tests for app building blocks: BoxWithSize's size-class reports, the status bar's
 * items, RootLocalProvider's locals, ProVersionSetup's states and the pro action item. Each test
 * draws its own content on the shared compose rule. Results are read from values captured inside
 * composition or from test nodes. Only the RootLocalProvider test writes preferences, so only it
 * registers a test setup first.
 */
package com.michaelflisar.toolbox

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.michaelflisar.composedebugdrawer.core.DebugDrawerState
import com.michaelflisar.toolbox.app.DesktopStatusBarItem
import com.michaelflisar.toolbox.app.features.appstate.AppState
import com.michaelflisar.toolbox.app.features.appstate.LocalAppState
import com.michaelflisar.toolbox.app.features.composablesize.BoxWithSize
import com.michaelflisar.toolbox.app.features.composablesize.HeightSizeClass
import com.michaelflisar.toolbox.app.features.composablesize.SizeClass
import com.michaelflisar.toolbox.app.features.composablesize.WidthSizeClass
import com.michaelflisar.toolbox.app.features.debugdrawer.LocalDebugDrawerState
import com.michaelflisar.toolbox.app.features.menu.MenuItem
import com.michaelflisar.toolbox.app.features.proversion.ProVersionAppDefaults
import com.michaelflisar.toolbox.app.features.proversion.ProVersionSetup
import com.michaelflisar.toolbox.app.features.root.RootLocalProvider
import com.michaelflisar.toolbox.app.jewel.JewelStatusBar
import com.michaelflisar.toolbox.features.proversion.BaseAppProVersionManager
import com.michaelflisar.toolbox.features.proversion.ProState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class AppPartsTest {
    /**
     * createComposeRule allows one setContent per test, so every test below draws all it needs in
     * a single call.
     */
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun boxWithSizeGivesTheSizeClassesOfItsBox() {
        // Collects every SizeClass handed out, in order; the assertions expect the 300 dp box's
        // first report at index 0 and the 900 by 1000 dp box's report at index 1.
        val classes = mutableListOf<SizeClass>()
        // Snapshot state, so assigning width later recomposes and re-measures the first box.
        var width by mutableStateOf(300.dp)
        rule.setContent {
            BoxWithSize(Modifier.size(width, 300.dp)) { classes += it }
            // requiredSize keeps 900 by 1000 dp even if the test window is smaller, which the test
            // expects to map to Large in both directions, while 300 by 300 dp maps to Compact.
            BoxWithSize(Modifier.requiredSize(900.dp, 1000.dp)) { classes += it }
        }
        rule.waitForIdle()
        assertEquals(WidthSizeClass.Compact to HeightSizeClass.Compact, classes[0].widthSizeClass to classes[0].heightSizeClass)
        assertEquals(WidthSizeClass.Large to HeightSizeClass.Large, classes[1].widthSizeClass to classes[1].heightSizeClass)
        // a resize within the same classes still hands on the new size
        width = 320.dp
        rule.waitForIdle()
        // Only the first box ever reports Compact, so last picks its newest report; with width now
        // 320 dp its maxWidth must be 320 dp, though both classes stayed the same.
        assertEquals(320.dp, classes.last { it.widthSizeClass == WidthSizeClass.Compact }.maxWidth)
    }

    @Test
    fun statusBarShowsItsItemsAndRunsAClick() {
        var clicks = 0
        rule.setContent {
            JewelStatusBar(
                left = listOf(DesktopStatusBarItem.Text("left", onClick = { clicks++ })),
                right = listOf(DesktopStatusBarItem.Custom { Text("right") })
            )
        }
        rule.onNodeWithText("right").assertExists()
        // The Text item carries the click handler, while the Custom item is only checked for being
        // drawn; one click must give exactly one call.
        rule.onNodeWithText("left").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun rootLocalProviderProvidesStateAndRestoresExpandedIds() {
        val setup = registerTestSetup()
        // The expanded ids are stored before setContent, so RootLocalProvider finds them when it
        // first creates the drawer state.
        runBlocking { setup.debugPrefs.debugDrawerExpandedIds.update(setOf("logs")) }
        val appState = AppState()
        var provided: AppState? = null
        var drawer: DebugDrawerState? = null
        rule.setContent {
            RootLocalProvider(appState) {
                provided = LocalAppState.current
                drawer = LocalDebugDrawerState.current
            }
        }
        rule.waitForIdle()
        // Identity, not equality: the provider must hand down the very AppState it was given.
        assertTrue(provided === appState)
        assertEquals(listOf("logs"), drawer!!.expandedIds.toList())
    }

    @Test
    fun rootLocalProviderWithoutRootLocalsProvidesNothing() {
        var failure: Throwable? = null
        rule.setContent {
            RootLocalProvider(AppState(), setRootLocals = false) {
                // runCatching keeps the read's failure; the test expects an IllegalStateException,
                // so with setRootLocals = false no LocalAppState value is provided at all.
                failure = runCatching { LocalAppState.current }.exceptionOrNull()
            }
        }
        rule.waitForIdle()
        assertTrue(failure is IllegalStateException)
    }

    @Test
    fun proVersionSetupStates() {
        // A setup without pro support reports Yes, as if the pro version were owned.
        assertEquals(ProState.Yes, ProVersionSetup.NotSupported.proState.value)
        val manager = object : BaseAppProVersionManager() {
            override val proState = MutableStateFlow(ProState.No)
        }
        val setup = ProVersionSetup.Supported(manager) { ProVersionAppDefaults.actionItem() }
        // Supported follows the manager's flow: its value changes with the manager's without any
        // collecting or waiting in between, as this and the next assertion show.
        assertEquals(ProState.No, setup.proState.value)
        manager.proState.value = ProState.Yes
        assertEquals(ProState.Yes, setup.proState.value)
    }

    @Test
    fun proActionShowsTheProDialog() {
        val appState = AppState()
        var action: MenuItem.Item? = null
        rule.setContent {
            CompositionLocalProvider(LocalAppState provides appState) {
                // actionItem reads LocalAppState, hence the provider; the cast fails the test if
                // it gives any other kind of MenuItem.
                action = ProVersionAppDefaults.actionItem() as MenuItem.Item
            }
        }
        rule.waitForIdle()
        assertFalse(appState.showProVersionDialog.visible)
        // onClick is called directly, outside composition, and must switch the dialog state of
        // that same AppState from hidden to visible.
        action!!.onClick()
        assertTrue(appState.showProVersionDialog.visible)
    }
}
