package app.format

/** Formats a duration in milliseconds as mm:ss, or HH:mm:ss from one hour up. */
object TimeFormatter {
    fun formatMillis(millis: Long): String {
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
