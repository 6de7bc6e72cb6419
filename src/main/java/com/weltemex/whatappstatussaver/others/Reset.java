/*
 * Starts InfiniteService when the saved "download" flag in the private "AUTO" preferences is true,
 * and does nothing otherwise.
 */
package com.weltemex.whatappstatussaver.others;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class Reset extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("reeboot", "rebooted");
        SharedPreferences pref = context.getSharedPreferences("AUTO", Context.MODE_PRIVATE); // 0 - for private mode
        // A missing key reads as false, so the service starts only after the flag has been written
        // as true.
        boolean start = pref.getBoolean("download", false);
        if (start){
            context.startService(new Intent(context,InfiniteService.class));
        }
    }


}
