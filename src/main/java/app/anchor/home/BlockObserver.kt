package app.anchor.home

import com.dralavia.app.entity.Block
import androidx.lifecycle.Observer as n_2

class BlockObserver(val target: BlockListPage) : n_2<Block> {

    /**
     * Every result, null included, reloads the list for the current listType.
     */
    override fun onChanged(t: Block?) {
        target.loadList(target.listType)
    }
}
