/*
 * Static helpers list the status and saved folders as typed MediaItems or as bare names, and show
 * short or long toasts; discardCopy cleans up after a copy that failed. The instance method scan
 * compares the two folders by file name, passes the missing ones to Scheduler.copyFiles and raises
 * ScanState.needsRefresh. Both folder paths come from MediaSource and end in a separator, which
 * the name concatenation here relies on.
 */
package app.status.saver.data;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.weltemex.whatappstatussaver.others.Scheduler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.status.saver.model.MediaItem;

/**
 * Reads the status and saved folders and shows the app's toasts.
 */
public class MediaRepository {

    public static ArrayList<MediaItem> load(MediaSource source) {
        // the saved folder is made before anything copies into it
        new File(MediaSource.downloadPath).mkdirs();
        // Any source other than ONLINE, which means LOCAL, reads the saved folder.
        return getFiles(source == MediaSource.ONLINE ? MediaSource.sourcePath : MediaSource.downloadPath);
    }

    /**
     * Each picture (type 1) and video (type 2) in the folder, by name; other files are left out.
     */
    public static ArrayList<MediaItem> getFiles(String folder) {
        ArrayList<MediaItem> items = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        // A folder that is missing or cannot be read gives an empty list, not an error.
        if (files == null) {
            return items;
        }
        // Sorting the File array orders entries by path, which within one folder means by name, so
        // the grids list files in a stable order.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            String mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            int type = mimeType == null ? 0
                    : mimeType.startsWith("image/") ? 1 : mimeType.startsWith("video/") ? 2 : 0;
            // The isFile check drops folders even when their name looks like media, such as a
            // folder called e.jpg.
            if (file.isFile() && type != 0) {
                MediaItem item = new MediaItem();
                item.path = file.getPath();
                item.type = type;
                items.add(item);
            }
        }
        return items;
    }

    public static ArrayList<String> listNames(String folder) {
        ArrayList<String> names = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                // Unlike getFiles, this keeps every file type and sets no order.
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, String message) {
        Toast.makeText(context, "Error: " + message, Toast.LENGTH_LONG).show();
    }

    /**
     * After a failed copy: closes its streams and deletes the half-written file, when one was
     * opened, so that no copy is left that a later run would take for a saved one.
     */
    public static void discardCopy(InputStream in, OutputStream out, File partial) {
        try {
            if (in != null) in.close();
            if (out != null) out.close();
        } catch (IOException ignored) {}
        // The delete sits outside the try, so it still runs when closing a stream threw.
        if (partial != null) partial.delete();
    }

    /**
     * Copies each status not saved yet, as Scheduler does, and asks the tabs to reload when it
     * copied any.
     */
    public void scan() {
        new File(MediaSource.downloadPath).mkdirs();
        ArrayList<String> savedNames = listNames(MediaSource.downloadPath);
        ArrayList<MediaItem> toCopy = new ArrayList<>();
        for (String name : listNames(MediaSource.sourcePath)) {
            // Only names are compared, so a saved file with the same name is never replaced,
            // whatever its content.
            if (!savedNames.contains(name)) {
                MediaItem item = new MediaItem();
                // Only the path is set here; type stays 0.
                item.path = MediaSource.sourcePath + name;
                toCopy.add(item);
            }
        }
        new Scheduler().copyFiles(toCopy);
        // The flag depends only on how many names were queued.
        if (toCopy.size() > 0) {
            ScanState.needsRefresh = true;
        }
    }
}
