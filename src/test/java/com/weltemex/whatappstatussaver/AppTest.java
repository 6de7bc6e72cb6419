/*
 * Base class for the Robolectric tests. Before each test it points external storage back at the
 * root that MediaSource's paths were built on, empties both folders and resets the app's static
 * flags. Its helpers write files, check saved copies, run the main looper, set the auto-download
 * preference, start MainActivity and reach its grids, cells, menu and dialogs. Helpers that touch
 * the UI call idle afterwards, so posted work has run before a test asserts.
 */
package com.weltemex.whatappstatussaver;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.adapter.MediaAdapter;
import app.status.saver.data.MediaSource;
import app.status.saver.data.ScanState;
import app.status.saver.model.MediaItem;

/** Empties the status and saved folders, resets the app's statics, and drives the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Read from MediaSource once, when the class loads. Both end in a separator, so SRC + name is
     * a full path.
     */
    protected static final String SRC = MediaSource.sourcePath, SAVED = MediaSource.downloadPath;
    protected Application app;
    protected ActivityController<MainActivity> main;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        // The folders were named once, under the first test's storage: keep that storage the
        // device's for every test, so FileProvider finds the files under its external root.
        ShadowEnvironment.setExternalStorageDirectory(new File(SAVED).getParentFile().toPath());
        for (String path : new String[]{SRC, SAVED}) {
            File folder = new File(path);
            folder.mkdirs();
            // Only entries directly inside each folder are deleted, and File.delete fails on a
            // folder that is not empty.
            for (File f : folder.listFiles()) f.delete();
        }
        // These statics live as long as the JVM, so without this reset a flag left by one test
        // would change how the next one loads.
        MainActivity.selectedTab = -1;
        MediaSource.needsRefresh = false;
        ScanState.needsRefresh = false;
    }

    /** Writes a small file, its content its name, into a folder. */
    protected static void put(String folder, String name) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(name.getBytes());
        }
    }

    /** Whether the saved folder holds a whole copy of the file put under this name. */
    protected static boolean saved(String name) throws IOException {
        File f = new File(SAVED, name);
        // Comparing the content with the name tells a full copy apart from an empty, partial or
        // differently written file, such as one holding "kept".
        return f.isFile() && name.equals(new String(Files.readAllBytes(f.toPath())));
    }

    /** Waits, a few seconds at most, for Scheduler's copying thread to save the file. */
    protected static boolean savedSoon(String name) throws Exception {
        // 250 tries of 20 ms cap the wait at five seconds. The last check after the loop still
        // counts a copy that lands at the very end.
        for (int i = 0; i < 250 && !saved(name); i++) Thread.sleep(20);
        return saved(name);
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so work posted by a click, a dialog or a page
        // change is done before asserting.
        shadowOf(getMainLooper()).idle();
    }

    protected void setAuto(boolean on) {
        // commit writes at once, so a service or receiver started next reads the new value. auto()
        // reads the same file and key, and gives false when the key is unset.
        app.getSharedPreferences("AUTO", Context.MODE_PRIVATE).edit().putBoolean("download", on).commit();
    }

    protected boolean auto() {
        return app.getSharedPreferences("AUTO", Context.MODE_PRIVATE).getBoolean("download", false);
    }

    /** MainActivity started with storage granted, laid out. */
    protected MainActivity startMain() {
        // Granting before setup makes the activity take its granted path instead of asking for
        // storage.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    /** The grid of tab 0 (status) or 1 (saved), with the pager on that tab. */
    protected static RecyclerView grid(MainActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab);
        idle();
        return activity.findViewById(tab == 0 ? R.id.recycler_grid : R.id.recycler_local);
    }

    /** R.id.imageview, R.id.play or R.id.tick of the grid's item at a position. */
    protected static View cell(RecyclerView grid, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // visible cells can be reached.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Paths of the items the grid shows, checking each has a laid-out view. */
    protected static List<String> shown(RecyclerView grid) {
        List<String> paths = new ArrayList<>();
        for (MediaItem item : ((MediaAdapter) grid.getAdapter()).items) paths.add(item.path);
        // Equal counts mean every item was bound to a view; a grid too long to fit on screen would
        // fail here.
        if (grid.getChildCount() != paths.size()) throw new AssertionError("views " + grid.getChildCount() + " for " + paths);
        return paths;
    }

    protected static boolean menuShown(MainActivity activity, int itemId) {
        return activity.optionsMenu.findItem(itemId).isVisible();
    }

    protected static void pickMenu(MainActivity activity, int itemId) {
        // Calls the handler directly, as a menu tap would, and then lets its posted work run.
        activity.onOptionsItemSelected(activity.optionsMenu.findItem(itemId));
        idle();
    }

    /** Presses a button of the latest dialog and runs its handler. */
    protected static void pressDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    protected Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }
}
