package com.michaelflisar.toolbox.app.features.navigation

import cafe.adriel.voyager.navigator.Navigator
import com.michaelflisar.toolbox.app.features.navigation.screen.INavScreen
import com.michaelflisar.toolbox.app.features.navigation.screen.NavScreenContainer

// The last screen, if it is an INavScreen
val Navigator.lastNavItem: INavScreen?
    get() = lastItem as? INavScreen

// The container screen that hosts this navigator, or null
val Navigator.navItemContainer: NavScreenContainer?
    get() = parent?.lastItem as? NavScreenContainer

// This navigator or the nearest parent whose screens are INavScreens
val Navigator.findLocalByScreenOrThrow: Navigator
    get() = generateSequence(this) { it.parent }.firstOrNull { it.lastItem is INavScreen }
        ?: error("No navigator with an INavScreen found")
