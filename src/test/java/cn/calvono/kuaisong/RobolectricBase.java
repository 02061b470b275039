package cn.calvono.kuaisong;

import android.app.Activity;
import android.provider.Settings;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.manager.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the stand-in server runs and holds its seed data, the rider is logged out,
 * and waitFor runs the main looper until the server's answer has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {

    protected static final String ANDROID_ID = "3f1a9c27b5e04d68";

    @Before
    public void startStandIn() {
        // reset brings back the seed data, so what one test saves is gone in the next.
        StandInServer.start();
        StandInServer.reset();
        // Needs AppLoginInfo.init to have run in the test application; clears the token and the
        // login type.
        AppLoginInfo.getInstance().clearLoginInfo();
        // A phone has an ANDROID_ID (the push binding's device token); Robolectric has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    @After
    public void clearActivityStack() throws Exception {
        // ButterKnife's DebouncingOnClickListener re-enables clicks (a static flag) through the main looper.
        ShadowLooper.idleMainLooper();
        // Activities left open stay subscribed; a fresh default EventBus keeps the next test's posts from them.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        ActivityStackManager stack = ActivityStackManager.getActivityStackManager();
        Activity activity;
        // The activities are only dropped from the stack, not finished, so the next test's
        // currentActivity never returns one of this test's.
        while ((activity = stack.currentActivity()) != null) {
            stack.popActivity(activity);
        }
    }

    protected static void login(String token) {
        // Stores only the token; the login type stays unset.
        AppLoginInfo.getInstance().setToken(token);
    }

    /** Runs the main looper until the condition holds; Retrofit hands its answers to that looper. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds at most.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idles first, so an answer already queued is handled before the first check.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            // Leaves the server's and Retrofit's threads time to work between checks.
            Thread.sleep(20);
        }
        fail("timed out waiting for the stand-in server's answer");
    }
}
