/*
 * Stand-in for MagicIndicator's navigator adapter (not served by the registry), under the name the
 * app's adapters extend: the titles and the indicator of a CommonNavigator.
 */
package m.a.a.a.c.a.a;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class a {
    public abstract int getCount();

    public abstract SimplePagerTitleView getTitleView(Context context, int index);

    /** The view under the selected title; null for none. */
    public View getIndicator(Context context) {
        return null;
    }
}
