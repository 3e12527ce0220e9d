package com.michaelflisar.toolbox.features.proversion

import kotlinx.coroutines.flow.StateFlow

/**
 * Unknown is a third value besides No and Yes, so checks must handle it on their own.
 */
enum class ProState {
    Unknown,
    No,
    Yes
}

/**
 * The app's pro version manager, handed in by the app; it tells whether the pro version is owned.
 */
abstract class BaseAppProVersionManager {
    abstract val proState: StateFlow<ProState>
}
