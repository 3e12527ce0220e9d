package com.michaelflisar.toolbox

/**
 * Hooks the app may set at start; every one of them is optional.
 */
object Platform {
    /**
     * The platform's language picker; the desktop has none of its own, so it stays null unless the
     * app hands one in.
     */
    var openLanguagePicker: (() -> Unit)? = null
}
