// Stand-in for the composepreferences library: a list preference; its spinner style shows the value
// and opens a drop-down of the items.
package com.michaelflisar.composepreferences.screen.list

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.michaelflisar.composepreferences.core.PreferenceRow
import com.michaelflisar.composepreferences.core.scopes.PreferenceScope

/**
 * The row shows the current value's text; a tap opens a drop-down of the items, and a choice
 * writes value and closes it.
 */
object PreferenceList {
    enum class Style { Spinner }
}

@Composable
fun <T> PreferenceScope.PreferenceList(
    style: PreferenceList.Style,
    value: MutableState<T>,
    items: List<T>,
    itemTextProvider: @Composable (T) -> String,
    title: String,
    icon: (@Composable () -> Unit)? = null
) {
    val expanded = remember { mutableStateOf(false) }
    PreferenceRow(title, null, icon, onClick = { expanded.value = true }) {
        Box {
            Text(itemTextProvider(value.value))
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(itemTextProvider(item)) },
                        onClick = {
                            value.value = item
                            expanded.value = false
                        }
                    )
                }
            }
        }
    }
}
