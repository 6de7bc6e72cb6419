/*
 * Dialog dismiss listener that stores the MainActivity it was built with; its onDismiss body is
 * empty, so dismissing the dialog runs no code here.
 */
package app.listeners;

import android.content.DialogInterface;

import com.weltemex.whatappstatussaver.MainActivity;

public class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public ActivityDismissListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
