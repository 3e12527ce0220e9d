/*
 * Names the kind of device the app runs on; current always returns Desktop.
 */
package com.michaelflisar.toolbox.app.features.device

enum class BaseDevice {
    Desktop,
    Web,
    Mobile
}

class Device(val base: BaseDevice) {
    companion object
}

// this platform is the desktop
val Device.Companion.current: Device
    get() = Device(BaseDevice.Desktop)
