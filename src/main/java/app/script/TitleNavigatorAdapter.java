/*
 * Supplies one SimplePagerTitleView per string in titles. Each is a ScaleTitleView with text size
 * 18, black1 as the selected colour and black2 as the normal colour. Each gets its own
 * PageClickListener holding its index, host and pager, so tapping the title selects that page.
 */
package app.script;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.dralavia.app.view.ScaleTitleView;
import com.videochat.zokapro.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TitleNavigatorAdapter extends m.a.a.a.c.a.a.a {

    public final ViewPager2 pager;
    public final PagerHost host;
    public final String[] titles;

    public TitleNavigatorAdapter(String[] titles, PagerHost host, ViewPager2 pager) {
        this.titles = titles;
        this.host = host;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // index in getTitleView must stay below this count, or titles[index] throws.
        return titles.length;
    }

    /** A title that scales up when selected; a tap opens its page. */
    @Override
    public SimplePagerTitleView getTitleView(Context context, int index) {
        ScaleTitleView title = new ScaleTitleView(context);
        title.setText(titles[index]);
        title.setTextSize(18);
        title.setSelectedColor(ContextCompat.getColor(context, R.color.black1));
        title.setNormalColor(ContextCompat.getColor(context, R.color.black2));
        // A new listener per title fixes its index; sharing one would send every tap to the same
        // page.
        title.setOnClickListener(new PageClickListener(host, index, pager));
        return title;
    }
}
