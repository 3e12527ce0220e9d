package com.michaelflisar.toolbox.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// A column whose items are spaced evenly
@Composable
fun MyColumn(
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
    contentAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) = Column(modifier, Arrangement.spacedBy(spacing), contentAlignment, content)

// A row whose items are spaced evenly
@Composable
fun MyRow(
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
    contentAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit
) = Row(modifier, Arrangement.spacedBy(spacing), contentAlignment, content)
