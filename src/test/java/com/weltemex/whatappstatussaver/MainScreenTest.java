/*
 * Each test fills the status and saved folders, starts MainActivity with storage granted, and
 * works it the way a user would: switching tabs, tapping and long-pressing grid cells, picking
 * toolbar or drawer items and answering dialogs. It then checks the grids' contents, the empty
 * views, which menu items show, the files on disk and the intents the app started.
 */
package com.weltemex.whatappstatussaver;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import app.fragments.OnlineFragment;

import com.weltemex.whatappstatussaver.childactivities.ActivityHowTo;
import com.weltemex.whatappstatussaver.childactivities.ActivityViewVideo;

/** The main screen's jobs: its two grids, selection mode and the toolbar actions on it. */
public class MainScreenTest extends AppTest {

    @Test
    public void launchShowsBothFoldersOrTheirEmptyViews() throws Exception {
        MainActivity activity = startMain();
        // Empty folders show both empty views.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty_online).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty).getVisibility());

        put(SRC, "a.jpg");
        put(SRC, "b.mp4");
        put(SAVED, "c.png");
        // A new activity reads the folders afresh; the first activity is left as it was.
        activity = startMain();
        // Items are sorted by name, and both a picture and a video reach the status grid.
        assertEquals(asList(SRC + "a.jpg", SRC + "b.mp4"), shown(grid(activity, 0)));
        // The empty view is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_empty_online).getVisibility());
        assertEquals(asList(SAVED + "c.png"), shown(grid(activity, 1)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void storagePermissionIsRequestedAndItsAnswerObeyed() throws Exception {
        // Built without the grant, so the activity asks for storage itself, with request code 1.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), asList(request.requestedPermissions));

        put(SRC, "a.jpg");
        put(SAVED, "c.png");
        // 0 is PERMISSION_GRANTED. After the grant, both grids load the files that were put while
        // the request was open.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        idle();
        assertEquals(asList(SRC + "a.jpg"), shown(grid(activity, 0)));
        assertEquals(asList(SAVED + "c.png"), shown(grid(activity, 1)));
        assertFalse(activity.isFinishing());

        // -1 is PERMISSION_DENIED, and a denial closes the activity.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1, -1});
        assertTrue(activity.isFinishing());

        // An interrupted request answers with no results, which the activity and the status tab
        // take as a denial.
        activity = startMain();
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
        activity = startMain();
        activity.pagerAdapter.onlineFragment.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoThumbnailAndPlayButtonOpenThePlayer() throws Exception {
        put(SRC, "b.mp4");
        RecyclerView grid = grid(startMain(), 0);
        // The play overlay shows on a video cell.
        assertEquals(View.VISIBLE, cell(grid, 0, R.id.play).getVisibility());
        Intent intent = null;
        // Both the thumbnail and the play button open the player, with the full path as the "path"
        // extra.
        for (int id : new int[]{R.id.imageview, R.id.play}) {
            cell(grid, 0, id).performClick();
            intent = nextActivity();
            assertEquals(ActivityViewVideo.class.getName(), intent.getComponent().getClassName());
            assertEquals(SRC + "b.mp4", intent.getStringExtra("path"));
        }
        // The player is built from the last intent the grid sent, and it loads the path as a file
        // URI.
        VideoView video = Robolectric.buildActivity(ActivityViewVideo.class, intent).setup().get()
                .findViewById(R.id.videoview_play_video);
        assertEquals("file://" + SRC + "b.mp4", shadowOf(video).getVideoPath());
    }

    @Test
    public void longPressStartsSelectionAndTapsToggleIt() throws Exception {
        put(SRC, "a.jpg");
        put(SRC, "b.jpg");
        MainActivity activity = startMain();
        RecyclerView grid = grid(activity, 0);
        assertFalse(menuShown(activity, R.id.action_download_one));

        // A long press starts selection, sets refreshTrigger, and shows the status tab's back,
        // share and download actions, but not the saved tab's delete.
        cell(grid, 0, R.id.imageview).performLongClick();
        assertEquals(Boolean.TRUE, activity.fileViewModel.refreshTrigger.getValue());
        assertTrue(menuShown(activity, R.id.action_back_one));
        assertTrue(menuShown(activity, R.id.action_share_one));
        assertTrue(menuShown(activity, R.id.action_download_one));
        assertFalse(menuShown(activity, R.id.action_delete_two));
        assertEquals(View.VISIBLE, cell(grid, 0, R.id.tick).getVisibility());

        // In selection mode a tap toggles the cell instead of opening it: the first tap selects,
        // the second deselects.
        cell(grid, 1, R.id.imageview).performClick();
        assertEquals(2, OnlineFragment.adapter.selectedItems.size());
        cell(grid, 1, R.id.imageview).performClick();
        assertEquals(View.INVISIBLE, cell(grid, 1, R.id.tick).getVisibility());
        assertTrue(menuShown(activity, R.id.action_download_one));
        // Deselecting the last item ends selection mode and hides the actions; none of these taps
        // opened a viewer.
        cell(grid, 0, R.id.imageview).performClick();
        assertFalse(menuShown(activity, R.id.action_download_one));
        assertTrue(nextActivity() == null && OnlineFragment.adapter.selectedItems.isEmpty());

        cell(grid, 1, R.id.imageview).performLongClick();
        // The back action clears the selection and leaves selection mode.
        pickMenu(activity, R.id.action_back_one);
        assertFalse(menuShown(activity, R.id.action_share_one));
        assertTrue(OnlineFragment.adapter.selectedItems.isEmpty());
        assertFalse(OnlineFragment.adapter.selectionMode);
    }

    @Test
    public void shareSelectedSendsImagesAndVideosToTheirOwnChoosers() throws Exception {
        put(SRC, "a.jpg");
        put(SRC, "b.mp4");
        MainActivity activity = startMain();
        RecyclerView grid = grid(activity, 0);
        cell(grid, 0, R.id.imageview).performLongClick();
        // In selection mode the play button also selects its cell instead of opening the player.
        cell(grid, 1, R.id.play).performClick();
        pickMenu(activity, R.id.action_share_one);
        Map<String, List<Uri>> shared = new HashMap<>();
        // Drains every started activity. Each one must be a chooser wrapping a SEND_MULTIPLE
        // intent, and its streams are recorded by MIME type.
        for (Intent chooser; (chooser = nextActivity()) != null; ) {
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, target.getAction());
            shared.put(target.getType(), target.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        }
        String provider = "content://com.weltemex.whatappstatussaver.provider/external/";
        // SAVED's parent is the storage root, so this cuts SRC down to its path under that root.
        // For example, a root of /s gives "WhatsApp/Media/.Statuses/".
        String folder = SRC.substring(new File(SAVED).getParent().length() + 1);
        assertEquals(Map.of("image/jpeg", asList(Uri.parse(provider + folder + "a.jpg")),
                "video/*", asList(Uri.parse(provider + folder + "b.mp4"))), shared);

        pickMenu(activity, R.id.action_back_one);
        // Sharing with nothing selected shows the error toast and starts nothing.
        pickMenu(activity, R.id.action_share_one);
        assertEquals("Error: Please select atleast one file", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());
    }

    @Test
    public void downloadSelectedCopiesIntoTheSavedTab() throws Exception {
        put(SRC, "a.jpg");
        put(SRC, "b.mp4");
        put(SRC, "c.jpg");
        MainActivity activity = startMain();
        RecyclerView grid = grid(activity, 0);
        cell(grid, 0, R.id.imageview).performLongClick();
        // a.jpg and b.mp4 are selected; c.jpg is left out.
        cell(grid, 1, R.id.imageview).performClick();
        pickMenu(activity, R.id.action_download_one);
        assertTrue(saved("a.jpg") && saved("b.mp4"));
        assertFalse(saved("c.jpg"));
        // The saved tab reloads with both copies, and selection mode has ended.
        assertEquals(asList(SAVED + "a.jpg", SAVED + "b.mp4"), shown(grid(activity, 1)));
        assertFalse(menuShown(activity, R.id.action_download_one));
    }

    @Test
    public void deleteSelectedRemovesSavedFiles() throws Exception {
        put(SAVED, "c.png");
        put(SAVED, "d.jpg");
        MainActivity activity = startMain();
        // On the saved tab, a long press shows the delete action instead.
        RecyclerView grid = grid(activity, 1);
        cell(grid, 0, R.id.imageview).performLongClick();
        assertEquals(Boolean.TRUE, activity.fileViewModel.refreshTrigger.getValue());
        assertTrue(menuShown(activity, R.id.action_delete_two));
        pickMenu(activity, R.id.action_delete_two);
        // The selected file goes once the confirmation's positive button is pressed; the
        // unselected one stays.
        pressDialog(BUTTON_POSITIVE);
        assertFalse(saved("c.png"));
        assertTrue(saved("d.jpg"));
        assertEquals(asList(SAVED + "d.jpg"), shown(grid(activity, 1)));
        assertFalse(menuShown(activity, R.id.action_delete_two));
    }

    @Test
    public void howToOpensFromTheDrawerWithItsPlaceholder() {
        MainActivity activity = startMain();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_how_to));
        Intent intent = nextActivity();
        assertEquals(ActivityHowTo.class.getName(), intent.getComponent().getClassName());
        ImageView image = Robolectric.buildActivity(ActivityHowTo.class, intent).setup().get()
                .findViewById(R.id.imageview_howto_1);
        // Runs the activity's posted work before the drawable is read.
        idle();
        // The placeholder is identified by the resource it was created from.
        assertEquals(R.drawable.noimage, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
