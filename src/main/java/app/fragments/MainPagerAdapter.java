package app.fragments;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.m.d.r;
import b.m.d.w;

import com.weltemex.whatappstatussaver.R;

public class MainPagerAdapter extends w {

    @StringRes
    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public MainPagerAdapter(Context context, r fm) {
        super(fm);
        this.context = context;
    }

    /**
     * Both fragments are created with the pager adapter and kept for its lifetime.
     */
    public LocalFragment localFragment = new LocalFragment();
    public OnlineFragment onlineFragment = new OnlineFragment();

    /**
     * Reattaches the static adapter of tab 0 (online) or tab 1 (local) with a new grid and clears
     * its selection. The tab's view must already exist, or recyclerView is null. Other positions
     * do nothing.
     */
    public void refreshTab(int position) {
        switch (position) {
            case 0:
                onlineFragment.recyclerView.setLayoutManager(
                        new GridLayoutManager(onlineFragment.m(),
                                2, RecyclerView.VERTICAL, false));
                onlineFragment.recyclerView.setAdapter(OnlineFragment.adapter);
                //Improves performance disadvantage is it cant change height or width dynamically
                onlineFragment.recyclerView.setHasFixedSize(true);
                onlineFragment.recyclerView.setItemViewCacheSize(20);
                onlineFragment.recyclerView.setDrawingCacheEnabled(true);
                onlineFragment.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

                OnlineFragment.adapter.clearSelection();
                break;
            case 1:
                GridLayoutManager layoutManager = new GridLayoutManager(localFragment.m(),
                        2, RecyclerView.VERTICAL, false);

                // Read before the layout manager is replaced, then passed to K0 on the new one.
                int scrollPosition = localFragment.recyclerView.getVerticalScrollbarPosition();
                localFragment.recyclerView.setLayoutManager(layoutManager);
                localFragment.recyclerView.setAdapter(LocalFragment.adapter);
                //Improves performance disadvantage is it cant change height or width dynamically
                localFragment.recyclerView.setHasFixedSize(true);
                localFragment.recyclerView.setItemViewCacheSize(20);
                localFragment.recyclerView.setDrawingCacheEnabled(true);
                localFragment.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                LocalFragment.adapter.clearSelection();

                localFragment.recyclerView.getLayoutManager().K0(scrollPosition);
                break;
        }
    }
}
