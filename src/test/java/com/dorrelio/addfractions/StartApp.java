/*
 * Looks up the launcher activity through the package manager's launch intent, builds it with
 * Robolectric and prints its title together with the two fractions as "a/b + c/d". The looper is
 * never idled, so only the fields set during setup are read.
 */
package com.dorrelio.addfractions;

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
 * Starts the app as Android does, through the manifest's launcher intent, and prints the first
 * problem. Not a test: run it with mvn -q test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // fails with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed on so that the activity receives the same intent that
        // Android would deliver.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(activity.getTitle() + ": " + text(activity, R.id.txtNumerator1) + "/"
                + text(activity, R.id.txtDenominator1) + " + " + text(activity, R.id.txtNumerator2)
                + "/" + text(activity, R.id.txtDenominator2));
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
