/*
 * Shows the registered app's name as a small headline with 8 dp above and below it; AppSetup.get()
 * throws if nothing is registered.
 */
package com.michaelflisar.toolbox.app.features.preferences.groups

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.michaelflisar.toolbox.app.AppSetup

// The head of the settings: the app's name
@Composable
fun SettingsHeaderContent(modifier: Modifier = Modifier) {
    Text(
        text = AppSetup.get().name,
        modifier = modifier.padding(vertical = 8.dp),
        style = MaterialTheme.typography.headlineSmall
    )
}
