/*
 * Pager adapter for the two tabs. It keeps one OnlineFragment and one LocalFragment, returns the
 * online one for position 0 and the local one otherwise, and takes page titles from TAB_TITLES.
 * refreshTab reattaches a tab's RecyclerView to that fragment's current static adapter with a new
 * grid and clears its selection. It reads the fragment's recyclerView, so that fragment's view
 * must already have been created.
 */
package app.fragments;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weltemex.whatappstatussaver.R;

public class MainPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * Both fragments are created with the pager adapter and returned by getItem on every call, so
     * the pager reuses these two instances.
     */
    public LocalFragment localFragment = new LocalFragment();
    public OnlineFragment onlineFragment = new OnlineFragment();

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? onlineFragment : localFragment;
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TAB_TITLES[position]);
    }

    /**
     * Position 0 is the online tab and 1 the local tab, matching getItem; any other value does
     * nothing.
     */
    public void refreshTab(int position) {
        switch (position) {
            case 0:
                // A new grid layout manager replaces the old one, and unlike case 1 no scroll
                // position is restored here.
                onlineFragment.recyclerView.setLayoutManager(
                        new GridLayoutManager(onlineFragment.getContext(),
                                2, RecyclerView.VERTICAL, false));
                onlineFragment.recyclerView.setAdapter(OnlineFragment.adapter);
                //Improves performance disadvantage is it cant change height or width dynamically
                onlineFragment.recyclerView.setHasFixedSize(true);
                onlineFragment.recyclerView.setItemViewCacheSize(20);
                onlineFragment.recyclerView.setDrawingCacheEnabled(true);
                onlineFragment.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

                // Setting the adapter again rebinds the rows, and each bind reads the now-empty
                // selectedItems, so every tick is cleared on screen.
                OnlineFragment.adapter.clearSelection();
                break;
            case 1:
                // The cast below relies on the current layout manager being a GridLayoutManager,
                // which both LocalFragment and this method install.
                GridLayoutManager layoutManager = new GridLayoutManager(localFragment.getContext(),
                        2, RecyclerView.VERTICAL, false);

                // Read before the layout manager is replaced, then passed to scrollToPosition on the new one.
                int scrollPosition = ((GridLayoutManager) localFragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                localFragment.recyclerView.setLayoutManager(layoutManager);
                localFragment.recyclerView.setAdapter(LocalFragment.adapter);
                //Improves performance disadvantage is it cant change height or width dynamically
                localFragment.recyclerView.setHasFixedSize(true);
                localFragment.recyclerView.setItemViewCacheSize(20);
                localFragment.recyclerView.setDrawingCacheEnabled(true);
                localFragment.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                LocalFragment.adapter.clearSelection();

                // Example: if item 6 was the first visible row, the new grid scrolls to item 6;
                // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no row is
                // shown.
                localFragment.recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
                break;
        }
    }
}
