// Stand-in for the composepreferences library: the scopes that preference items are called in.
package com.michaelflisar.composepreferences.core.scopes

interface PreferenceScope

interface PreferenceGroupScope : PreferenceScope

interface PreferenceSectionScope : PreferenceScope

internal object PreferenceScopeInstance : PreferenceGroupScope, PreferenceSectionScope
