// Stand-in for the composepreferences library: the button and list preferences.
package com.michaelflisar.composepreferences.screen.button

import androidx.compose.runtime.Composable
import com.michaelflisar.composepreferences.core.PreferenceRow
import com.michaelflisar.composepreferences.core.scopes.PreferenceScope

@Composable
fun PreferenceScope.PreferenceButton(
    onClick: () -> Unit,
    title: String,
    subtitle: String? = null,
    icon: (@Composable () -> Unit)? = null
) = PreferenceRow(title, subtitle, icon, onClick)
