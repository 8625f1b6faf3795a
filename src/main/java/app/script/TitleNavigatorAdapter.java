package app.script;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps the titles array by reference, so later changes to its elements are visible here.
 */
public class TitleNavigatorAdapter extends m.a.a.a.c.a.a.a {

    public final ViewPager2 pager;
    public final PagerHost host;
    public final String[] titles;

    public TitleNavigatorAdapter(String[] titles, PagerHost host, ViewPager2 pager) {
        this.titles = titles;
        this.host = host;
        this.pager = pager;
    }
}
