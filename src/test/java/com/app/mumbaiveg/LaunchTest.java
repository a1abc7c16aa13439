/*
 * Starts the app from its launcher entry, as the system would, and checks that the splash screen
 * hands a new user to MainActivity and finishes itself.
 */
package com.app.mumbaiveg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Runs on Robolectric with Conscrypt switched off, so the JVM's default security provider is used.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void newUserLandsOnMainActivityAfterTheSplash() throws Exception {
        // The launcher activity is looked up from the manifest rather than named, so the test
        // follows whichever class the manifest marks as the entry point.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name),
                launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // Advancing the main looper by two seconds lets any start that was delayed up to that long
        // run before the check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash gives way, so Back from the next screen leaves the app.
        assertTrue(splash.isFinishing());
    }
}
