// Stand-in for the composedialogs library: dialog state, buttons, events and three styles (a plain
// dialog, a bottom sheet and a fullscreen dialog with a toolbar), drawn with Material 3.
package com.michaelflisar.composedialogs.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

open class BaseDialogState {
    var visible by mutableStateOf(false)
        private set

    fun show() {
        visible = true
    }

    fun dismiss() {
        visible = false
    }
}

@Composable
fun rememberDialogState() = remember { BaseDialogState() }

enum class DialogButtonType { Positive, Negative }

class DialogButton(val text: String)

class DialogButtons(val positive: DialogButton?, val negative: DialogButton?)

sealed class DialogEvent {
    data object Dismissed : DialogEvent()
    data class Button(val button: DialogButtonType) : DialogEvent()
}

sealed class DialogStyle {
    data object Dialog : DialogStyle()
    class BottomSheet(val expandInitially: Boolean) : DialogStyle()
    class Fullscreen(
        val navigationIcon: @Composable () -> Unit,
        val scrollBehavior: TopAppBarScrollBehavior?,
        val toolbarColor: Color,
        val contentContainerColor: Color,
        val toolbarTitleColor: Color,
        val contentTextColor: Color,
        val navigationIconColor: Color,
    ) : DialogStyle()
}

object DialogDefaults {
    fun buttons(positive: DialogButton? = DialogButton("OK"), negative: DialogButton? = null) = DialogButtons(positive, negative)
    fun buttonsDisabled() = DialogButtons(null, null)
    fun styleDialog(): DialogStyle = DialogStyle.Dialog

    // peekHeight, animateShow: the sheet here has no peek height and always animates in
    fun styleBottomSheet(peekHeight: Dp? = null, expandInitially: Boolean = false, animateShow: Boolean = true): DialogStyle =
        DialogStyle.BottomSheet(expandInitially)

    // contentButtonsColor, popupMenuColor, closeIsNavIcon: this dialog has no buttons row, menu or close icon of its own
    fun styleFullscreenDialog(
        navigationIcon: @Composable () -> Unit,
        scrollBehavior: TopAppBarScrollBehavior?,
        toolbarColor: Color,
        contentContainerColor: Color,
        toolbarTitleColor: Color,
        contentTextColor: Color,
        navigationIconColor: Color,
        contentButtonsColor: Color,
        popupMenuColor: Color,
        closeIsNavIcon: Boolean,
    ): DialogStyle = DialogStyle.Fullscreen(
        navigationIcon, scrollBehavior, toolbarColor, contentContainerColor, toolbarTitleColor, contentTextColor, navigationIconColor
    )
}

// a button press reports its event and closes the dialog; any other dismissal reports Dismissed
@Composable
fun Dialog(
    state: BaseDialogState,
    title: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null,
    style: DialogStyle = DialogDefaults.styleDialog(),
    buttons: DialogButtons = DialogDefaults.buttons(),
    onEvent: (DialogEvent) -> Unit = {},
    content: @Composable () -> Unit,
) {
    if (!state.visible) return
    val dismiss = { state.dismiss(); onEvent(DialogEvent.Dismissed) }
    val button: @Composable (DialogButton?, DialogButtonType) -> Unit = { button, type ->
        if (button != null) {
            TextButton(onClick = { state.dismiss(); onEvent(DialogEvent.Button(type)) }) { Text(button.text) }
        }
    }
    when (style) {
        DialogStyle.Dialog -> AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = { button(buttons.positive, DialogButtonType.Positive) },
            dismissButton = { button(buttons.negative, DialogButtonType.Negative) },
            icon = icon,
            title = title,
            text = content
        )

        is DialogStyle.BottomSheet -> ModalBottomSheet(
            onDismissRequest = dismiss,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = style.expandInitially)
        ) {
            // Buttons are drawn only in the plain dialog style here; the bottom sheet and
            // fullscreen styles show none, unlike the library, which offers them in every style.
            Column(Modifier.padding(16.dp)) {
                icon?.invoke()
                title()
                content()
            }
        }

        is DialogStyle.Fullscreen -> androidx.compose.ui.window.Dialog(
            onDismissRequest = dismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Surface(Modifier.fillMaxSize(), color = style.contentContainerColor, contentColor = style.contentTextColor) {
                Column {
                    TopAppBar(
                        title = title,
                        navigationIcon = style.navigationIcon,
                        scrollBehavior = style.scrollBehavior,
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = style.toolbarColor,
                            titleContentColor = style.toolbarTitleColor,
                            navigationIconContentColor = style.navigationIconColor
                        )
                    )
                    content()
                }
            }
        }
    }
}
