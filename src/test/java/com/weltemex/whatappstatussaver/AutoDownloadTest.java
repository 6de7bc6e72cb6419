/*
 * Drives the auto-download switch in the drawer through its confirmation dialogs, runs
 * InfiniteService directly through a ServiceController, and sends boot broadcasts. Results are
 * read from what Robolectric records: started and stopped services and activities, the foreground
 * notification, the wake lock, the "Brod" log lines that Scheduler writes, the preference and the
 * saved folder.
 */
package com.weltemex.whatappstatussaver;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Switch;

import com.weltemex.whatappstatussaver.others.InfiniteService;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The auto-download switch, the background service it starts and the boot receiver. */
public class AutoDownloadTest extends AppTest {

    private Switch autoSwitch(MainActivity activity) {
        return activity.navigationView.getMenu().findItem(R.id.nav_switch).getActionView()
                .findViewById(R.id.switch_auto);
    }

    private void ignoreBatteryOptimization(boolean ignored) {
        // Whether the app is exempt from battery optimisation decides which dialog the switch
        // shows.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), ignored);
    }

    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static void assertService(Intent intent) {
        assertEquals(InfiniteService.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void switchStartsConfirmedServiceAndStopsIt() {
        ignoreBatteryOptimization(true);
        MainActivity activity = startMain();
        Switch autoDownload = autoSwitch(activity);
        // Checking the switch opens the confirmation dialog. Declining it unchecks the switch,
        // starts nothing and leaves the preference false.
        autoDownload.setChecked(true);
        assertEquals("Auto detect ", dialogTitle());
        pressDialog(BUTTON_NEGATIVE);
        assertFalse(autoDownload.isChecked());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(auto());

        autoDownload.setChecked(true);
        pressDialog(BUTTON_POSITIVE);
        assertService(shadowOf(app).getNextStartedService());
        assertTrue(autoDownload.isChecked() && auto());
        // Turning the switch off clears the preference at once.
        autoDownload.setChecked(false);
        assertFalse(auto());
        autoDownload.setChecked(true);
        pressDialog(BUTTON_POSITIVE);
        assertService(shadowOf(app).getNextStartedService());

        // With InfiniteService reported as running, unchecking the switch also sends a stop
        // request for it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, InfiniteService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        autoDownload.setChecked(false);
        assertFalse(auto());
        assertService(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void switchWithBatteryOptimizationOpensItsSettings() {
        ignoreBatteryOptimization(false);
        // Without the exemption, the switch shows a different dialog whose positive button opens
        // the battery optimisation settings instead of starting the service.
        autoSwitch(startMain()).setChecked(true);
        assertEquals("Power Optimization", dialogTitle());
        pressDialog(BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, nextActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Waits, a few seconds at most, until Scheduler has received this many broadcasts (it logs each). */
    private static void awaitScheduler(int count) throws InterruptedException {
        // Each pass sleeps 20 ms and then runs the main looper, which delivers pending broadcasts;
        // 250 passes cap the wait at five seconds.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("Brod").size() < count; i++) {
            Thread.sleep(20);
            idle();
        }
        // An exact count also fails if the same event was reported twice.
        assertEquals(count, ShadowLog.getLogsForTag("Brod").size());
    }

    @Test
    public void serviceNotifiesScansAndSavesNewStatusesWhileEnabled() throws Exception {
        setAuto(true);
        put(SRC, "a.jpg");
        // startCommand takes flags 0 and start id 1; the second call uses start id 2.
        ServiceController<InfiniteService> controller = Robolectric.buildService(InfiniteService.class).create().startCommand(0, 1);
        InfiniteService service = controller.get();
        // Kept so the test can check that the second start let go of the first wake lock.
        PowerManager.WakeLock firstLock = service.wakeLock;
        // A second start keeps one wake lock and one watcher, so each new status is reported once.
        controller.startCommand(0, 2);
        try {
            assertFalse(firstLock.isHeld());
            assertTrue(service.wakeLock.isHeld());
            assertNotNull(shadowOf(service).getLastForegroundNotification());
            // A status already present at start is saved during the start itself, so no wait is
            // needed.
            assertTrue(saved("a.jpg"));

            // A new file reaches FileWatcher, and Scheduler logs the resulting broadcast and then
            // copies the file on its own thread.
            put(SRC, "b.jpg");
            awaitScheduler(1);
            assertTrue(savedSoon("b.jpg"));

            // With the preference off, the broadcast still arrives and is counted as the second,
            // but nothing is copied.
            setAuto(false);
            put(SRC, "c.mp4");
            awaitScheduler(2);
            assertFalse(saved("c.mp4"));
        } finally {
            // Destroying the service in finally ends it even when an assertion fails.
            controller.destroy();
        }
    }

    @Test
    public void serviceOnOreoPostsItsNotificationOnAChannel() {
        // SDK_INT is forced to O so the service takes its notification channel path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        ServiceController<InfiniteService> controller = Robolectric.buildService(InfiniteService.class).create();
        try {
            controller.startCommand(0, 1);
            assertNotNull(shadowOf(controller.get()).getLastForegroundNotification().getChannelId());
        } finally {
            // SDK_INT is a static field, so it is set back here before other tests run.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
            controller.destroy();
        }
    }

    @Test
    public void bootStartsTheServiceOnlyWhenEnabled() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // With the preference unset, the boot broadcast starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        setAuto(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertService(shadowOf(app).getNextStartedService());
    }
}
