/*
 * Walks the app's start-up path under Robolectric and prints what each screen shows, asserting
 * nothing. Splash is started, the clock is moved past its timer, and follow builds whatever
 * activity the previous screen started. On the welcome screen, Next is clicked and followed once
 * more. print and printTexts walk each window's view tree, so the output lists only views
 * currently shown.
 */
package com.quatano.recorderbodypulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here, as Android does: Splash, its 2-second timer,
 * then each screen it opens (SplashWelcome, its Next, TabbedMain), printing every screen's class
 * and visible texts. Not part of the test run: `mvn test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // No active network, as in the tests.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        print(screen);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen = follow(screen);
        if (screen instanceof SplashWelcome) {
            screen.findViewById(R.id.next).performClick();
            screen = follow(screen);
        }
        if (screen instanceof TabbedMain) {
            System.out.println("tab showing: " + ((TabbedMain) screen).viewPager.getCurrentItem());
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        print(screen);
        return screen;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the walk stops there. Buttons are TextViews
        // too and print their labels. Children are visited depth first, in order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
