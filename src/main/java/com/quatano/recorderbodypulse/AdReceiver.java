package com.quatano.recorderbodypulse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Fired 12 hours after a rewarded video: ads come back. */
public class AdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences(TabbedMain.mypreference, 0).edit().putBoolean("isdisabled", true).commit();
    }
}
