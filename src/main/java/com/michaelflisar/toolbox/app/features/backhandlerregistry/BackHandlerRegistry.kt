package com.michaelflisar.toolbox.app.features.backhandlerregistry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateListOf
import cafe.adriel.voyager.navigator.Navigator

/**
 * Back handlers that live while they are composed. A press goes to the handlers of
 * [RegisterBackHandler] first, the latest registered first, then to those of
 * [NavigatorBackHandler].
 */
class BackHandlerRegistry {

    /**
     * enabled is fixed when the handler is registered, while enableBackHandler is asked again at
     * every press.
     */
    private class Handler(
        val enableBackHandler: () -> Boolean,
        val onBackHandler: () -> Unit,
        val enabled: Boolean,
        val isNavigator: Boolean
    )

    /**
     * A snapshot state list, so composables that read wouldConsumeBackPress recompose when
     * handlers come or go.
     */
    private val handlers = mutableStateListOf<Handler>()

    /**
     * reversed puts the newest first, and the stable sortedBy moves navigators to the end while
     * keeping that order. E.g. added [A, Nav, B] becomes [B, Nav, A], then [B, A, Nav].
     */
    private fun handlerFor(includeNavigators: Boolean) = handlers
        .reversed()
        .sortedBy { it.isNavigator }
        .firstOrNull { it.enabled && (includeNavigators || !it.isNavigator) && it.enableBackHandler() }

    /**
     * With includeNavigators false, only handlers from RegisterBackHandler count.
     */
    fun wouldConsumeBackPress(includeNavigators: Boolean): Boolean = handlerFor(includeNavigators) != null

    // true if a handler took the press
    fun handleBackPress(): Boolean {
        // Only the first matching handler runs, even if several are enabled.
        val handler = handlerFor(true) ?: return false
        handler.onBackHandler()
        return true
    }

    // registers a handler and returns what unregisters it
    internal fun add(enableBackHandler: () -> Boolean, onBackHandler: () -> Unit, enabled: Boolean, isNavigator: Boolean): () -> Unit {
        val handler = Handler(enableBackHandler, onBackHandler, enabled, isNavigator)
        handlers.add(handler)
        // Handler has no equals, so this removes exactly this instance, even when another handler
        // holds the same lambdas.
        return { handlers.remove(handler) }
    }
}

/**
 * Unlike the other locals, this one has a default registry, so reading it without a provider does
 * not throw.
 */
val LocalBackHandlerRegistry = compositionLocalOf { BackHandlerRegistry() }

@Composable
fun RegisterBackHandler(enableBackHandler: () -> Boolean, onBackHandler: () -> Unit, enabled: Boolean = true) {
    val registry = LocalBackHandlerRegistry.current
    // Any change of a key, including a new lambda instance, removes the handler and adds it again
    // as the newest.
    DisposableEffect(registry, enableBackHandler, onBackHandler, enabled) {
        val remove = registry.add(enableBackHandler, onBackHandler, enabled, isNavigator = false)
        onDispose { remove() }
    }
}

// takes a back press while the navigator can pop, and pops it
@Composable
fun NavigatorBackHandler(navigator: Navigator) {
    val registry = LocalBackHandlerRegistry.current
    DisposableEffect(registry, navigator) {
        // canPop is read at press time, so the handler stops taking presses once the stack is at
        // its root.
        val remove = registry.add({ navigator.canPop }, { navigator.pop() }, enabled = true, isNavigator = true)
        onDispose { remove() }
    }
}
