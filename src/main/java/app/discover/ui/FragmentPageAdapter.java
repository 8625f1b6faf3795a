/*
 * Pages a caller-supplied list of fragments for ViewPager2, hosted by either an activity or a
 * parent fragment. The page count is the list size, and each position returns the fragment at that
 * index.
 */
package app.discover.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FragmentPageAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public FragmentPageAdapter(@NotNull androidx.fragment.app.FragmentActivity fragment, List<Fragment> fr) {
        super(fragment);
        fragments = fr;
    }
    public FragmentPageAdapter(Fragment fragment, List<Fragment> fr) {
        super(fragment);
        fragments = fr;
    }

    @Override
    public Fragment createFragment(int position) {
        // The stored instance is returned rather than a new one being built, so the list must hold
        // one fragment per position.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
