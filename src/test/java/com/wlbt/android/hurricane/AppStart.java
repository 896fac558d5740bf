/*
 * Starts the StationServer on port 8089, serving stubs/data, before the test, then under
 * Robolectric launches every LAUNCHER activity of the package and prints the text of each visible
 * TextView in its window. The static server is set in the @BeforeClass method and stopped at the
 * end of the test.
 */
package com.wlbt.android.hurricane;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valteno.android.common.location.LocationStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.StationServer;

/**
 * The app's start in its host: the stand-in from stubs/ comes up before the app, then each LAUNCHER
 * activity is launched and prints the texts it shows. Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static HttpServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = StationServer.start(8089, new File("stubs/data"));
    }

    @Test
    public void launch() throws Exception {
        // Polls at most 100 times at 50 ms each, so about five seconds, and goes on even if no
        // location has arrived.
        for (int i = 0; i < 100 && LocationStore.getInstance().getCurrentLocation() == null; i++) {
            Thread.sleep(50);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.wlbt.android.hurricane");
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            System.out.println("== " + info.activityInfo.name);
            // setup() takes the activity through create, start and resume until it is visible, so
            // its views are laid out before the print.
            print(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get()
                    .getWindow().getDecorView());
        }
        server.stop(0);
    }

    private static void print(View view) {
        // isShown() is false if this view or any ancestor is not VISIBLE.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView)view).getText());
        }
        // The instanceof test in the condition gives a leaf zero passes. Children are visited
        // depth-first in index order, so the text comes out in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++) {
            print(((ViewGroup)view).getChildAt(i));
        }
    }
}
