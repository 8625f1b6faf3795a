package app.text.rolling

/** How far the whole text has rolled, from 0.0 to 1.0. */
data class PreviousProgress(val progress: Double)

/** Where a column stands: the character index, the offset towards the next one, and the overall progress. */
data class NextProgress(val currentIndex: Int, val offsetPercentage: Double, val progress: Double)
