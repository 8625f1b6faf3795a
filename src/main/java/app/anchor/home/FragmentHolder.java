/*
 * Implements PagerHost by holding a reference to the home fragment that owns it, with no behavior
 * of its own.
 */
package app.anchor.home;

import app.script.PagerHost;

public class FragmentHolder implements PagerHost {

    public final HomeFragment owner;

    public FragmentHolder(HomeFragment owner) {
        this.owner = owner;

    }
}
