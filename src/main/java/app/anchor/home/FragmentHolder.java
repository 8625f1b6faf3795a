package app.anchor.home;

import app.script.PagerHost;

/**
 * Keeps the fragment for the pager host.
 */
public class FragmentHolder implements PagerHost {

    public final ChatFragment fragment;

    public FragmentHolder(ChatFragment fragment) {
        this.fragment = fragment;

    }
}
