/*
 * Bridges icons given as composable lambdas. Icon calls such a lambda with a description, a
 * modifier and a tint, defaulting the tint to the current content colour. toIconComposable wraps
 * an ImageVector into that lambda shape.
 */
package com.michaelflisar.toolbox.extensions

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Draws an icon given as a composable that takes its content description, modifier and tint.
 */
@Composable
fun Icon(
    icon: @Composable (contentDescription: String?, modifier: Modifier, tint: Color) -> Unit,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) = icon(contentDescription, modifier, tint)

fun ImageVector.toIconComposable(): @Composable (String?, Modifier, Color) -> Unit =
    { contentDescription, modifier, tint -> androidx.compose.material3.Icon(this, contentDescription, modifier, tint) }
