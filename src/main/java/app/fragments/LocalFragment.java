/*
 * Fragment for the local media tab. It loads the local list from MediaRepository into the
 * activity-scoped MediaViewModel, shows it in a two-column grid through a MediaAdapter with
 * viewType 1, and shows an empty-state layout when there is nothing to list. Each new value of
 * localItems replaces the static adapter, which MainPagerAdapter.refreshTab later reuses.
 * Selection changes go to the host cast to MainActivity and are signalled on refreshTrigger;
 * onResume reloads the list when ScanState.needsRefresh is set.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;
import app.adapter.MediaAdapter;
import app.fragments.OnlineFragment.ParentHost;
import app.status.saver.listener.SelectionListener;
import app.status.saver.model.MediaItem;
import app.status.saver.data.MediaRepository;
import app.status.saver.data.MediaSource;
import app.status.saver.data.ScanState;

import com.google.android.gms.ads.AdView;
import com.weltemex.whatappstatussaver.MainActivity;
import com.weltemex.whatappstatussaver.R;

import java.util.ArrayList;

public class LocalFragment extends Fragment implements SelectionListener {

    /**
     * Static, so the pager adapter can reach it as LocalFragment.adapter; the localItems observer
     * replaces it on each list change.
     */
    public static MediaAdapter adapter;
    public android.widget.LinearLayout emptyView;
    public SelectionListener listener;
    public MediaViewModel viewModel;
    public ArrayList<MediaItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ParentHost host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String mParam1 = arguments.getString("param1");
            String mParam2 = arguments.getString("param2");
        }

        // Scoped to the activity, so this fragment and OnlineFragment share one MediaViewModel and
        // its LiveData.
        viewModel = new ViewModelProvider(requireActivity()).get(MediaViewModel.class);
        // Loaded in onCreate, so the list is read once per fragment creation rather than on each
        // view recreation.
        ArrayList<MediaItem> localMedia = MediaRepository.load(MediaSource.LOCAL);
        // setValue must run on the main thread; observers registered later still receive this
        // latest value once they become active.
        viewModel.localItems.setValue(localMedia);
        // Kept so the anonymous Observer can pass this fragment as the adapter's
        // SelectionListener.
        listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local, container, false);

        //adview
        AdView adView= new AdView(getContext());
        adView.setAdSize(f_2.f);
        adView.setAdUnitId(getString(R.string.ads_banner));
        AdView mAdView = view.findViewById(R.id.adView);
        e_2 adRequest = new e_2.a().a();
        mAdView.a(adRequest);

        //empty view
        emptyView = view.findViewById(R.id.layout_empty);
        if(items.size()==0)
            emptyView.setVisibility(View.VISIBLE);

        items = viewModel.localItems.getValue();
        // viewType 1 marks the local tab; ImageClickListener opens ViewImage for its images.
        adapter = new MediaAdapter(getContext(), items, this, 1);
        recyclerView=view.findViewById(R.id.recycler_local);
        // Two columns, vertical scrolling, not reversed; the localItems observer reuses this same
        // instance.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //Improves performance disadvantage is it cant change height or width dynamically
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        // Redraws the current adapter's rows on each change of localItems, passed through the
        // identity map in MediaViewModel.
        viewModel.localItemsLive.observe(this,
                new Observer<ArrayList<MediaItem>>() {
                    @Override
                    public void onChanged(ArrayList<MediaItem> updatedItems) {
                            adapter.notifyDataSetChanged();
                    }
                });


        // Delivered with the latest list once the fragment is started, and again after each
        // setValue; each delivery rebuilds the adapter around the new list.
        viewModel.localItems.observe(this, new Observer<ArrayList<MediaItem>>() {
            @Override
            public void onChanged(ArrayList<MediaItem> updatedItems) {
                if(updatedItems.size()!=0)
                    emptyView.setVisibility(View.INVISIBLE);
                else
                    emptyView.setVisibility(View.VISIBLE);

                // listener is used here because this, inside the Observer, would refer to the
                // observer itself.
                adapter = new MediaAdapter(getContext(), updatedItems, listener, 1);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                //Improves performance disadvantage is it cant change height or width dynamically
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

                adapter.clearSelection();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static and shared with OnlineFragment, so only the first fragment whose onResume
        // runs after it is set reloads; the other sees false.
        if(ScanState.needsRefresh){
            // setValue triggers the localItems observer, which rebuilds the grid with the reloaded
            // list.
            ArrayList<MediaItem> localMedia = MediaRepository.load(MediaSource.LOCAL);
            viewModel.localItems.setValue(localMedia);
            // Cleared after the reload, so later resumes skip it until something sets it again.
            ScanState.needsRefresh=false;
        }
    }

    /**
     * Called by MediaAdapter with hide true when selection begins and false when its last item is
     * removed. host is cast to MainActivity, so it must hold that activity before any selection
     * happens.
     */
    @Override
    public void onSelectionChanged(int viewType, boolean hide) {
        MainActivity activity = (MainActivity) host;
        activity.showTabMenu(viewType, hide);

        MediaViewModel viewModel =
                new ViewModelProvider(requireActivity()).get(MediaViewModel.class);
        // Sets refreshTrigger to true on every selection change, for any observer of the shared
        // view model.
        viewModel.refreshTrigger.setValue(true);
    }
}
