/*
 * Checks single units directly: MediaRepository.getFiles on a mixed folder, Scheduler.onReceive
 * against a saved folder that already holds one of the names, and MediaAdapter's selection and
 * binding, built with a plain FrameLayout parent and no activity.
 */
package com.weltemex.whatappstatussaver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.adapter.MediaAdapter;
import app.status.saver.data.MediaRepository;
import app.status.saver.model.MediaItem;

import com.weltemex.whatappstatussaver.others.Scheduler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules the jobs rest on: what a folder lists, what is saved again, when selection starts and ends. */
public class RulesTest extends AppTest {

    @Test
    public void getFilesTypesPicturesAndVideosAndSkipsTheRest() throws Exception {
        put(SRC, "a.jpg");
        put(SRC, "b.PNG");
        put(SRC, "c.mp4");
        put(SRC, "d.txt");
        put(SRC, "noextension");
        new File(SRC, "e.jpg").mkdir();
        List<String> listed = new ArrayList<>();
        for (MediaItem item : MediaRepository.getFiles(SRC)) listed.add(item.path + " " + item.type);
        // Items come sorted by name and typed 1 for pictures and 2 for videos. d.txt, the name
        // with no dot and the folder e.jpg are left out, while the upper-case PNG still counts.
        assertEquals(asList(SRC + "a.jpg 1", SRC + "b.PNG 1", SRC + "c.mp4 2"), listed);
        // A missing folder gives an empty list, not an exception.
        assertTrue(MediaRepository.getFiles(SRC + "missing/").isEmpty());
    }

    @Test
    public void schedulerCopiesOnlyNamesNotSavedYet() throws Exception {
        // Auto-download has to be on; with it off the receiver copies nothing, as the service test
        // shows.
        setAuto(true);
        put(SRC, "a.jpg");
        put(SRC, "b.mp4");
        // The saved a.jpg has different content, so the test shows whether a copy would overwrite
        // it.
        Files.write(Paths.get(SAVED, "a.jpg"), "kept".getBytes());
        new Scheduler().onReceive(app, new Intent(app, Scheduler.class));
        assertTrue(savedSoon("b.mp4"));
        // Names alone decide, so a.jpg keeps "kept".
        assertEquals("kept", new String(Files.readAllBytes(Paths.get(SAVED, "a.jpg"))));
    }

    @Test
    public void toggleSelectionReportsTheStartAndEndOfSelectionMode() {
        List<String> told = new ArrayList<>();
        ArrayList<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) items.add(new MediaItem());
        // The listener records the view type and the flag as text; this adapter's view type is 1.
        MediaAdapter adapter = new MediaAdapter(app, items, (viewType, on) -> told.add(viewType + " " + on), 1);
        // One holder is reused for both positions, and toggleSelection is given the position
        // separately.
        MediaAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);

        adapter.toggleSelection(holder, 0);
        assertEquals(asList("1 true"), told);
        adapter.toggleSelection(holder, 1);
        adapter.toggleSelection(holder, 1);
        // Changing a second item's selection while already in the mode reports nothing.
        assertEquals(asList("1 true"), told);
        assertTrue(adapter.selectionMode);
        adapter.toggleSelection(holder, 0);
        // Deselecting the last item reports the end of the mode and leaves nothing selected.
        assertEquals(asList("1 true", "1 false"), told);
        assertFalse(adapter.selectionMode);
        assertTrue(adapter.selectedItems.isEmpty());
    }

    @Test
    public void reboundHolderShowsItsNewItemsPlayButtonAndSelection() {
        ArrayList<MediaItem> items = new ArrayList<>();
        // Item 0 is a video with path SRC + "2", and item 1 is a picture.
        for (int type = 2; type > 0; type--) {
            MediaItem item = new MediaItem();
            item.path = SRC + type;
            item.type = type;
            items.add(item);
        }
        MediaAdapter adapter = new MediaAdapter(app, items, (viewType, on) -> {}, 0);
        MediaAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.toggleSelection(holder, 0);
        assertEquals(View.VISIBLE, holder.playButton.getVisibility());
        assertEquals(View.VISIBLE, holder.tickButton.getVisibility());

        adapter.onBindViewHolder(holder, 1);
        // Rebinding the holder to the unselected picture hides both the play button and the tick.
        assertEquals(View.INVISIBLE, holder.playButton.getVisibility());
        assertEquals(View.INVISIBLE, holder.tickButton.getVisibility());
        adapter.onBindViewHolder(holder, 0);
        // Binding item 0 again shows its tick, so the selection is kept by the adapter, not by the
        // view.
        assertEquals(View.VISIBLE, holder.tickButton.getVisibility());
    }
}
