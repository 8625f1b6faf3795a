package com.library.common.view.rollingtextview.strategy

/** The way a rolling column moves from its old character to its new one. */
enum class Direction {
    SCROLL_UP,
    SCROLL_DOWN
}
