package app.anchor.home

import com.dralavia.app.entity.Block
import f.s.n_2

class BlockObserver(val target: BlockListPage) : n_2<Block> {

    /**
     * Every result, null included, reloads the list for the current listType.
     */
    override fun a(t: Block?) {
        target.loadList(target.listType)
    }
}
