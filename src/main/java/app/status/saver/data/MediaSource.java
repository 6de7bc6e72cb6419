/*
 * Enum naming the two listed folders, with the folder paths and a refresh flag kept as shared
 * mutable statics.
 */
package app.status.saver.data;

import android.os.Environment;

/**
 * The two folders the app lists: the messenger's statuses (ONLINE) and the app's saved copies
 * (LOCAL). Both paths end with a separator, as callers append file names.
 */
public enum MediaSource {
    ONLINE, LOCAL;

    /**
     * Both paths are built once, when the class is initialised, from the external storage
     * directory at that moment.
     */
    public static String sourcePath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/";
    public static String downloadPath = Environment.getExternalStorageDirectory() + "/StatusSaver/";
    /**
     * Set by the viewers when they change the saved folder; MainActivity reloads on resume.
     */
    public static boolean needsRefresh = false;
}
