/*
 * Broadcast receiver whose only work is to write true under "isdisabled" in the preferences file
 * TabbedMain.mypreference names, using a synchronous commit.
 */
package com.quatano.recorderbodypulse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Fired 12 hours after a rewarded video: ads come back. */
public class AdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences(TabbedMain.mypreference, Context.MODE_PRIVATE).edit().putBoolean("isdisabled", true).commit();
    }
}
