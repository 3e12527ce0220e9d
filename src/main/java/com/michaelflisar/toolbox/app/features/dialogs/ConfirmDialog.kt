/*
 * Shows a confirmation dialog while the given state is visible and routes its two buttons to
 * suspend callbacks: the positive button launches onConfirm and the negative button launches
 * onCancel. Each launch runs in a coroutine scope tied to this composable, and dismissing the
 * dialog starts neither callback.
 */
package com.michaelflisar.toolbox.app.features.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.michaelflisar.composedialogs.core.BaseDialogState
import com.michaelflisar.composedialogs.core.Dialog
import com.michaelflisar.composedialogs.core.DialogButton
import com.michaelflisar.composedialogs.core.DialogButtonType
import com.michaelflisar.composedialogs.core.DialogDefaults
import com.michaelflisar.composedialogs.core.DialogEvent
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.cancel
import com.michaelflisar.toolbox.core.resources.yes
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

@Composable
public fun ConfirmDialog(
    state: BaseDialogState,
    title: String,
    onConfirm: suspend () -> Unit = {},
    onCancel: suspend () -> Unit = {},
    confirm: String = stringResource(Res.string.yes),
    cancel: String = stringResource(Res.string.cancel),
    content: @Composable () -> Unit,
) {
    // This is called outside the visibility check, so the scope lives as long as the composable
    // stays composed and is cancelled, along with any running callback, once it leaves
    // composition.
    val scope = rememberCoroutineScope()
    if (state.visible) {
        // Keying on both callbacks rebuilds the handler when the caller passes new lambdas, so a
        // stale callback is never launched.
        val onEvent: (DialogEvent) -> Unit = remember(scope, onConfirm, onCancel) {
            { event: DialogEvent ->
                when (event) {
                    // A dismissal without a button press is ignored.
                    DialogEvent.Dismissed -> Unit
                    is DialogEvent.Button -> {
                        when (event.button) {
                            DialogButtonType.Positive -> scope.launch { onConfirm() }
                            DialogButtonType.Negative -> scope.launch { onCancel() }
                        }
                    }
                }
            }
        }

        Dialog(
            state = state,
            title = { Text(title) },
            buttons = DialogDefaults.buttons(
                DialogButton(confirm),
                DialogButton(cancel),
            ),
            onEvent = onEvent,
            content = { content() },
        )
    }
}
