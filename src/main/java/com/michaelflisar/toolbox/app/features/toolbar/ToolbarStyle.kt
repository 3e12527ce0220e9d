/*
 * Maps the toolbar style stored in AppSetup's prefs to colours: Primary uses the scheme's primary
 * pair and Surface its surfaceVariant pair. Each enum value carries its label resource.
 */
package com.michaelflisar.toolbox.app.features.toolbar

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import com.michaelflisar.toolbox.app.AppSetup
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.toolbar_style_primary
import com.michaelflisar.toolbox.core.resources.toolbar_style_surface
import org.jetbrains.compose.resources.StringResource

enum class ToolbarStyle(val label: StringResource) {
    Primary(Res.string.toolbar_style_primary),
    Surface(Res.string.toolbar_style_surface)
}

// The toolbar colours follow the stored toolbar style
val ColorScheme.toolbar: Color
    get() = when (AppSetup.get().prefs.toolbarStyle.read()) {
        ToolbarStyle.Primary -> primary
        ToolbarStyle.Surface -> surfaceVariant
    }

/**
 * Reads the same preference as toolbar, so text and background colours stay paired.
 */
val ColorScheme.onToolbar: Color
    get() = when (AppSetup.get().prefs.toolbarStyle.read()) {
        ToolbarStyle.Primary -> onPrimary
        ToolbarStyle.Surface -> onSurfaceVariant
    }
