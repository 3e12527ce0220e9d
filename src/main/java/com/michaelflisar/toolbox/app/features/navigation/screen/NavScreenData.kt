package com.michaelflisar.toolbox.app.features.navigation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.navigator.Navigator

/**
 * icon may be null; callers that use !! on it depend on the screen supplying one.
 */
class NavScreenData(
    val name: String,
    val icon: (@Composable (String?, Modifier, Color) -> Unit)?
)

/**
 * A screen that hosts its own navigator; rootNavigator is the navigator the container itself sits
 * in, which a root back button pops.
 */
interface NavScreenContainer : INavScreen {
    @Composable
    fun provideRootData(): NavScreenData

    /**
     * A nullable MutableState, so readers recompose when it changes and must handle null.
     */
    val rootNavigator: MutableState<Navigator?>
    /**
     * Whether a back button that pops rootNavigator is offered.
     */
    val supportRootBackButton: Boolean
}
