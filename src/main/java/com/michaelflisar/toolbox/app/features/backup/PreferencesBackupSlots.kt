/*
 * Holds ready-made composable lambdas for icons and one label, each created once as a property
 * value so it can be passed to any slot that takes a composable without arguments. They only draw
 * when invoked inside a composition.
 */
package com.michaelflisar.toolbox.app.features.backup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared icon and label slots used by the backup preferences
object PreferencesBackupSlots {
    /**
     * A null content description marks the icon as decorative for accessibility.
     */
    val cloudUploadIcon: @Composable () -> Unit = { Icon(Icons.Default.CloudUpload, null) }
    val cloudDownloadIcon: @Composable () -> Unit = { Icon(Icons.Default.CloudDownload, null) }
    /**
     * Only this icon sets a tint, reading the theme's primary colour at composition time.
     */
    val backupIcon: @Composable () -> Unit = { Icon(Icons.Default.Backup, null, tint = MaterialTheme.colorScheme.primary) }


    val folderIcon: @Composable () -> Unit = { Icon(Icons.Default.Folder, null) }
    val repeatIcon: @Composable () -> Unit = { Icon(Icons.Default.Repeat, null) }
    val cancelIcon: @Composable () -> Unit = { Icon(Icons.Default.Cancel, null) }
    /**
     * A fixed literal rather than a string resource, so it does not follow the locale.
     */
    val frequencyLabel: @Composable () -> Unit = { Text("Frequenz") }
}
