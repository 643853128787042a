/*
 * Runs under Robolectric as a JUnit method rather than as a check: it asks the package manager for
 * the launch intent, builds that activity, and then builds whatever activity it started next. It
 * prints the second screen's title and each row of its listView1 to standard output, and asserts
 * nothing.
 */
package com.zaltedex.economics_gk_in_hindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: launches the manifest's launcher activity, follows it to the screen it
 * opens, and prints that screen's title and list rows. The start, not a test; the default test run
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = open(launch);
        // The launcher starts its follow-up screen during setup, and getNextStartedActivity
        // returns that queued intent.
        Activity screen = open(shadowOf(launcher).getNextStartedActivity());
        System.out.println(screen.getTitle());
        ListView list = (ListView) screen.findViewById(R.id.listView1);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so its layout and list adapter
        // are in place before they are read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
