/*
 * Turns every create or moved-in event in the watched folder into an explicit broadcast to
 * Scheduler.
 */
package app.listeners.media;

import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;

import com.weltemex.whatappstatussaver.others.Scheduler;

/**
 * Watches the status folder; each file that arrives there sends the broadcast that Scheduler
 * receives.
 */
public class FileWatcher extends FileObserver {

    public final Context context;

    public FileWatcher(String path, Context context) {
        super(path, FileObserver.CREATE | FileObserver.MOVED_TO);
        this.context = context;
    }

    @Override
    public void onEvent(int event, String path) {
        // The intent carries neither the event nor the file name, so the receiver has to read the
        // folder itself to learn what arrived.
        context.sendBroadcast(new Intent(context, Scheduler.class));
    }
}
