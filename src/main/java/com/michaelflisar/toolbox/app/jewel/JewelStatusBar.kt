/*
 * Draws a full-width status bar for a desktop window using Jewel theme colors, with a top divider
 * and one row of items. Left items come first, an optional middle slot takes the remaining width,
 * and right items sit at the far end. Each DesktopStatusBarItem is rendered as bold text,
 * clickable only when it has a click handler, or as its own composable. The chosen foreground
 * color is provided as the content color, so items with no color of their own inherit it.
 */
package com.michaelflisar.toolbox.app.jewel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.michaelflisar.toolbox.app.DesktopStatusBarItem
import org.jetbrains.jewel.foundation.theme.JewelTheme
import org.jetbrains.jewel.window.defaultTitleBarStyle

@Composable
fun JewelStatusBar(
    left: List<DesktopStatusBarItem> = listOf(),
    right: List<DesktopStatusBarItem> = listOf(),
    foreground: Color = Color.Unspecified,
    background: Color = Color.Unspecified,
    content: (@Composable () -> Unit)? = null,
) {
    // unspecified colors fall back to the title bar style of the current Jewel theme
    val foregroundColor = if (foreground != Color.Unspecified) foreground else JewelTheme.defaultTitleBarStyle.colors.content
    val backgroundColor = if (background != Color.Unspecified) background else JewelTheme.defaultTitleBarStyle.colors.background
    // Material3 Text with an unspecified color falls back to LocalContentColor, so text items
    // without their own color pick up foregroundColor.
    CompositionLocalProvider(
        LocalContentColor provides foregroundColor
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
        ) {
            HorizontalDivider()
            // IntrinsicSize.Min caps the row at its tallest item, so the vertical dividers match
            // the item height instead of stretching further.
            Row(
                Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Each left item is followed by a divider and each right item is preceded by one.
                // With two left items the order is item, divider, item, divider, middle, so a
                // divider always separates an item from the middle.
                left.forEach {
                    when (it) {
                        is DesktopStatusBarItem.Custom -> StatusBarCustom(it.content)
                        is DesktopStatusBarItem.Text -> StatusBarText(it.text, it.onClick, color = it.color)
                    }
                    VerticalDivider()
                }
                // The weight fills the remaining width and pushes the right items to the end.
                // Without content, the Spacer keeps that same layout.
                if (content != null) {
                    Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) { content() }
                } else {
                    Spacer(Modifier.weight(1f))
                }
                right.forEach {
                    VerticalDivider()
                    when (it) {
                        is DesktopStatusBarItem.Custom -> StatusBarCustom(it.content)
                        is DesktopStatusBarItem.Text -> StatusBarText(it.text, it.onClick, color = it.color)
                    }
                }
            }
        }
    }
}

@Composable
private fun StatusBarText(
    text: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = Color.Unspecified,
) {
    // Clickable comes before padding, so the clickable area includes the padding around the text.
    Text(
        text,
        modifier
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = color,
        fontWeight = FontWeight.Bold,
        maxLines = maxLines,
        style = style
    )
}

/**
 * Custom content is invoked with no wrapper, so it gets none of the padding or bold styling that
 * text items get.
 */
@Composable
private fun StatusBarCustom(content: @Composable () -> Unit) {
    content()
}
