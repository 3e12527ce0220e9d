/*
 * Pixel test of the stickyHeader modifier. redRows draws the layout at a given scroll offset,
 * captures it and returns the span of rows where the red header shows. Each test then checks where
 * the first header ends up.
 */
package com.michaelflisar.toolbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.michaelflisar.toolbox.app.features.stickyheaders.StickyHeaderState
import com.michaelflisar.toolbox.app.features.stickyheaders.stickyHeader
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

// Two 50 px headers, the second at 250 px, in a 300 px viewport scrolled by scrollY, with a 16 px paddingTop
class StickyHeaderTest {
    @get:Rule
    val rule = createComposeRule()

    // the first and last row of the viewport that the first (red) header is drawn in
    private fun redRows(scrollY: Int): IntRange {
        rule.setContent {
            // Density 1 makes one dp one pixel, so the rows match the dp numbers in the tests.
            CompositionLocalProvider(LocalDensity provides Density(1f)) {
                // The scroll starts at scrollY, so no gesture is needed.
                val scroll = rememberScrollState(scrollY)
                // Both headers are given this same state.
                val state = StickyHeaderState()
                Column(Modifier.size(100.dp, 300.dp).verticalScroll(scroll).testTag("list")) {
                    Box(Modifier.height(50.dp).fillMaxWidth().stickyHeader(scroll, state, 16.dp).background(Color.Red))
                    Spacer(Modifier.height(200.dp))
                    Box(Modifier.height(50.dp).fillMaxWidth().stickyHeader(scroll, state, 16.dp).background(Color.Blue))
                    Spacer(Modifier.height(1000.dp))
                }
            }
        }
        rule.waitForIdle()
        val pixels = rule.onNodeWithTag("list").captureToImage().toPixelMap()
        // Column 50 is the middle of the 100 px wide list; a row counts only if that pixel is
        // exactly red.
        val rows = (0 until pixels.height).filter { pixels[50, it] == Color.Red }
        return rows.first()..rows.last()
    }

    @Test
    fun scrolledHeaderSticksAtPaddingTop() {
        // At scroll 100 the header would sit at -100; held at the 16 px padding, its 50 px span
        // rows 16 to 65.
        assertEquals(16..65, redRows(scrollY = 100))
    }

    /**
     * The second header's top at 20 pushes the first up so it ends at row 19; its 50 px then span
     * -30 to 19, of which rows 0 to 19 are visible.
     */
    @Test
    fun pushedHeaderEndsAtTheNextHeadersTop() {
        // the second header's top is at 250 - 230 = 20
        assertEquals(0..19, redRows(scrollY = 230))
    }
}
