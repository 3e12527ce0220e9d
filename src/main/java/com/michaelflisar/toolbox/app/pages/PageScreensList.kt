/*
 * Builds a scrollable menu page in which each entry is a full-width card that pushes a Voyager
 * screen when tapped. Callers describe entries as PageScreensList.Item values, each with either a
 * composable icon or a text badge. Page walks the list in order, turns each entry into a
 * FunctionCard, and puts the header above and the footer below the scrolling area. FunctionCard
 * reads the navigator from LocalNavigator, so Page must be composed inside a Navigator.
 */
package com.michaelflisar.toolbox.app.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.michaelflisar.toolbox.app.pages.PageScreensList.Item
import com.michaelflisar.toolbox.components.MyColumn
import com.michaelflisar.toolbox.components.MyRow
import com.michaelflisar.toolbox.extensions.Icon

object PageScreensList {
    /**
     * Sealed, so the when in Page is exhaustive, and adding a subclass forces a new branch there.
     */
    sealed class Item {
        /**
         * The icon lambda is never called here. Page hands it to the imported Icon extension with
         * a 48dp size.
         */
        class Icon(
            val name: String,
            val icon: @Composable (String?, Modifier, Color) -> Unit,
            val screen: Screen
        ) : Item()

        /**
         * iconText is drawn in bold with color, on backgroundColor, inside a 48dp box with small
         * rounded corners.
         */
        class Text(
            val name: String,
            val iconText: String,
            val color: Color,
            val backgroundColor: Color,
            val screen: Screen
        ) : Item()
    }
}

@Composable
fun Page(
    items: List<Item>,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit
) {
    MyColumn(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.CenterHorizontally
    ) {
        header()
        // weight(1f) gives this column only the height left over after header and footer. Only the
        // items scroll, and the header and footer stay in place. An empty list leaves a blank
        // area.
        MyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.CenterHorizontally
        ) {
            // Cards appear in list order. Both branches use 48dp icons, so labels line up across
            // rows.
            for (item in items) {
                when (item) {
                    is Item.Icon -> {
                        FunctionCard(
                            icon = { Icon(item.icon, modifier = Modifier.size(48.dp)) },
                            label = item.name,
                            screen = item.screen,
                        )
                    }

                    is Item.Text -> {
                        FunctionCard(
                            icon = {
                                TextIcon(
                                    item.iconText,
                                    item.color,
                                    item.backgroundColor,
                                    modifier = Modifier.size(48.dp)
                                )
                            },
                            label = item.name,
                            screen = item.screen,
                        )
                    }
                }

            }
        }
        footer()
    }
}

@Composable
private fun FunctionCard(
    icon: @Composable () -> Unit,
    label: String,
    screen: Screen,
) {
    // currentOrThrow throws when no Navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow
    // Keying remember on navigator and screen reuses the click lambda until either changes. Every
    // tap calls push again, including repeated taps.
    ElevatedCard(
        onClick = remember(navigator, screen) { { navigator.push(screen) } },
        modifier = Modifier.fillMaxWidth(),
    ) {
        MyRow(
            Modifier.padding(8.dp),
            16.dp,
            contentAlignment = Alignment.CenterVertically
        ) {
            icon()
            Text(
                text = label,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}


@Composable
private fun TextIcon(
    text: String,
    color: Color,
    backgroundColor: Color,
    modifier: Modifier
) {
    // Clip comes before background so the fill takes the rounded shape. In the other order the
    // corners would be painted square.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.Bold
        )
    }
}
