/*
 * Shows one status image full screen from a file path passed in the launching intent, and offers
 * two actions on it. Share hands the file to other apps through a FileProvider content URI.
 * Download asks for confirmation, then copies the file of the same name from
 * MediaSource.sourcePath into MediaSource.downloadPath and sets MediaSource.needsRefresh. onCreate
 * must run first, because it stores the path in filePath, which onClick reads for both actions.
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ActivityViewImageWA extends AppCompatActivity implements View.OnClickListener {
    public Button  shareButton;
    public Button downloadButton;
    /**
     * Absolute path from the intent's "path" extra; the download copy uses only its file name
     * part.
     */
    public String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_image_w);

        View view = findViewById(R.id.included_w);

        shareButton = view.findViewById(R.id.share_w);
        downloadButton = view.findViewById(R.id.download_w);

        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // The launching intent must carry a "path" string extra; with no extras at all, getExtras
        // returns null and onCreate throws.
        Bundle extras = getIntent().getExtras();
        String value = extras.getString("path");
        filePath = value;


        PhotoView photoView = findViewById(R.id.photo_view);
        Picasso.get().load("file://" + filePath).into(photoView, null);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onClick(View v) {
        try {


            // Built before the switch so the share branch and the download dialog's listener,
            // which captures it as final, use the same File.
            final File file = new File(filePath);

            switch (v.getId()) {
                case R.id.share_w: {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    // Lets the app picked from the chooser read the content URI without a storage
                    // permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // getUriForFile works only for a file under a path configured for this
                    // authority, and the authority string has to match the app's declared
                    // provider. Otherwise it throws, and the empty catch at the end of onClick
                    // drops the click with nothing shown.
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
                case R.id.download_w: {
                    new AlertDialog.Builder(this)
                            .setTitle("Download")
                            .setMessage(("Download  this file ?  "))
                            .setPositiveButton("download", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {

                                        // Only the name is kept. The copy reads sourcePath plus
                                        // this name, not filePath, so it assumes the viewed file
                                        // lies directly in the source folder and that both folder
                                        // paths end with a separator.
                                        String name = file.getName();
                                        InputStream in = null;
                                        OutputStream out = null;

                                    try{
                                        final String inputPath = MediaSource.sourcePath;
                                        final String inputFile = name;
                                        final String outputPath = MediaSource.downloadPath;

                                        in = new FileInputStream(inputPath + inputFile);
                                        out = new FileOutputStream(outputPath + inputFile);

                                        // Copies in 1024-byte chunks. read returns -1 at end of
                                        // file, which ends the loop, and each pass writes only the
                                        // count actually read, so the last short chunk is not
                                        // padded.
                                        byte[] buffer = new byte[1024];
                                        int read;
                                        while ((read = in.read(buffer)) > 0) {
                                            out.write(buffer, 0, read);
                                        }
                                        in.close();
                                        out.close();
                                    }catch (Exception e){

                                        // The streams are closed, a half-written copy is removed,
                                        // and the error goes on to the "Failed" message below.
                                        MediaRepository.discardCopy(in, out, out != null ? new File(MediaSource.downloadPath + name) : null);
                                        throw e;
                                    }
                                    // Copy errors are passed on above, so this flag and the
                                    // "Downloaded" toast run only when the copy happened.
                                    MediaSource.needsRefresh=true;
                                    MediaRepository.showToast(ActivityViewImageWA.this,"Downloaded");
                                }catch (Exception e){
                                    // Reached for any failure in the copy, such as a missing
                                    // source file or an unwritable destination, after the inner
                                    // catch has dealt with the partial output.
                                    MediaRepository.showError(ActivityViewImageWA.this,"Failed");
                                }
                            }})
                            .setNegativeButton("No", null).show();

                    break;
                }
            }
        } catch (Exception e) {

        }

    }


}
