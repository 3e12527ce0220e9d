/*
 * Renders a list of header buttons as a grid inside a preference group. The list is split into
 * rows of a fixed size, and the buttons in each row are laid out with equal weights. The whole
 * grid sits in an untitled section as one custom preference. Each cell reads its label, icon,
 * colors and click handler from a SettingsHeaderButtons.Button.
 */
package com.michaelflisar.toolbox.app.features.preferences.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.michaelflisar.composepreferences.core.PreferenceCustom
import com.michaelflisar.composepreferences.core.PreferenceSection
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope

@Composable
fun PreferenceGroupScope.SettingsHeaderButtons(
    buttons: List<SettingsHeaderButtons.Button>,
    chunks: Int = 2,
) {
    // An empty list emits nothing at all, not even the untitled section.
    if (buttons.isNotEmpty()) {
        PreferenceSection(title = "") {
            PreferenceCustom {
                Column(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // chunked makes rows of at most chunks items, and the last row holds the
                    // remainder; for example, 5 buttons with chunks 2 give rows of 2, 2 and 1.
                    // chunks must be positive, or chunked throws.
                    buttons.chunked(chunks).forEach { row ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Every button gets weight 1f, so the buttons in a row share its width
                            // equally.
                            row.forEach { button ->
                                Button(
                                    onClick = button.onClick,
                                    modifier = Modifier.weight(1f),
                                    colors = button.color
                                ) {
                                    // The icon lambda is composed inside the button content,
                                    // before the label.
                                    button.icon()
                                    Text(text = button.text)
                                }
                            }
                            // fill the free slot so a single button keeps its width
                            if (row.size == 1) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}

object SettingsHeaderButtons {
    /**
     * Plain holder with no defaults, so every field must be supplied.
     */
    class Button(
        val text: String,
        val icon: @Composable () -> Unit,
        val color: ButtonColors,
        val onClick: () -> Unit
    )
}
