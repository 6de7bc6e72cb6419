/*
 * Runs as a sticky foreground service that keeps the CPU awake and watches MediaSource.sourcePath
 * for file changes through a FileWatcher. Each onStartCommand replaces the wake lock and the
 * watcher held in two fields and posts an ongoing notification so the service can run in the
 * foreground. On Android O and above that notification is built field by field with a platform
 * Notification.Builder; below O a short builder chain makes it. A MediaRepository scan then
 * starts. onDestroy leaves the foreground, releases the wake lock and stops the watcher, so both
 * fields must have been set by a start command first.
 */
package com.weltemex.whatappstatussaver.others;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import b.h.d.f_2;

import app.listeners.media.FileWatcher;
import app.status.saver.data.MediaRepository;
import app.status.saver.data.MediaSource;

import com.weltemex.whatappstatussaver.MainActivity;
import com.weltemex.whatappstatussaver.R;

import java.util.ArrayList;

public class InfiniteService extends Service {
    /**
     * Held from onStartCommand until the next start or onDestroy; null until the first start
     * command.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Watches the source folder and gets this service as its context; replaced on every start
     * command.
     */
    public FileWatcher fileWatcher;
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // requests such as the one in Reset.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
    /**
     * Android creates services through a public constructor with no arguments, so this one has to
     * stay. The base Context is not attached yet here, so the system-service setup lives in
     * onStartCommand.
     */
    public InfiniteService(){
        Log.i("work", "contructor");

    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("work", "onStart");
        PowerManager mgr = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running with the screen off and has no timeout. Each
        // start command acquires a new lock into the same field, and onDestroy releases only the
        // last one.
        // The lock from the start before is released here first.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // The tag string only labels the lock in system diagnostics.
        wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ClipboardService::lock");
        wakeLock.acquire();
        // The watcher is kept in a field so it is not collected, and each start command creates another
        // one.
        // The one before it stops watching, so repeated starts leave a single watcher.
        if (fileWatcher != null) {
            fileWatcher.stopWatching();
        }
        fileWatcher = new FileWatcher(MediaSource.sourcePath,this);
        fileWatcher.startWatching();

        Intent notificationIntent = new Intent (this, MainActivity.class);
        // This pending intent opens MainActivity but is used only by the pre-O branch. The O
        // branch passes null to setContentIntent, so tapping that notification opens nothing.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        Notification notification ;
        int id;
        // API 26 (O) and above need the channel, so O itself takes this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The notification id differs by branch, 2 here and 10 below; startForeground needs a
            // non-zero id, and both meet that.
            id=2;
            String CHANNEL_ID = "package com.weltemex.noshrink.services";

            // Creating a channel whose id already exists does not add a second one, so repeated
            // starts keep a single channel. IMPORTANCE_NONE is the lowest channel importance.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "My Background Service", NotificationManager.IMPORTANCE_NONE);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager service = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            service.createNotificationChannel(channel);
            // These lists are created empty and nothing is ever added, so the loops over
            // actionList and peopleList and the invisibleActions branch run zero times.
            ArrayList<NotificationCompat.Action> actionList = new ArrayList<>();
            ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
            // This blank Notification is never posted; it only supplies default field values,
            // mostly zero or null, for the builder chain below to copy.
            Notification myNotification = new Notification();
            myNotification.when = System.currentTimeMillis();
            myNotification.audioStreamType = -1;
            ArrayList<String> peopleList = new ArrayList<>();
            // 2 is Notification.FLAG_ONGOING_EVENT, so setOngoing below receives true; the second
            // identical OR a few lines down changes nothing.
            myNotification.flags |= 2;
            myNotification.icon = R.drawable.ic_stat_notification;
            int mColor = this.getColor(R.color.colorPrimary);
            myNotification.flags |= 2;
            ArrayList<Bundle> actionExtrasList = new ArrayList<>();
            Bundle publicExtras = new Bundle();
            Notification.Builder builder = null;
            // This whole block runs only when SDK_INT is O or above. Each check below therefore
            // always takes its O-or-newer path, and the pre-O paths never run here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(this);
            }
            // Besides the time, small icon, title, text and the ongoing flag, the values passed
            // here are the blank notification's defaults, null, zero or false.
            builder.setWhen(myNotification.when)
                    .setSmallIcon(myNotification.icon, myNotification.iconLevel)
                    .setContent(myNotification.contentView)
                    .setTicker(myNotification.tickerText, null)
                    .setVibrate(myNotification.vibrate)
                    .setLights(myNotification.ledARGB, myNotification.ledOnMS, myNotification.ledOffMS)

