package app.fragments;

import androidx.lifecycle.LiveData;

import b.b.k.t;
import b.p.q;
import b.p.z;

import java.util.ArrayList;

import app.status.saver.model.MediaItem;

public class MediaViewModel extends z {

    public q<ArrayList<MediaItem>> localItems = new q<>();
    public q<ArrayList<MediaItem>> onlineItems = new q<>();
    /**
     * Set to true whenever a fragment's selection state changes.
     */
    public q<Boolean> refreshTrigger = new q<>();

    public q<Integer> pageNumber = new q<>();

    /**
     * The function returns its input unchanged, so this carries the same list object as
     * localItems.
     */
    public LiveData<ArrayList<MediaItem>> localItemsLive =t.a0(localItems, new b.c.a.c.a() {
        @Override
        public Object a(Object input) {
            return (ArrayList<MediaItem>)input;
        }
    });

    /**
     * Same pass-through as localItemsLive, applied to onlineItems.
     */
    public LiveData<ArrayList<MediaItem>> onlineItemsLive =t.a0(onlineItems, new b.c.a.c.a() {
        @Override
        public Object a(Object input) {
            return (ArrayList<MediaItem>)input;
        }
    });

    public MediaViewModel() {
        t.a0(pageNumber, new b.c.a.c.a() {
            @Override
            public Object a(Object input) {
                return "Hello world from section: " + (Integer)input;
            }
        });
    }
}
