/*
 * Dialog button handler that starts the batteryOptimizationIntent held by the MainActivity passed
 * in; the pressed button is ignored, so every button wired to it does the same.
 */
package app.listeners;

import android.content.DialogInterface;

import com.weltemex.whatappstatussaver.MainActivity;

public class StartActivityClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public StartActivityClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(activity.batteryOptimizationIntent);
    }
}
