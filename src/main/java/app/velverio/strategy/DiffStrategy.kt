/*
 * Plans each column as the span of the pool between the source and target characters. It scrolls
 * down when the target comes later in the pool and up when it comes earlier.
 */
package app.velverio.strategy

import com.library.common.view.rollingtextview.strategy.Direction

open class DiffStrategy : BaseStrategy() {

    override fun planRange(
        sourceChar: Char,
        targetChar: Char,
        position: Int,
        charPool: Iterable<Char>?
    ): Pair<List<Char>, Direction> {
        if (sourceChar == targetChar) {
            return listOf(targetChar) to Direction.SCROLL_DOWN
        }

        if (charPool == null) {
            return listOf(sourceChar, targetChar) to Direction.SCROLL_DOWN
        }

        // planTransition passes only a pool containing both characters, so neither index is -1 in
        // that case.
        val startIndex = charPool.indexOf(sourceChar)
        val endIndex = charPool.indexOf(targetChar)

        return if (startIndex < endIndex) {
            charPool.sliceBetween(startIndex, endIndex) to Direction.SCROLL_DOWN
        } else {
            // Reversed so the list still runs from source to target. For example, with pool 0 to 9
            // and 7 changing to 3, it gives 7,6,5,4,3 scrolling up.
            charPool.sliceBetween(endIndex, startIndex).asReversed() to Direction.SCROLL_UP
        }
    }

    // elements whose index lies in start..end, both inclusive
    fun <T> Iterable<T>.sliceBetween(start: Int, end: Int): List<T> =
        filterIndexed { index, _ -> index in start..end }
}
