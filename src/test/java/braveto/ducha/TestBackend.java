package braveto.ducha;

import android.os.Looper;

import java.util.concurrent.Callable;

import ducha.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once and points the app at it before Constants loads; runs the main
 * looper until the backend's answer has landed.
 */
public class TestBackend {
    private static Backend backend;

    public static synchronized Backend get() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            String host = "http://127.0.0.1:" + backend.port();
            System.setProperty("ducha.baseUrl", host + Backend.CONTEXT);
            System.setProperty("ducha.bosEndpoint", host);
        }
        return backend;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds; a condition that
     * throws (a list still empty while it reloads) counts as not yet.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend", failure);
            }
            Thread.sleep(20);
        }
    }
}
