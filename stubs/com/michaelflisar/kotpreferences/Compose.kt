// Stand-in for the kotpreferences compose extensions: a setting as a Compose state.
package com.michaelflisar.kotpreferences.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.michaelflisar.kotpreferences.core.StorageSetting

// reading follows the stored value, writing stores it
@Composable
fun <T : Any> StorageSetting<T>.asMutableStateNotNull(): MutableState<T> = remember(this) {
    object : MutableState<T> {
        override var value: T
            get() = read()
            set(value) = store(value)

        override fun component1() = value
        override fun component2(): (T) -> Unit = { value = it }
    }
}
