/*
 * Grants storage, fills the status folder from the -Dstatuses folder, launches whatever activity
 * the manifest's launcher intent names, and prints the toolbar title, the tab labels, and each
 * tab's item count and empty-view state. Unlike AppTest, it empties no folder first.
 */
package com.weltemex.whatappstatussaver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.status.saver.data.MediaSource;

/**
 * The start: launches the app under Robolectric as Android does, through the manifest's launcher
 * intent, after copying the files of the folder named by -Dstatuses into the status folder.
 * Run: mvn -B -ntp test -Dtest=Start -Dstatuses=/some/folder
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Granted before launch so the activity loads the folders instead of asking for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(MediaSource.sourcePath).mkdirs();
        // Without -Dstatuses the current directory is read. listFiles gives null for a path that
        // is not a readable folder, and then nothing is copied.
        File[] given = new File(System.getProperty("statuses", ".")).listFiles();
        for (File file : given == null ? new File[0] : given) {
            if (file.isFile()) {
                // Only plain files at the top level are copied, replacing any file with the same
                // name.
                Files.copy(file.toPath(), new File(MediaSource.sourcePath, file.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is resolved from the intent, so the launcher activity does not have to be
        // written into the test.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Runs posted work so the grids have loaded before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Each row pairs a tab's grid with its empty view, in tab order.
        int[][] grids = {{R.id.recycler_grid, R.id.layout_empty_online}, {R.id.recycler_local, R.id.layout_empty}};
        for (int i = 0; i < grids.length; i++) {
            // Selecting the page and idling makes that tab's views exist before they are looked
            // up.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = activity.findViewById(grids[i][0]);
            View empty = activity.findViewById(grids[i][1]);
            System.out.println(tabs.getTabAt(i).getText() + " grid: " + grid.getAdapter().getItemCount()
                    + " items, empty view " + (empty.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
    }
}
