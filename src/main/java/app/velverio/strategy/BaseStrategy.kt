/*
 * Shared logic for rolling strategies. planTransition right-aligns source and target, picks the
 * first pool holding both characters at the position, and hands them to planRange.
 * computeColumnState splits the overall progress into an index and fraction within one column.
 * prepare and reset do nothing.
 */
package app.velverio.strategy

import app.text.rolling.NextProgress
import app.text.rolling.PreviousProgress
import com.library.common.view.rollingtextview.strategy.Direction
import kotlin.math.max

abstract class BaseStrategy : RollingStrategy {

    override fun prepare(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>) = Unit

    override fun planTransition(
        sourceText: CharSequence,
        targetText: CharSequence,
        position: Int,
        charPool: List<Collection<Char>>
    ): Pair<List<Char>, Direction> {
        val length = max(sourceText.length, targetText.length)
        // shorter texts are right-aligned; missing leading positions read as '\u0000'
        val sourceOffset = length - sourceText.length
        val targetOffset = length - targetText.length
        val alignedSource = if (position >= sourceOffset) sourceText[position - sourceOffset] else '\u0000'
        val alignedTarget = if (position >= targetOffset) targetText[position - targetOffset] else '\u0000'

        // Null when no pool holds both characters, so every planRange implementation must accept a
        // null pool.
        val pool = charPool.firstOrNull { it.contains(alignedSource) && it.contains(alignedTarget) }
        return planRange(alignedSource, alignedTarget, position, pool)
    }

    override fun computeColumnState(
        progress: PreviousProgress,
        position: Int,
        columns: List<List<Char>>,
        columnIndex: Int
    ): NextProgress {
        val charList = columns[position]
        // For example, with 5 characters and progress 0.6, scaled is 2.4, giving index 2 and
        // offset 0.4.
        val scaled = (charList.size - 1) * progress.progress
        val index = scaled.toInt()
        val offset = scaled - index
        // The offset goes negative only when progress is negative, and it is then clamped to 0.
        val clampedOffset = if (offset >= 0.0) offset else 0.0
        return NextProgress(index, clampedOffset, progress.progress)
    }

    override fun reset() = Unit

    abstract fun planRange(
        sourceChar: Char,
        targetChar: Char,
        position: Int,
        charPool: Iterable<Char>?
    ): Pair<List<Char>, Direction>
}
