/*
 * Copies newly found status files into the download folder when a broadcast arrives and the
 * "download" flag in the "AUTO" preferences is true. onReceive compares the file names in
 * MediaSource.sourcePath with those in MediaSource.downloadPath, collects each missing one as a
 * MediaItem and hands the list to copyFiles on a new thread.
 */
package com.weltemex.whatappstatussaver.others;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.status.saver.model.MediaItem;
import app.status.saver.data.MediaRepository;
import app.status.saver.data.MediaSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Scheduler extends BroadcastReceiver {


    /**
     * The first failure ends the whole loop: the remaining items are not copied in this call and
     * wait for a later broadcast.
     */
    public final void copyFiles(ArrayList<MediaItem> names) {

        InputStream in = null;
        OutputStream out = null;
        File partial = null;


        try {
            for (int i=0;i<names.size();i++){
            final String inputPath = names.get(i).path;
            // The destination keeps the source file name, so outputPath must end with a separator.
            final String inputFile = new File(names.get(i).path).getName();
            final String outputPath = MediaSource.downloadPath;

            // Reset before the streams open and set only once the output exists, so a failed open
            // never deletes the previous item's finished copy.
            partial = null;
            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath + inputFile);
            partial = new File(outputPath + inputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();}

        }catch (Exception e){

            // Removing the failing file's half-written copy lets a later run, which matches by
            // name, copy it again.
            MediaRepository.discardCopy(in, out, partial);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
       try {
           Log.i("Brod", "work done boss");

           SharedPreferences pref = context.getSharedPreferences("AUTO", Context.MODE_PRIVATE); // 0 - for private mode
           boolean start = pref.getBoolean("download", false);
           if (start) {
               ArrayList<String> sourceNames = MediaRepository.listNames(MediaSource.sourcePath);
               ArrayList<String> destinationNames = MediaRepository.listNames(MediaSource.downloadPath);
               ArrayList<MediaItem> toUpdates = new ArrayList<>();
               for (int i = 0; i < sourceNames.size(); i++) {
                   File sourceFiles = new File(MediaSource.sourcePath + sourceNames.get(i));
                   File destinationFiles = new File(MediaSource.downloadPath + sourceNames.get(i));
                   // Only names are compared, not contents. With source [a.jpg, b.mp4] and
                   // destination [a.jpg], only b.mp4 is queued, even if the two a.jpg files
                   // differ.
                   if (!(destinationNames.contains(sourceNames.get(i)))) {
                       MediaItem mediaItem=new MediaItem();
                       mediaItem.path = MediaSource.sourcePath + sourceNames.get(i);
                       toUpdates.add(mediaItem);
                   }
               }
               // The copy runs on its own thread, so large files do not hold up onReceive.
               new Thread(new Runnable() { @Override public void run() {
               copyFiles(toUpdates);
               }}).start();
           }
       }catch (Exception e){

       }
    }
}
