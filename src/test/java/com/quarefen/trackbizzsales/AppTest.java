package com.quarefen.trackbizzsales;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarefen.trackbizzsales.stub.BackendServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

/** Every app test runs against a fresh server replacement (stubs/server). */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (AsyncTask results, posted work) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
