package app.anchor.home

import com.dralavia.app.entity.Block
import androidx.lifecycle.Observer as n_2

class BlockObserver(val target: DiscoverFragment) : n_2<Block> {

    /**
     * Every result, null included, reloads the cards for the current country.
     */
    override fun onChanged(t: Block) {
        target.refreshByCountry(target.countryCode)
    }
}
