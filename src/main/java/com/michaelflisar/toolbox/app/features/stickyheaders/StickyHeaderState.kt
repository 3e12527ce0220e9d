package com.michaelflisar.toolbox.app.features.stickyheaders

// The laid out position of each sticky header (id to y) and the last read scroll offset
class StickyHeaderState(
    val headerPositions: MutableList<Pair<String, Float>> = mutableListOf(),
    var scrollY: Int = 0
)
