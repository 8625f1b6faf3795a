/*
 * Wraps a Material TabLayout inflated from a layout resource and restyles custom tab views on
 * selection. The selected tab's text takes the selected color and its indicator line is shown in
 * the indicator color; the others take the unselected color with the line hidden. Colors and tab
 * mode come from styled attributes read once in initAttributes, which every constructor calls.
 * setupWithViewPager adds a second selection listener that moves a ViewPager to the chosen tab and
 * restyles the views in customViewList, so both listeners run on each selection.
 */
package com.dralavia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.videochat.zokapro.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayout extends FrameLayout {

    public TabLayout tabLayout;
    /**
     * Starts empty; getCustomViewList hands out this list object itself, so views added through it
     * are what ViewPagerTabListener restyles.
     */
    public List<View> customViewList;
    public int indicatorColor;
    public int unselectedTextColor;
    public int selectedTextColor;
    public int tabMode;

    public EnhanceTabLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // The getColor, getDimensionPixelSize and getInt calls below use positional indices into
        // this styleable array, so reordering its attributes changes which value lands in which
        // field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dralavia.app.R.styleable.EnhanceTabLayout);

        indicatorColor = typedArray.getColor(0,
                context.getResources().getColor(R.color.colorAccent));

        // Selected text and the indicator fall back to the app accent color, but the unselected
        // color falls back to a fixed literal.
        unselectedTextColor = typedArray.getColor(4,
                Color.parseColor("#666666"));

        selectedTextColor = typedArray.getColor(3,
                context.getResources().getColor(R.color.colorAccent));

        // These attributes are read but not applied
        int indicatorHeight = typedArray.getDimensionPixelSize(
                1,
                1);

        int indicatorCornerRadius = typedArray.getDimensionPixelSize(
                2,
                0);
        int tabTextSize = typedArray.getDimensionPixelSize(
                5,
                13);
        // Defaults to 2 when the attribute is unset.
        tabMode = typedArray.getInt(
                6,
                2);
        typedArray.recycle();

        List<String> tabTitleList = new ArrayList<>();
        customViewList = new ArrayList<>();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View tabContainerView = layoutInflater.inflate(R.layout.enhance_tab_layout, this, true);
        tabLayout = tabContainerView.findViewById(R.id.enhance_tab_view);
        // TabLayout.MODE_FIXED is 1 and MODE_SCROLLABLE is 0, so only an attribute value of 1
        // gives fixed tabs; the default 2 and any other value give scrollable tabs.
        tabLayout.setTabMode(tabMode == 1 ? 1 : 0);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Walks every tab, not just the old and new ones, so styling stays consistent
                // whatever was selected before.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View customView = tabLayout.getTabAt(i).getCustomView();
                    if (customView == null) {
                        // Returns rather than skipping, so a tab without a custom view leaves it
                        // and all later tabs unstyled.
                        return;
                    }
                    // Each custom view must contain tab_item_text and tab_item_indicator; a
                    // missing one makes the calls below throw.
                    TextView textView = customView.findViewById(R.id.tab_item_text);
                    View viewLine = customView.findViewById(R.id.tab_item_indicator);
                    //tab为选中状态时设置颜色
                    if (i == tab.getPosition()) {
                        textView.setTextColor(selectedTextColor);
                        viewLine.setBackgroundColor(indicatorColor);
                        viewLine.setVisibility(VISIBLE);
                        //tab为未选中状态时设置颜色
                    } else {
                        textView.setTextColor(unselectedTextColor);
                        // INVISIBLE rather than GONE keeps the line's space, so the text does not
                        // shift when selection moves.
                        viewLine.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    public List<View> getCustomViewList() {
        return customViewList;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Links one way: selecting a tab moves the pager, but this method adds nothing that moves the
     * tabs when the pager is swiped.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        ViewPagerTabListener listener = new ViewPagerTabListener(viewPager, this);
        tabLayout.addOnTabSelectedListener(listener);
    }

    public static class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

        /**
         * Held weakly so this listener, which the TabLayout keeps, does not itself keep the layout
         * reachable.
         */
        public final WeakReference<EnhanceTabLayout> layoutRef;
        public final ViewPager viewPager;

        public ViewPagerTabListener(ViewPager viewPager, EnhanceTabLayout enhanceTabLayout) {
            this.viewPager = viewPager;
            layoutRef = new WeakReference<>(enhanceTabLayout);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The pager moves before any styling, so it still follows the tab when customViewList
            // is empty.
            viewPager.setCurrentItem(tab.getPosition());
            EnhanceTabLayout layout = layoutRef.get();
            if (layoutRef == null) {
                return;
            }
            List<View> customViewList = layout.getCustomViewList();
            if (customViewList == null || customViewList.size() == 0) {
                return;
            }
            // customViewList is indexed by tab position, so its entries must be in the same order
            // as the tabs.
            for (int i = 0; i < customViewList.size(); i++) {

                View customView = customViewList.get(i);
                if (customView == null) {
                    // As in the inner listener, a null entry ends restyling for it and every later
                    // entry.
                    return;
                }
                TextView textView = customView.findViewById(R.id.tab_item_text);
                View viewLine = customView.findViewById(R.id.tab_item_indicator);
                if (i == tab.getPosition()) {
                    textView.setTextColor(layout.selectedTextColor);
                    viewLine.setBackgroundColor(layout.indicatorColor);
                    viewLine.setVisibility(VISIBLE);
                    //tab为未选中状态时设置颜色
                } else {
                    textView.setTextColor(layout.unselectedTextColor);
                    viewLine.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


}
