/*
 * Describes whether the app offers a pro version. Both cases expose a supported flag and a
 * proState flow, so callers can observe the state without checking which case applies.
 */
package com.michaelflisar.toolbox.app.features.proversion

import androidx.compose.runtime.Composable

import com.michaelflisar.toolbox.app.features.actions.IBaseAction
import com.michaelflisar.toolbox.features.proversion.BaseAppProVersionManager
import com.michaelflisar.toolbox.features.proversion.ProState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

sealed class ProVersionSetup {

    abstract val supported: Boolean
    abstract val proState: StateFlow<ProState>

    data object NotSupported : ProVersionSetup() {
        override val supported: Boolean = false
        // Starts at ProState.Yes and is never updated here, so features gated on proState stay
        // unlocked.
        override val proState: StateFlow<ProState> = MutableStateFlow(ProState.Yes)
    }

    data class Supported(
        val manager: BaseAppProVersionManager,
        val action: @Composable () -> IBaseAction
    ) : ProVersionSetup() {
        override val supported: Boolean = true
        /**
         * Passes the manager's flow through, so observers see its updates directly.
         */
        override val proState: StateFlow<ProState> = manager.proState
    }
}
