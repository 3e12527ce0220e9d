/*
 * Makes an element inside a scrolled container stay pinned at the top by shifting where it is
 * drawn, not where it is laid out. Each header writes its random id and its y in the parent into
 * the shared StickyHeaderState list on every layout pass. While drawing, each header sorts that
 * list, picks the sticky one and translates its own content. Headers in one container must share
 * one state, while the single variant gives each header its own.
 */
package com.michaelflisar.toolbox.app.features.stickyheaders

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.uuid.Uuid

@Composable
fun rememberStickyHeaderState() = remember { StickyHeaderState() }

@Composable
fun Modifier.stickyHeaderSingle(
    scrollState: ScrollState,
    paddingTop: Dp = 0.dp
) = stickyHeader(
    scrollState = scrollState,
    state = rememberStickyHeaderState(),
    paddingTop = paddingTop
)

@Composable
fun Modifier.stickyHeader(
    scrollState: ScrollState,
    state: StickyHeaderState,
    paddingTop: Dp = 0.dp
) = composed {

    // --- remember all stuff
    val id = remember { Uuid.random().toString() }
    var headerY by remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    val headerTop = with(density) { paddingTop.toPx() }

    // --- cleanup
    DisposableEffect(id) {
        onDispose {
            // Drops this header's entry when it leaves composition, so a stale y cannot win the
            // sticky choice.
            state.headerPositions.removeAll { it.first == id }
        }
    }

    var isSticky by remember { mutableStateOf(false) }
    var headerOffset by remember { mutableFloatStateOf(0f) }

    this
        .onGloballyPositioned { coordinates ->
            headerY = coordinates.positionInParent().y
            // Updates the entry in place so one header never appears twice in the list.
            val index = state.headerPositions.indexOfFirst { it.first == id }
            if (index >= 0) {
                state.headerPositions[index] = id to headerY
            } else {
                state.headerPositions.add(id to headerY)
            }
        }
        .drawWithContent {
            state.scrollY = scrollState.value

            // --- find the header that is currently sticky
            val sorted = state.headerPositions.sortedBy { it.second }
            // If layout has not yet registered this header, this is -1 and the next-header check
            // compares against the first header.
            val myIndex = sorted.indexOfFirst { it.first == id }
            // The sticky header is the lowest one whose y is at or above the scroll position plus
            // the top padding. If there is none, no header sticks.
            val stickyId = sorted
                .lastOrNull { it.second <= state.scrollY + headerTop }
                ?.first
            isSticky = stickyId == id

            var offset = 0f
            if (isSticky) {
                val diff = state.scrollY - headerY
                // With scrollY 500, headerY 300 and headerTop 20, the offset is 220, so the
                // content is drawn at 520, which is 20 px below the visible top.
                offset = (headerTop + diff).coerceAtLeast(0f)
                // --- the next header pushes this one out of the way
                if (myIndex + 1 < sorted.size) {
                    val nextHeaderY = sorted[myIndex + 1].second
                    val headerHeight = size.height
                    // Caps the offset so the bottom edge stops at the next header's top: next at
                    // 800, this at 300, height 100 gives at most 400 px, whatever the paddingTop,
                    // and the next header pushes it up.
                    val maxOffset = nextHeaderY - headerY - headerHeight
                    if (offset > maxOffset) {
                        offset = maxOffset
                    }
                }
            }
            headerOffset = offset

            // --- draw
            with(density) {
                // Save and restore keep the translation from reaching anything drawn after this
                // content.
                drawContext.canvas.save()
                drawContext.canvas.translate(0f, headerOffset)
                drawContent()
                drawContext.canvas.restore()
            }
        }
        .zIndex(if (isSticky) 1f else 0f)

}
