/*
 * Small toolbar pieces: a title with an optional smaller subtitle, and a back button with a
 * localised description.
 */
package com.michaelflisar.toolbox.app.features.toolbar.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.back
import org.jetbrains.compose.resources.stringResource

@Composable
fun ToolbarTitle(
    title: String,
    modifier: Modifier = Modifier,
    subTitle: String? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start
) {
    // Each line is limited to one text line; a null subTitle adds no second Text.
    Column(modifier, horizontalAlignment = horizontalAlignment) {
        Text(title, maxLines = 1)
        subTitle?.let { Text(it, maxLines = 1, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
fun ToolbarBackButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The auto-mirrored arrow flips in right-to-left layouts; its content description is the
        // back string.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.back))
    }
}
