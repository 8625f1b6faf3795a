/*
 * Skips every intermediate character: each column holds only the target character and always
 * scrolls down.
 */
package app.velverio.strategy

import com.library.common.view.rollingtextview.strategy.Direction

class ScrollDownStrategy : BaseStrategy() {

    override fun planRange(
        sourceChar: Char,
        targetChar: Char,
        position: Int,
        charPool: Iterable<Char>?
    ): Pair<List<Char>, Direction> = listOf(targetChar) to Direction.SCROLL_DOWN
}