                    .setOngoing(0 != (myNotification.flags & Notification.FLAG_ONGOING_EVENT))
                    .setOnlyAlertOnce(0 != (myNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE))
                    .setAutoCancel(0 != (myNotification.flags & Notification.FLAG_AUTO_CANCEL))
                    .setDefaults(myNotification.defaults)
                    .setContentTitle("Auto Download option is enabled . View the  Auto Downloaded status Anonymously  ")
                    .setContentText("View the Auto Downloaded status Anonymously ")
                    .setContentInfo(null)
                    .setContentIntent(null)
                    .setDeleteIntent(myNotification.deleteIntent)
                    .setFullScreenIntent(null, 0 != (myNotification.flags & Notification.FLAG_HIGH_PRIORITY))
                    .setLargeIcon((Bitmap) null)
                    .setNumber(0)
                    .setProgress(0, 0, false);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSound(myNotification.sound, myNotification.audioStreamType);
            }
            builder.setSubText(null)
                    .setUsesChronometer(false)
                    .setPriority(5);


            for (NotificationCompat.Action action : actionList)

            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    Notification.Action.Builder actionBuilder = new Notification.Action.Builder(0, null, null);
                    Bundle actionExtras = new Bundle();
                    actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        actionBuilder.setAllowGeneratedReplies(false);
                    }
                    actionExtras.putInt("android.support.action.semanticAction", 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        actionBuilder.setSemanticAction(0);
                    }
                    actionExtras.putBoolean("android.support.action.showsUserInterface", false);
                    actionBuilder.addExtras(actionExtras);
                    builder.addAction(actionBuilder.build());
                } else {
                    actionExtrasList.add(f_2.d(builder, action));
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                builder.setShowWhen(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !peopleList.isEmpty()) {
                    publicExtras.putStringArray(Notification.EXTRA_PEOPLE,
                            (String[]) peopleList.toArray(new String[peopleList.size()]));
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setLocalOnly(false)
                        .setGroup(null)
                        .setGroupSummary(false)
                        .setSortKey(null);
            }
            Bundle extras;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_SERVICE)
                        .setColor(mColor)
                        .setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setPublicVersion(null)
                        .setSound(myNotification.sound, myNotification.audioAttributes);
                for (String person : peopleList) {
                    builder.addPerson(person);
                }
                if (invisibleActions.size() > 0) {
                    extras = new Bundle();
                    Bundle carExtensions = extras.getBundle("android.car.EXTENSIONS");
                    if (carExtensions == null) {
                        carExtensions = new Bundle();
                    }
                    Bundle invisibleActionsBundle = new Bundle();
                    for (int i = 0; i < invisibleActions.size(); i++) {
                        invisibleActionsBundle.putBundle(Integer.toString(i), f_2.b(invisibleActions.get(i)));
                    }
                    carExtensions.putBundle("invisible_actions", invisibleActionsBundle);
                    extras.putBundle("android.car.EXTENSIONS", carExtensions);
                    publicExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                } else {
                    extras = null;
                }
            } else {
                extras = null;
            }
            // extras is null on this path because invisibleActions is empty, so setExtras receives
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setExtras(extras).setRemoteInputHistory((CharSequence[]) null);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
                        .setShortcutId(null)
                        .setTimeoutAfter(0L)
                        .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
                // CHANNEL_ID is a non-empty constant, so this always runs and clears sound,
                // defaults, lights and vibration; on O and above the channel governs those as
                // well.
                if (!TextUtils.isEmpty(CHANNEL_ID)) {
                    builder.setSound(null)
                            .setDefaults(0)
                            .setLights(0, 0, 0)
                            .setVibrate(null);
                }
            }
            // This code runs only on O or above, which is newer than N, so the first branch always
            // builds the notification and the other three never run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notification = builder.build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setExtras(publicExtras);
                notification = builder.build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SparseArray<Bundle> actionExtrasMap = f_2.a(actionExtrasList);
                if (actionExtrasMap != null) {
                    publicExtras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
                }
                builder.setExtras(publicExtras);
                notification = builder.build();
            } else {
                notification = builder.build();
                Bundle notificationExtras = NotificationCompat.getExtras(notification);
                Bundle newExtras = new Bundle(publicExtras);
                for (String key : publicExtras.keySet()) {
                    if (notificationExtras.containsKey(key)) {
                        newExtras.remove(key);
                    }
                }
                notificationExtras.putAll(newExtras);
                SparseArray<Bundle> actionExtrasMap = f_2.a(actionExtrasList);
                if (actionExtrasMap != null) {
                    NotificationCompat.getExtras(notification).putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
                }
            }
        }
        else {
            id=10;
            notification = new Notification.Builder(this)
                    .setContentTitle("Auto Download option is enabled . View the  Auto Downloaded status Anonymously  ")
                    .setContentText("View the Auto Downloaded status Anonymously ")
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentIntent(pendingIntent)
                    .setTicker("Running")
                    .setOngoing(true).build();
        }

        // Moves the service to the foreground with the chosen id; a later call with the same id
        // replaces the notification shown.
        startForeground(id,notification);

        MediaRepository mediaRepository = new MediaRepository();
        // Each start command creates a new MediaRepository and calls only its scan.
        mediaRepository.scan();

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent. This method never reads intent, so
        // that case runs the same setup.
        return START_STICKY;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        // Both fields are set only in onStartCommand, so this assumes a start command has run and
        // that the lock, acquired with no timeout, is still held.
        wakeLock.release();
        fileWatcher.stopWatching();

    }



}
