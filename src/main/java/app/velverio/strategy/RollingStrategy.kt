/*
 * Contract for rolling strategies: a prepare pass over the whole text, a per-position plan of
 * characters and direction, a mapping from progress to a place within a column, and reset.
 */
package app.velverio.strategy

import app.text.rolling.NextProgress
import app.text.rolling.PreviousProgress
import com.library.common.view.rollingtextview.strategy.Direction

interface RollingStrategy {

    fun prepare(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>)

    fun planTransition(
        sourceText: CharSequence,
        targetText: CharSequence,
        position: Int,
        charPool: List<Collection<Char>>
    ): Pair<List<Char>, Direction>

    fun computeColumnState(
        progress: PreviousProgress,
        position: Int,
        columns: List<List<Char>>,
        columnIndex: Int
    ): NextProgress

    fun reset()
}
