/*
 * Compose UI tests for the settings pages and the preference groups around them: the settings
 * page's Theme level and back handling, the toolbar style spinner, the pager style, the backup
 * preferences, the language entry, header buttons, ConfirmDialog, the log dialog and a screens
 * list page. Most tests draw AppPreferences through preferences(), and custom() wraps a single
 * group into the Default style. Tests that swap a global hook (BackupManager.manager,
 * Platform.openLanguagePicker, L.fileLoggingSetup) set it before the code under test runs.
 */
package com.michaelflisar.toolbox

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.michaelflisar.composedialogs.core.BaseDialogState
import com.michaelflisar.composepreferences.core.PreferenceCustom
import com.michaelflisar.composepreferences.core.PreferenceSection
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope
import com.michaelflisar.lumberjack.core.L
import com.michaelflisar.lumberjack.core.interfaces.FileLoggingSetup
import com.michaelflisar.toolbox.app.features.backhandlerregistry.BackHandlerRegistry
import com.michaelflisar.toolbox.app.features.backhandlerregistry.LocalBackHandlerRegistry
import com.michaelflisar.toolbox.app.features.backup.ContentPreferences
import com.michaelflisar.toolbox.app.features.backup.ContentPreferencesAsSubPreference
import com.michaelflisar.toolbox.app.features.backup.PreferencesBackupFileSelected
import com.michaelflisar.toolbox.app.features.dialogs.ConfirmDialog
import com.michaelflisar.toolbox.app.features.preferences.AppPreferences
import com.michaelflisar.toolbox.app.features.preferences.AppPreferencesStyle
import com.michaelflisar.toolbox.app.features.preferences.LumberjackDialog
import com.michaelflisar.toolbox.app.features.preferences.groups.SettingsHeaderButtons
import com.michaelflisar.toolbox.app.features.preferences.languagePreference
import com.michaelflisar.toolbox.app.features.toolbar.ToolbarStyle
import com.michaelflisar.toolbox.app.pages.Page
import com.michaelflisar.toolbox.app.pages.PageScreensList
import com.michaelflisar.toolbox.app.pages.PageSettings
import com.michaelflisar.toolbox.backup.BackupManager
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.io.File
import java.nio.file.Files

class PagesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A new setup per test instance, so stored values such as the toolbar style and backup path
     * start from their defaults.
     */
    private val setup = registerTestSetup()

    private fun preferences(style: AppPreferencesStyle) = rule.setContent { MaterialTheme { AppPreferences(style) } }

    /**
     * Default style with false as its first argument and the given group as its content, used by
     * the single-group tests.
     */
    private fun custom(content: @Composable PreferenceGroupScope.() -> Unit) = AppPreferencesStyle.Default(false, content)

    @Test
    fun settingsPageClosesTheThemeLevelBeforeLeavingThePage() {
        lateinit var navigator: Navigator
        lateinit var registry: BackHandlerRegistry
        val settings = TestScreen("Settings") {
            Column {
                Toolbar()
                PageSettings(AppPreferencesStyle.Default(true, null))
            }
        }
        rule.setContent {
            MaterialTheme {
                // The registry is read above the Navigator; the back presses below go through this
                // same instance.
                registry = LocalBackHandlerRegistry.current
                Navigator(TestScreen("A")) {
                    navigator = it
                    CurrentScreen()
                }
            }
        }
        rule.runOnIdle { navigator.push(settings) }
        rule.onNodeWithText("Theme").performClick()
        // Theme opens a nested level whose entries include Toolbar style.
        rule.onNodeWithText("Toolbar style").assertExists()
        // The toolbar's Back first closes the Theme level and stays on the settings page, which
        // still shows the app name Test App.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Toolbar style").assertDoesNotExist()
        rule.onNodeWithText("Test App").assertExists()
        rule.onNodeWithText("Theme").performClick()
        // handleBackPress returns true both times: the first call closes the reopened Theme level,
        // the second pops the settings screen back to A.
        rule.runOnIdle { assertTrue(registry.handleBackPress()) }
        rule.onNodeWithText("Test App").assertExists()
        rule.runOnIdle { assertTrue(registry.handleBackPress()) }
        rule.onNodeWithText("content A").assertExists()
    }

    @Test
    fun toolbarStyleSpinnerStoresTheChosenStyle() {
        preferences(AppPreferencesStyle.Default(true, null))
        rule.onNodeWithText("Theme").performClick()
        // The spinner shows the current style, Primary, and opens its choices on click; picking
        // Surface must store it in the preferences.
        rule.onNodeWithText("Primary").performClick()
        rule.onNodeWithText("Surface").performClick()
        rule.runOnIdle { assertEquals(ToolbarStyle.Surface, setup.prefs.toolbarStyle.read()) }
    }

    @Test
    fun pagerShowsTheDefaultPageAndCustomPages() {
        val extra = AppPreferencesStyle.Pager.Page("Extra") { PreferenceCustom { Text("extra content") } }
        preferences(AppPreferencesStyle.Pager(true, "General", customPages = listOf(extra)))
        // The default page, named General, is shown first and holds Toolbar style; the custom
        // Extra page replaces it when its tab is clicked.
        rule.onNodeWithText("Toolbar style").assertExists()
        rule.onNodeWithText("Extra").performClick()
        rule.onNodeWithText("extra content").assertExists()
        rule.onNodeWithText("Toolbar style").assertDoesNotExist()
    }

    @Test
    fun backupSubScreenOpensTheBackupGroup() {
        preferences(custom { ContentPreferencesAsSubPreference() })
        // As a sub preference, the backup group stays closed until its Backup entry is opened.
        rule.onNodeWithText("Backup folder").assertDoesNotExist()
        rule.onNodeWithText("Backup").performClick()
        rule.onNodeWithText("Backup folder").assertExists()
    }

    @Test
    fun backupFolderIsStoredShownAndReset() {
        var changes = 0
        // A counting manager: each change to the backup settings is expected to call
        // onSettingsChanged.
        BackupManager.manager = object : BackupManager.Manager {
            override fun onSettingsChanged() {
                changes++
            }
        }
        val folder = Files.createTempDirectory("backup").toFile()
        preferences(custom { ContentPreferences() })
        // The selection handler is applied to the temporary folder and run with runBlocking's
        // scope; the stored path must contain the folder's name and be shown as text.
        runBlocking { PreferencesBackupFileSelected(PlatformFile(folder), setup)(this) }
        val stored = setup.prefs.backupPathData.read()
        assertTrue(stored.contains(folder.name))
        rule.onNodeWithText(stored).assertExists()
        rule.onNodeWithText("Reset backup folder").performClick()
        rule.onNodeWithText("No folder chosen").assertExists()
        // Reset stores an empty path; two changes count the selection and the reset.
        assertEquals("" to 2, setup.prefs.backupPathData.read() to changes)
    }

    @Test
    fun languagePreferenceOpensThePlatformPicker() {
        var opened = 0
        // The platform hook is swapped for a counter, so the click is checked without a real
        // picker.
        Platform.openLanguagePicker = { opened++ }
        preferences(custom { PreferenceSection("Language") { languagePreference() } })
        rule.onNodeWithText("Change language").performClick()
        assertEquals(1, opened)
    }

    @Test
    fun settingsHeaderButtonsFillRowsOfChunks() {
        val clicked = mutableListOf<String>()
        val buttons = listOf("one", "two", "three").map { name ->
            SettingsHeaderButtons.Button(name, { Icon(Icons.Filled.Home, null) }, ButtonColors(Color.Blue, Color.White, Color.Gray, Color.DarkGray)) { clicked += name }
        }
        preferences(custom { SettingsHeaderButtons(buttons) })
        // Reads each button's top edge in root coordinates.
        val top = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(top("one"), top("two"))
        // one and two share a row while three starts a lower one, so the buttons are placed two to
        // a row.
        assertTrue(top("three") > top("two"))
        rule.onNodeWithText("three").performClick()
        assertEquals(listOf("three"), clicked)
    }

    @Test
    fun confirmDialogRunsConfirmOrCancelAndNeitherOnDismissal() {
        val state = BaseDialogState()
        val calls = mutableListOf<String>()
        rule.setContent {
            ConfirmDialog(state, "Sure?", onConfirm = { calls += "confirm" }, onCancel = { calls += "cancel" }) { Text("body") }
        }
        // Each show runs on the UI thread after the previous close has settled.
        rule.runOnIdle { state.show() }
        rule.onNodeWithText("Yes").performClick()
        rule.runOnIdle { state.show() }
        rule.onNodeWithText("Cancel").performClick()
        rule.runOnIdle { state.show() }
        // A click at (1, 1) of the first root, the screen behind the dialog, dismisses it; the
        // dialog is gone but neither callback runs.
        rule.onAllNodes(isRoot())[0].performTouchInput { click(Offset(1f, 1f)) }
        rule.onNodeWithText("body").assertDoesNotExist()
        // Yes gave confirm and Cancel gave cancel, each once, and the outside click added nothing.
        assertEquals(listOf("confirm", "cancel"), calls)
    }

    @Test
    fun logDialogShowsLoggedLines() {
        val log = File.createTempFile("log", ".txt").apply { deleteOnExit() }
        // File logging is on only for this one line, so later log calls do not write to the file.
        L.fileLoggingSetup = FileLoggingSetup(log)
        L.i { "a logged line" }
        L.fileLoggingSetup = null
        rule.setContent { LumberjackDialog(mutableStateOf(true), "Log", FileLoggingSetup(log)) }
        // A substring match, so text the logger adds around the message does not matter.
        rule.onNodeWithText("a logged line", substring = true).assertExists()
    }

    @Test
    fun screensListPushesTheScreenOfACard() {
        val target = TestScreen("B")
        val list = TestScreen("A") {
            // A page with a single text card that holds the target screen.
            Page(listOf(PageScreensList.Item.Text("Open B", "B", Color.White, Color.Black, target)), header = {}, footer = {})
        }
        rule.setContent { MaterialTheme { Navigator(list) { CurrentScreen() } } }
        // Clicking the card pushes its screen, whose default body shows content B.
        rule.onNodeWithText("Open B").performClick()
        rule.onNodeWithText("content B").assertExists()
    }
}
