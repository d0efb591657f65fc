/*
 * Gives the tests one StubServer emptied before each use, and a polling wait that drains the main
 * looper between checks. This lets results posted from network and Rx threads land on the main
 * thread before the condition is read.
 */
package com.wellenex.hotfist;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Shared by the tests: the server stand-in on loopback, and waiting for work on other threads. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the server stand-in once per JVM and clears what earlier tests left in it. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (network and Rx work happen on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Idling before each check runs whatever background threads posted to the main looper,
            // so a value set by a UI callback is seen in the same pass. The 30000 ms limit is
            // wall-clock time, not looper time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 30 s");
    }
}
