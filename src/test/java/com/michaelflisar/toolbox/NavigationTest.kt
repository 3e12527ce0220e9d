/*
 * Compose UI tests for navigation: the navigation bar, menu items that navigate or open a dialog,
 * toolbar back handling, the title menu, separator collapsing and the theme's toolbar colour.
 * show() puts a TestScreen inside MaterialTheme and a Voyager Navigator and keeps the navigator in
 * a field, so tests can push screens and inspect the back stack. Extra content is drawn below the
 * current screen inside the navigator, so it runs in the navigator's scope. Each test instance
 * gets its own setup with a fresh preferences file.
 */
package com.michaelflisar.toolbox

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.michaelflisar.toolbox.app.features.backhandlerregistry.RegisterBackHandler
import com.michaelflisar.toolbox.app.features.menu.MenuItem
import com.michaelflisar.toolbox.app.features.menu.removeConsecutiveSeparators
import com.michaelflisar.toolbox.app.features.navigation.NavItemAction
import com.michaelflisar.toolbox.app.features.navigation.NavItemPopupMenu
import com.michaelflisar.toolbox.app.features.navigationbar.NavigationBar
import com.michaelflisar.toolbox.app.features.toolbar.PageToolbar
import com.michaelflisar.toolbox.app.features.toolbar.ToolbarStyle
import com.michaelflisar.toolbox.app.features.toolbar.toolbar
import com.michaelflisar.toolbox.app.jewel.JewelTitleMenu
import com.michaelflisar.toolbox.feature.menu.MenuState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test

class NavigationTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit makes a new instance for each test, so every test gets a new temporary preferences
     * file.
     */
    private val setup = registerTestSetup()
    private lateinit var navigator: Navigator

    @Before
    fun register() = setup.register()

    private fun show(start: TestScreen, extra: @Composable () -> Unit = {}) = rule.setContent {
        MaterialTheme {
            Navigator(start) {
                // Reassigned on each composition of the navigator content; only usable after
                // show() has run.
                navigator = it
                Column {
                    CurrentScreen()
                    extra()
                }
            }
        }
    }

    @Test
    fun navigationBarNavigatesRunsActionsAndOpensPopups() {
        val a = TestScreen("A")
        val b = TestScreen("B")
        var actions = 0
        val menuState = MenuState()
        show(a) {
            NavigationBar(
                listOf(
                    a.toNavItem(),
                    b.toNavItem(),
                    NavItemAction("Act", null) { actions++ },
                    NavItemPopupMenu("More", null, menuState) { a.PopupMenuItem(this) }
                )
            )
        }
        rule.onNodeWithText("B").performClick()
        rule.onNodeWithText("content B").assertExists()
        // Selection follows the navigator: after the click, B is both shown and marked selected.
        rule.onNodeWithText("B").assertIsSelected()
        rule.onNodeWithText("Act").performClick()
        assertEquals(1, actions)
        rule.onNodeWithText("More").performClick()
        assertTrue(menuState.visible)
        // The popup's entry is expected as the second node with the text A, after the bar's own A
        // item; choosing it goes back to A and closes the menu.
        rule.onAllNodesWithText("A")[1].performClick()
        rule.onNodeWithText("content A").assertExists()
        assertTrue(!menuState.visible)
    }

    @Test
    fun navigationBarHidesASingleItemUnlessAsked() {
        val a = TestScreen("A")
        show(a) {
            // A bar with one item is not drawn, so no node has the exact text A; content A does
            // not match because onNodeWithText compares the whole text by default.
            NavigationBar(listOf(a.toNavItem()))
            Text("-")
            // showForSingleItem = true forces the single-item bar to be drawn.
            NavigationBar(listOf(TestScreen("S").toNavItem()), showForSingleItem = true)
        }
        rule.onNodeWithText("A").assertDoesNotExist()
        rule.onNodeWithText("S").assertExists()
    }

    @Test
    fun menuItemsNavigateOrOpenTheScreenInADialog() {
        val b = TestScreen("B")
        val dialogScreen = TestScreen("D")
        var items: List<MenuItem> = emptyList()
        show(TestScreen("A")) {
            items = listOf(b.toMenuItem(), dialogScreen.toMenuItem(openInDialog = true))
        }
        // runOnIdle runs the click on the UI thread once composition is done, after the extra
        // content has filled items.
        rule.runOnIdle { (items[0] as MenuItem.Item).onClick() }
        rule.onNodeWithText("content B").assertExists()
        rule.runOnIdle { (items[1] as MenuItem.Item).onClick() }
        rule.onNodeWithText("content D").assertExists()
        // Only B is on the stack: the menu item replaced A instead of pushing onto it, and opening
        // D in a dialog left the stack as it was.
        assertEquals(listOf("B"), navigator.items.map { it.key })
    }

    @Test
    fun toolbarBackPopsAfterARegisteredHandler() {
        val handled = mutableStateOf(false)
        val second = TestScreen("B") {
            Toolbar()
            // The first press goes to this handler, which sets handled and so keeps the stack at
            // two screens; the second press, with the condition now false, falls through to the
            // toolbar's pop, leaving one screen.
            RegisterBackHandler({ !handled.value }, { handled.value = true })
        }
        show(TestScreen("A") { Toolbar() })
        rule.runOnIdle { navigator.push(second) }
        rule.onNodeWithContentDescription("Back").performClick()
        assertTrue(handled.value)
        assertEquals(2, navigator.size)
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
        assertEquals(1, navigator.size)
    }

    @Test
    fun toolbarCanGoBackCallsOnBack() {
        var backs = 0
        // With canGoBack = true the Back icon shows even on a one-screen stack, and a press calls
        // onBack once.
        show(TestScreen("A") { PageToolbar(this, "A", canGoBack = true, onBack = { backs++ }) })
        rule.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, backs)
    }

    @Test
    fun titleMenuRunsItemsTogglesCheckboxesAndOpensGroups() {
        var clicks = 0
        val checked = mutableStateOf(false)
        rule.setContent {
            JewelTitleMenu(
                listOf(
                    MenuItem.Item("Run", onClick = { clicks++ }),
                    MenuItem.Checkbox("Check", checked = checked),
                    MenuItem.Group("Group", items = listOf(MenuItem.Item("Inner", onClick = { clicks += 10 })))
                )
            )
        }
        rule.onNodeWithText("Run").performClick()
        // A click on the checkbox entry flips the given state from false to true.
        rule.onNodeWithText("Check").performClick()
        assertTrue(checked.value)
        rule.onNodeWithText("Group").performClick()
        rule.onNodeWithText("Inner").performClick()
        // Run adds 1 and Inner adds 10, so 11 shows each ran exactly once; Inner's absence
        // afterwards shows the menu closed after the click.
        assertEquals(11, clicks)
        rule.onNodeWithText("Inner").assertDoesNotExist()
    }

    @Test
    fun consecutiveSeparatorsCollapse() {
        val item = MenuItem.Item("a", onClick = {})
        val items = listOf(MenuItem.Separator(), MenuItem.Separator("x"), item, MenuItem.Separator(), item)
        // Of the first two separators only the first is kept, although the second has a title; the
        // separator between the two items stays, giving four entries.
        assertEquals(listOf(items[0], item, items[3], item), removeConsecutiveSeparators(items))
    }

    @Test
    fun toolbarColourFollowsTheToolbarStyle() {
        var colour = 0
        // The colour is read during composition, so it updates whenever the theme recomposes.
        rule.setContent { MaterialTheme { colour = MaterialTheme.colorScheme.toolbar.toArgb() } }
        rule.waitForIdle()
        val before = colour
        // Storing Surface must recompose the theme with a different toolbar colour; the test
        // passes only if the style before the update gives some other colour.
        runBlocking { setup.prefs.toolbarStyle.update(ToolbarStyle.Surface) }
        rule.waitForIdle()
        assertTrue(before != colour)
    }
}
