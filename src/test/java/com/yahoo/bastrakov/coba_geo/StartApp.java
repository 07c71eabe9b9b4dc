/*
 * Launches the app's launcher activity under Robolectric, as the home screen would, and prints its
 * title and the text of three views without asserting anything.
 */
package com.yahoo.bastrakov.coba_geo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would and prints what the start screen shows. Run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity declared for MAIN and LAUNCHER in the
        // manifest, and returns null if there is none.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launched class is not an Activity.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(start, launcher).setup().get();
        System.out.println("Title:  " + main.getTitle());
        for (int id : new int[] {R.id.textViewDif, R.id.textViewCount, R.id.buttonRun}) {
            // The cast also covers the Start button, since Button extends TextView.
            System.out.println("Shows:  " + ((TextView) main.findViewById(id)).getText());
        }
    }
}
