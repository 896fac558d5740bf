/*
 * Sets up each test's data. It copies the stub logo, branding and location files into the test's
 * folder, optionally replacing the location JSON, and serves that folder on port 8089. It then
 * reruns the application's onCreate so the app loads its location from there. start blocks until a
 * current location exists, and await drains the main looper between short sleeps.
 */
package com.valteno.android.whitelabel.fragments.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valteno.android.common.location.LocationStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.StationServer;

/** Test helper: the stand-in on a copy of stubs/data, and the app's start run again against it. */
class StandIn {

    static HttpServer start(File folder, String location) throws Exception {
        for (String name : new String[] { "logo.png", "branding.png", "location.json" }) {
            Files.copy(Path.of("stubs/data", name), folder.toPath().resolve(name));
        }
        if (location != null) {
            // Replaces the copied location.json, such as with a location lacking conditions.
            Files.writeString(folder.toPath().resolve("location.json"), location);
        }
        HttpServer server = StationServer.start(8089, folder);
        RuntimeEnvironment.getApplication().onCreate();
        await(() -> LocationStore.getInstance().getCurrentLocation() != null);
        return server;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Makes 500 checks 10 ms apart; on timeout it simply returns, leaving the caller's
        // assertions to fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    static String text(android.view.View view, int id) {
        return ((android.widget.TextView)view.findViewById(id)).getText().toString();
    }
}
