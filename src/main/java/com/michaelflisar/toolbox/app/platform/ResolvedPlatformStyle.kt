/*
 * The two layout styles the app can settle on: desktop or mobile.
 */
package com.michaelflisar.toolbox.app.platform

enum class ResolvedPlatformStyle {
    Desktop,
    Mobile
}
