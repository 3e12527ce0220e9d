/*
 * Supplies no-op ads preference regions, so shared preference screens can call them without
 * checking the platform.
 */
package com.michaelflisar.toolbox.app.features.preferences

import androidx.compose.runtime.Composable
import com.michaelflisar.composepreferences.core.scopes.PreferenceGroupScope
import com.michaelflisar.composepreferences.core.scopes.PreferenceScope

// ads regions are empty on non-mobile platforms
@Composable
fun PreferenceScope.PreferenceRegionAds() = Unit
/**
 * The developer ads group also renders nothing.
 */
@Composable
fun PreferenceGroupScope.PreferenceRegionAdsDeveloper() = Unit
