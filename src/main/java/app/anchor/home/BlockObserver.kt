package app.anchor.home

import com.dralavia.app.entity.Block
import androidx.lifecycle.Observer

class BlockObserver(val target: DiscoverFragment) : Observer<Block> {

    /**
     * Every result, null included, reloads the cards for the current country.
     */
    override fun onChanged(t: Block) {
        target.refreshByCountry(target.countryCode)
    }
}
