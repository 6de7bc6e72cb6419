/*
 * Fragment for the online tab that mirrors LocalFragment but uses MediaSource.ONLINE, onlineItems
 * and viewType 0, so its images open in ActivityViewImageWA. onCreate loads the online list into
 * the shared MediaViewModel; onCreateView builds the two-column grid and replaces the static
 * adapter each time onlineItemsLive emits. Selection changes go to the host cast to MainActivity.
 * It also handles the permission result, reloading local media on a grant and finishing the
 * activity otherwise, and it reloads local media on resume when ScanState.needsRefresh is set.
 */
package app.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;
import app.adapter.MediaAdapter;
import app.status.saver.listener.SelectionListener;
import app.status.saver.model.MediaItem;
import app.status.saver.data.MediaRepository;
import app.status.saver.data.MediaSource;
import app.status.saver.data.ScanState;

import com.google.android.gms.ads.AdView;
import com.weltemex.whatappstatussaver.MainActivity;
import com.weltemex.whatappstatussaver.R;

import java.util.ArrayList;

public class OnlineFragment extends Fragment implements SelectionListener {

    /**
     * Static, so MainPagerAdapter.refreshTab can reach it as OnlineFragment.adapter; each emission
     * of onlineItemsLive replaces it.
     */
    public static MediaAdapter adapter;
    public android.widget.LinearLayout emptyView;
    public ArrayList<MediaItem> items = new ArrayList<>();
    public MediaViewModel viewModel;
    public RecyclerView recyclerView;
    public SelectionListener listener;
    public ParentHost host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        // The same activity-scoped instance LocalFragment gets, so lists set here are visible to
        // both fragments.
        viewModel = new ViewModelProvider(requireActivity())
                .get(MediaViewModel.class);

        ArrayList<MediaItem> onlineMedia = MediaRepository.load(MediaSource.ONLINE);
        viewModel.onlineItems.setValue(onlineMedia);
        // Kept so the Observer can pass this fragment, not itself, as the SelectionListener.
        listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        //adview
        AdView adView= new AdView(getContext());
        adView.setAdSize(f_2.f);
        adView.setAdUnitId(getString(R.string.ads_banner));
        AdView mAdView = view.findViewById(R.id.adView);
        e_2 adRequest = new e_2.a().a();
        mAdView.a(adRequest);

        //empty view
        emptyView = view.findViewById(R.id.layout_empty_online);

        if(items.size()==0)
            emptyView.setVisibility(View.VISIBLE);

        items = viewModel.onlineItemsLive.getValue();
        // viewType 0 marks the online tab; ImageClickListener opens ActivityViewImageWA for these
        // images.
        adapter = new MediaAdapter(getContext(), items, this, 0);
        recyclerView=view.findViewById(R.id.recycler_grid);

        // Two columns, vertical scrolling; the onlineItemsLive observer reuses this same instance.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //Improves performance disadvantage is it cant change height or width dynamically
        recyclerView.setHasFixedSize(true);
        // Up to 20 off-screen rows stay bound before their views go back to the shared pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        // Redraws the current adapter's rows whenever the local list in the shared view model
        // changes.
        viewModel.localItemsLive.observe(this,
                new Observer<ArrayList<MediaItem>>() {
                    @Override
                    public void onChanged(ArrayList<MediaItem> updatedItems) {
                        adapter.notifyDataSetChanged();
                    }
                });

        // Each emission swaps in a new adapter built on the emitted list, so the new grid starts
        // with nothing selected.
        viewModel.onlineItemsLive.observe(this, new Observer<ArrayList<MediaItem>>() {
            @Override
            public void onChanged(ArrayList<MediaItem> updatedItems) {
                if(updatedItems.size()==0)
                    emptyView.setVisibility(View.VISIBLE);
                else
                    emptyView.setVisibility(View.INVISIBLE);

                adapter = new MediaAdapter(getContext(), updatedItems, listener, 0);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                //Improves performance disadvantage is it cant change height or width dynamically
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            }
        });
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the second result decides, so grantResults needs at least two entries; a grant
        // reloads the LOCAL media, a denial or fewer entries call requireActivity().finish().
        if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_DENIED) {
            // Setting localItems makes LocalFragment's observer rebuild its grid with the reloaded
            // list.
            ArrayList<MediaItem> localMedia = MediaRepository.load(MediaSource.LOCAL);
            viewModel.localItems.setValue(localMedia);
        }
        else{
            requireActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static and shared with LocalFragment, so only the first fragment whose onResume
        // runs after it is set reloads.
        if(ScanState.needsRefresh){
            // The reload goes to localItems, just as in LocalFragment, so whichever fragment
            // resumes first refreshes the local tab.
            ArrayList<MediaItem> localMedia = MediaRepository.load(MediaSource.LOCAL);
            viewModel.localItems.setValue(localMedia);
            ScanState.needsRefresh=false;
        }
    }

    /**
     * Called by this fragment's MediaAdapter with viewType 0. host must be a MainActivity, which
     * receives the tab and whether selection is active; refreshTrigger is then set to true for
     * observers of the shared view model.
     */
    @Override
    public void onSelectionChanged(int viewType, boolean hide) {
        MainActivity activity = (MainActivity) host;
        activity.showTabMenu(viewType, hide);

        MediaViewModel viewModel =
                new ViewModelProvider(requireActivity()).get(MediaViewModel.class);
        viewModel.refreshTrigger.setValue(true);
    }

    //listener
    public interface ParentHost {
    }
}
