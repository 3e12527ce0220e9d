// Stand-in for the composedebugdrawer library: the drawer's state, which sections are expanded.
package com.michaelflisar.composedebugdrawer.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember

class DebugDrawerState(private val expandSingleOnly: Boolean, initialExpandedIds: List<String>) {
    val expandedIds = mutableStateListOf<String>().apply { addAll(initialExpandedIds) }

    fun expand(id: String) {
        if (expandSingleOnly) expandedIds.clear()
        if (id !in expandedIds) expandedIds.add(id)
    }
}

@Composable
fun rememberDebugDrawerState(expandSingleOnly: Boolean = false, initialExpandedIds: List<String> = emptyList()) =
    remember { DebugDrawerState(expandSingleOnly, initialExpandedIds) }
