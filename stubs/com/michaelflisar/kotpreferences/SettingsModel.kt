// Stand-in for the kotpreferences library: settings models whose values are kept in a properties file.
package com.michaelflisar.kotpreferences.core

import androidx.compose.runtime.mutableStateOf
import java.io.File
import java.util.Properties

open class SettingsModel(private val file: File) {

    private fun load() = Properties().apply { if (file.exists()) file.reader().use { load(it) } }

    // the file is read again before each write, so several models can share one file
    @Synchronized
    internal fun write(key: String, value: String) {
        val properties = load()
        properties.setProperty(key, value)
        file.parentFile?.mkdirs()
        file.writer().use { properties.store(it, null) }
    }

    protected fun <T> setting(key: String, default: T, encode: (T) -> String, decode: (String) -> T) =
        StorageSetting(this, key, load().getProperty(key)?.let(decode) ?: default, encode)

    protected fun stringPref(key: String, default: String) = setting(key, default, { it }, { it })

    protected fun stringSetPref(key: String, default: Set<String>) = setting(key, default,
        { it.joinToString("\n") }, { if (it.isEmpty()) emptySet() else it.split("\n").toSet() })

    protected inline fun <reified E : Enum<E>> enumPref(key: String, default: E) =
        setting(key, default, { it.name }, { name -> enumValues<E>().firstOrNull { it.name == name } ?: default })
}

class StorageSetting<T>(
    private val model: SettingsModel,
    private val key: String,
    initial: T,
    private val encode: (T) -> String
) {
    private val state = mutableStateOf(initial)

    // a snapshot read, so composables that read it follow updates
    fun read(): T = state.value

    suspend fun update(value: T) = store(value)

    internal fun store(value: T) {
        state.value = value
        model.write(key, encode(value))
    }
}
