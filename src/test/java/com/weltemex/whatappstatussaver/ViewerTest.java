/*
 * Drives the two image viewers that the main screen's grids open. Tab 0 opens the status viewer,
 * which copies a file from SRC into SAVED and shares it, and tab 1 opens the saved viewer, which
 * shares and deletes. Each test seeds a file, starts the main screen, taps the first cell and
 * builds the viewer from the intent that tap recorded. Downloads and deletes act only after the
 * dialog's positive button is pressed.
 */
package com.weltemex.whatappstatussaver;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.squareup.picasso.PicassoProvider;
import com.weltemex.whatappstatussaver.childactivities.ActivityViewImageWA;
import com.weltemex.whatappstatussaver.childactivities.ViewImage;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The image viewers the grids open, and the main screen's reload after them. */
public class ViewerTest extends AppTest {

    @Before
    public void setUpPicasso() {
        // Picasso gets its context from this provider, so the provider must be set up before a
        // viewer loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Taps the first item of a tab's grid and starts the viewer that tap asked for. */
    private <T extends Activity> T openFirst(MainActivity activity, int tab, Class<T> viewer) {
        cell(grid(activity, tab), 0, R.id.imageview).performClick();
        Intent intent = nextActivity();
        assertEquals(viewer.getName(), intent.getComponent().getClassName());
        // Robolectric records the started intent without running it, so the viewer is built here
        // from that intent and its extras.
        return Robolectric.buildActivity(viewer, intent).setup().get();
    }

    /** The next started activity is a chooser sharing the file through the app's provider. */
    private void assertSharedAsContent(String name) {
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the file's URI is in that inner
        // intent's EXTRA_STREAM.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.weltemex.whatappstatussaver.provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/" + name));
    }

    @Test
    public void statusViewerDownloadsAndShares() throws Exception {
        put(SRC, "a.jpg");
        Activity viewer = openFirst(startMain(), 0, ActivityViewImageWA.class);
        viewer.findViewById(R.id.download_w).performClick();
        pressDialog(BUTTON_POSITIVE);
        assertTrue(saved("a.jpg"));

        viewer.findViewById(R.id.share_w).performClick();
        assertSharedAsContent("a.jpg");

        // With the status gone, the download fails, says so and leaves the earlier copy.
        new File(SRC, "a.jpg").delete();
        viewer.findViewById(R.id.download_w).performClick();
        pressDialog(BUTTON_POSITIVE);
        assertEquals("Error: Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(saved("a.jpg"));
    }

    @Test
    public void savedViewerSharesAndDeletes() throws Exception {
        put(SAVED, "c.png");
        Activity viewer = openFirst(startMain(), 1, ViewImage.class);
        viewer.findViewById(R.id.share).performClick();
        assertSharedAsContent("c.png");

        viewer.findViewById(R.id.delete).performClick();
        pressDialog(BUTTON_POSITIVE);
        assertFalse(saved("c.png"));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void mainReloadsTheSavedTabOnResumeAfterAViewerSaved() throws Exception {
        put(SRC, "a.jpg");
        MainActivity activity = startMain();
        Activity viewer = openFirst(activity, 0, ActivityViewImageWA.class);
        // Pausing the main screen while the viewer saves makes the later resume the step that must
        // reload the saved tab.
        main.pause();
        viewer.findViewById(R.id.download_w).performClick();
        pressDialog(BUTTON_POSITIVE);
        main.resume();
        // Runs pending main-looper work, such as that reload, before the grid is read.
        idle();
        assertEquals(asList(SAVED + "a.jpg"), shown(grid(activity, 1)));
    }
}
