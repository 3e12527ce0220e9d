/*
 * Provides two 24 dp crown icon lambdas with a null content description, each kept as its own
 * single instance and returned by its matching internal accessor.
 */
package com.michaelflisar.toolbox.app.features.preferences.groups

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.icons.FontAwesomeIcons
import compose.icons.fontawesomeicons.Solid
import compose.icons.fontawesomeicons.solid.Crown

public object SettingsProVersionHeaderSlots {
    /**
     * The 24 dp size is set here rather than left to the Icon default. crownIcon2 repeats it, so a
     * size change must be made in both.
     */
    private val crownIcon: @Composable () -> Unit = {
        Icon(
                imageVector = FontAwesomeIcons.Solid.Crown,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
        )
    }

    /**
     * Same as crownIcon, but a separate instance, so each accessor returns its own object.
     */
    private val crownIcon2: @Composable () -> Unit = {
        Icon(
                imageVector = FontAwesomeIcons.Solid.Crown,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
        )
    }

    internal fun crownIcon(): @Composable () -> Unit = crownIcon

    internal fun crownIcon2(): @Composable () -> Unit = crownIcon2
}
