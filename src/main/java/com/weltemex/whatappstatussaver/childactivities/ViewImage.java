/*
 * Shows one saved image full screen from the path in the launching intent and lets the user share
 * or delete it. onCreate stores the path in filePath. onClick builds a File from it and either
 * sends a FileProvider content URI to a share chooser or, after a confirmation dialog, deletes the
 * file, sets MediaSource.needsRefresh and closes the screen.
 */
package com.weltemex.whatappstatussaver.childactivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.status.saver.data.MediaRepository;
import app.status.saver.data.MediaSource;
import com.squareup.picasso.Picasso;

import com.github.chrisbanes.photoview.PhotoView;
import com.weltemex.whatappstatussaver.R;

import java.io.File;
import java.io.IOException;

public class ViewImage extends AppCompatActivity implements View.OnClickListener{
    public Button deleteButton, shareButton;
    public String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_image);
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // The intent must carry a "path" extra; getExtras returns null when the intent has none,
        // and onCreate then throws.
        Bundle extras = getIntent().getExtras();
        String value = extras.getString("path");
        filePath = value;


        PhotoView photoView = findViewById(R.id.photo_view);
        Picasso.get().load("file://"+filePath).into(photoView, null);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onClick(View v) {
       try {

           final File file = new File(filePath);

           switch (v.getId()) {
               case R.id.share: {
                   Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                   // The type is always image/jpeg, whatever the file's real format.
                   shareIntent.setType("image/jpeg");
                   shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                   // The authority has to match the app's declared provider, and the file must sit
                   // under one of its configured paths. Otherwise this throws, and the empty catch
                   // below drops the click with no message.
                   Uri uri = FileProvider.getUriForFile(
                           this,
                           "com.weltemex.whatappstatussaver.provider",

                   file);
                   shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                   shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                   shareIntent.putExtra(Intent.EXTRA_TEXT, "Insta ");
                   startActivity(Intent.createChooser(shareIntent, "Share File"));
                   break;
               }
               case R.id.delete: {
                   new AlertDialog.Builder(this)
                           .setTitle("Delete")
                           .setMessage(("Delete  this file ?  "))
                           .setPositiveButton("delete", new DialogInterface.OnClickListener() {
                               // Runs later, on the dialog's positive button, after onClick has
                               // returned, so its exceptions are handled by its own catch and not
                               // the outer one.
                               public void onClick(DialogInterface dialog, int whichButton) {
                                  try {
                                   // File.delete reports failure by returning false, not by
                                   // throwing, so a file still on disk is turned into the error
                                   // below, with no "deleted" toast and the screen left open.
                                   file.delete();
                                   if (file.exists()) throw new IOException("not deleted");
                                   // Set only after the file is confirmed gone, so a failed delete
                                   // leaves the shared refresh flag unchanged.
                                   MediaSource.needsRefresh = true;
                                   MediaRepository.showToast(getApplicationContext(),"deleted");
                                  // Closes the viewer so it no longer shows an image whose file
                                  // has been removed.
                                  finish();
                                  }catch (Exception e){
                                      MediaRepository.showError(getApplicationContext(),"Could not deleted the files");
                                  }

                           }})
                         .setNegativeButton("No", null).show();

                   break;
               }
           }
       }catch (Exception e){

       }
    }


}
