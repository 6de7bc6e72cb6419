/*
 * Plays one video from the file path in the launching intent's "path" extra, with a standard media
 * controller attached, and starts playback as soon as the screen is created.
 */
package com.weltemex.whatappstatussaver.childactivities;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltemex.whatappstatussaver.R;

public class ActivityViewVideo extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);


        VideoView videoView = findViewById(R.id.videoview_play_video);
        Bundle extras = getIntent().getExtras();
        String value = extras.getString("path");
        videoView.setVideoPath("file://" + value);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // The controller is linked both ways: the view shows it on touch, and the controller
        // drives the view's play, pause and seek.
        mediaController.setMediaPlayer(videoView);
        videoView.setVisibility(View.VISIBLE);
        videoView.start();


    }

}
