// Written by hand the way Compose's resource generator writes it: each string points at its record
// in the values file on the classpath.
@file:OptIn(InternalResourceApi::class)

package com.michaelflisar.toolbox.core.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Res.string and Res.drawable hold nothing; they serve only as receivers for the extension
 * properties below, so callers write Res.string.back.
 */
object Res {
    object string

    object drawable
}

/**
 * The values file that every string record below is read from.
 */
private const val VALUES = "composeResources/com.michaelflisar.toolbox.core.resources/values/strings.commonMain.cvr"

/**
 * Each resource gets the id "string:" plus its key, no qualifiers, and one item with its offset
 * and size; for example, back reads the record at offset 0 with size 20.
 */
private fun string(key: String, offset: Long, size: Long) =
    StringResource("string:$key", key, setOf(ResourceItem(setOf(), VALUES, offset, size)))

/**
 * Each record starts one past the end of the previous one: back ends at 0 + 20, so cancel starts
 * at 21. Changing one size shifts every later offset. The private object builds all of them on
 * first access and shares them.
 */
private object Strings {
    val back = string("back", 0, 20)
    val cancel = string("cancel", 21, 22)
    val menu_go_pro = string("menu_go_pro", 44, 27)
    val settings_backup_folder = string("settings_backup_folder", 72, 50)
    val settings_backup_folder_none = string("settings_backup_folder_none", 123, 59)
    val settings_backup_folder_reset = string("settings_backup_folder_reset", 183, 64)
    val settings_change_language = string("settings_change_language", 248, 52)
    val settings_feedback = string("settings_feedback", 301, 37)
    val settings_group_backup = string("settings_group_backup", 339, 37)
    val settings_theme = string("settings_theme", 377, 30)
    val settings_toolbar_style = string("settings_toolbar_style", 408, 50)
    val toolbar_style_primary = string("toolbar_style_primary", 459, 41)
    val toolbar_style_surface = string("toolbar_style_surface", 501, 41)
    val yes = string("yes", 543, 15)
}

/**
 * Each property returns the same instance held in Strings.
 */
val Res.string.back: StringResource
    get() = Strings.back

val Res.string.cancel: StringResource
    get() = Strings.cancel

val Res.string.menu_go_pro: StringResource
    get() = Strings.menu_go_pro

val Res.string.settings_backup_folder: StringResource
    get() = Strings.settings_backup_folder

val Res.string.settings_backup_folder_none: StringResource
    get() = Strings.settings_backup_folder_none

val Res.string.settings_backup_folder_reset: StringResource
    get() = Strings.settings_backup_folder_reset

val Res.string.settings_change_language: StringResource
    get() = Strings.settings_change_language

val Res.string.settings_feedback: StringResource
    get() = Strings.settings_feedback

val Res.string.settings_group_backup: StringResource
    get() = Strings.settings_group_backup

val Res.string.settings_theme: StringResource
    get() = Strings.settings_theme

val Res.string.settings_toolbar_style: StringResource
    get() = Strings.settings_toolbar_style

val Res.string.toolbar_style_primary: StringResource
    get() = Strings.toolbar_style_primary

val Res.string.toolbar_style_surface: StringResource
    get() = Strings.toolbar_style_surface

val Res.string.yes: StringResource
    get() = Strings.yes


/**
 * Unlike the strings, the image is a file of its own with no qualifiers.
 */
private val baseline_format_paint_24_resource = DrawableResource(
    "drawable:baseline_format_paint_24",
    setOf(ResourceItem(setOf(), "composeResources/com.michaelflisar.toolbox.core.resources/drawable/baseline_format_paint_24.png", -1, -1))
)

val Res.drawable.baseline_format_paint_24: DrawableResource
    get() = baseline_format_paint_24_resource
