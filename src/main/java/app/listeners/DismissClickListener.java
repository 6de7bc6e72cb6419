/*
 * Dialog button handler that closes the dialog whichever button was pressed, calling dismiss and
 * then cancel; cancel also notifies any registered cancel listener.
 */
package app.listeners;

import android.content.DialogInterface;

import com.weltemex.whatappstatussaver.MainActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DismissClickListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
