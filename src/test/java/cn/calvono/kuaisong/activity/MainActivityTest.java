/*
 * Checks MainActivity's start-up in two cases. A logged-out user is sent to LoginActivity with no
 * MainFragment added. For a logged-in rider, the hall fragment is visible and DaemonService then
 * LocationService are started. The fine-location permission is asked for, and LocationService is
 * started again once it is granted. The device's ANDROID_ID is stored on the server for user 1,
 * and the bottom navigation swaps to the personal tab.
 */
package cn.calvono.kuaisong.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.service.DaemonService;
import cn.calvono.kuaisong.service.LocationService;
import cn.calvono.kuaisong.ui.fragment.MainFragment;
import cn.calvono.kuaisong.ui.fragment.PersonalFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends RobolectricBase {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /** The fragments are singletons: the next MainActivity can take them once this one is gone. */
    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    @Test
    public void loggedOutOpensLogin() {
        // With no login, setup alone starts LoginActivity.
        MainActivity activity = controller.setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(activity.findFragment(MainFragment.class));
    }

    @Test
    public void loggedInShowsHallAndPersonalTab() throws Exception {
        login("token-rider-1");
        MainActivity activity = controller.setup().get();
        assertTrue(activity.findFragment(MainFragment.class).isVisible());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedService returns started services in order, so these two lines also check
        // that DaemonService starts before LocationService.
        assertEquals(DaemonService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is recorded on the application and the result is handed to the activity by
        // hand; the activity answers by starting LocationService again.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LocationService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // The device token reaches the server asynchronously, so it is waited for.
        waitFor(() -> ANDROID_ID.equals(StandInServer.deviceToken(1)));

        ((BottomNavigationView) activity.findViewById(R.id.navigation_bar)).setSelectedItemId(R.id.tab_friends);
        // Selecting tab_friends shows PersonalFragment and hides MainFragment rather than removing
        // it.
        assertTrue(activity.findFragment(PersonalFragment.class).isVisible());
        assertTrue(activity.findFragment(MainFragment.class).isHidden());
    }
}
