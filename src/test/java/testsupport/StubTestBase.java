package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStub;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;

/** Starts the stand-in server once per JVM and waits for answers posted to the main looper. */
public abstract class StubTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendStub.start();
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
