/*
 * Activity-scoped LiveData shared by both tab fragments: the local and online lists, a refresh
 * flag set on selection changes, and a page number. localItemsLive and onlineItemsLive map their
 * sources through an identity function, so they carry the same list objects. They emit whenever
 * their source is set, but only while they are themselves observed.
 */
package app.fragments;

import androidx.lifecycle.LiveData;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.status.saver.model.MediaItem;

public class MediaViewModel extends ViewModel {

    public MutableLiveData<ArrayList<MediaItem>> localItems = new MutableLiveData<>();
    public MutableLiveData<ArrayList<MediaItem>> onlineItems = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();

    public MutableLiveData<Integer> pageNumber = new MutableLiveData<>();

    /**
     * The raw Function type needs the cast back to the list; the input is returned as is, so
     * observers get the very list that was set on localItems.
     */
    public LiveData<ArrayList<MediaItem>> localItemsLive =Transformations.map(localItems, new Function() {
        @Override
        public Object apply(Object input) {
            return (ArrayList<MediaItem>)input;
        }
    });

    public LiveData<ArrayList<MediaItem>> onlineItemsLive =Transformations.map(onlineItems, new Function() {
        @Override
        public Object apply(Object input) {
            return (ArrayList<MediaItem>)input;
        }
    });

    public MediaViewModel() {
        Transformations.map(pageNumber, new Function() {
            @Override
            public Object apply(Object input) {
                return "Hello world from section: " + (Integer)input;
            }
        });
    }
}
