package app.util

import app.time.formatChatTime

/** This timestamp as the conversation list shows it. */
val Long.timeText: String
    get() = formatChatTime(this)
