/*
 * Holds ready-made composable lambdas for settings screens: icon slots, a localized feedback title
 * and a preference button that opens the language picker. Each value is a top-level property
 * created once, so screens can pass the same lambda into preference slots instead of building a
 * new one on each call. None of them keeps state, and text is resolved through stringResource
 * during composition, so it follows the current locale.
 */
package com.michaelflisar.toolbox.app.features.preferences

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.More
import androidx.compose.material.icons.automirrored.outlined.TextSnippet
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material.icons.outlined.HideSource
import androidx.compose.material.icons.outlined.KeyboardDoubleArrowLeft
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material.icons.outlined.RestartAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

import com.michaelflisar.composepreferences.core.scopes.PreferenceSectionScope
import com.michaelflisar.composepreferences.screen.button.PreferenceButton
import com.michaelflisar.toolbox.Platform
import com.michaelflisar.toolbox.core.resources.Res
import com.michaelflisar.toolbox.core.resources.settings_change_language
import com.michaelflisar.toolbox.core.resources.settings_feedback

import compose.icons.FontAwesomeIcons
import compose.icons.fontawesomeicons.Brands
import compose.icons.fontawesomeicons.Solid
import compose.icons.fontawesomeicons.brands.GooglePlay
import compose.icons.fontawesomeicons.solid.Crown

import org.jetbrains.compose.resources.stringResource

/**
 * Reads the string during composition, so it can only run inside a composable context, such as a
 * preference title slot.
 */
val feedbackText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.settings_feedback))
}

/**
 * The icons here pass null as content description, so accessibility services treat them as
 * decorative and the row's title carries the meaning.
 */
val mailIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Mail, null) }

val languageIcon: @Composable () -> Unit = { Icon(Icons.Filled.Language, null) }
/**
 * Declared as an extension on PreferenceSectionScope, so it can only be placed inside a preference
 * section. The click uses a safe call: if the platform provides no openLanguagePicker, the button
 * still shows but tapping it does nothing.
 */
val languagePreference: @Composable PreferenceSectionScope.() -> Unit = {
    PreferenceButton(
        onClick = { Platform.openLanguagePicker?.invoke() },
        title = stringResource(Res.string.settings_change_language),
        icon = languageIcon
    )
}

val textSnippetIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Outlined.TextSnippet,
        null
    )
}
/**
 * Rotating by 180 degrees turns the glyph to face the other way. The rotation is applied at draw
 * time, so the icon's layout size is unchanged.
 */
val moreIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Outlined.More,
        null,
        modifier = Modifier.rotate(180f)
    )
}
val mailIcon2: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.Mail,
        null
    )
}

/**
 * The Font Awesome vector gets an explicit 24 dp size to match the 24 dp Material icons, so brand
 * icons line up with the others in a list.
 */
val googlePlayIcon: @Composable () -> Unit =
    { Icon(FontAwesomeIcons.Brands.GooglePlay, null, modifier = Modifier.size(24.dp)) }

val privacyTipIcon: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.PrivacyTip,
        null
    )
}
val privacyTipIcon2: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.PrivacyTip,
        null
    )
}
val codeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Code, null) }
val bugReportIcon: @Composable () -> Unit = { Icon(Icons.Outlined.BugReport, null) }
val bugReportIcon2: @Composable () -> Unit = { Icon(Icons.Outlined.BugReport, null) }
val descriptionIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Description,
        null
    )
}
val keyboardDoubleArrowLeftIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.KeyboardDoubleArrowLeft, null)
}

/**
 * Uses the same 24 dp sizing as googlePlayIcon, so the crown matches the Material icons beside it.
 */
val crownIcon: @Composable () -> Unit =
    { Icon(FontAwesomeIcons.Solid.Crown, null, modifier = Modifier.size(24.dp)) }

val textSnippetIcon2: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Outlined.TextSnippet,
        null
    )
}

val mailIcon3: @Composable () -> Unit =
    { Icon(Icons.Outlined.Mail, null) }
val restartAltIcon: @Composable () -> Unit =
    { Icon(Icons.Outlined.RestartAlt, null) }
val stopIcon: @Composable () -> Unit = { Icon(Icons.Filled.Stop, null) }
val hideSourceIcon: @Composable () -> Unit = { Icon(Icons.Outlined.HideSource, null) }
