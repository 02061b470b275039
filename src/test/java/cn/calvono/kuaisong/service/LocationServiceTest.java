/*
 * Starts LocationService for a logged-in rider, feeds one GPS fix through the shadowed
 * LocationManager, and checks two things. The fix must be stored in AppLoginInfo once the main
 * looper idles. It must also reach the server, where it is read back as strings from the first
 * entry of page 1 of the delivery list.
 */
package cn.calvono.kuaisong.service;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cg.baseproject.AppLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.data.bean.response.DeliveryList;
import cn.calvono.kuaisong.deprecated.RequestBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocationServiceTest extends RobolectricBase {

    /**
     * Takes the first entry of page 1 of the delivery list, which the test treats as the logged-in
     * rider.
     */
    private static DeliveryList.DataBeanX.DeliveryListBean.DataBean riderOneAtServer() throws Exception {
        return RequestBusiness.getInstance().getAPI().deliveryList(1).execute().body().getData().getDelivery_list().getData().get(0);
    }

    @Test
    public void locationFixIsStoredAndUploaded() throws Exception {
        login("token-rider-1");
        Application app = RuntimeEnvironment.getApplication();
        // The fine location permission is granted before the service starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idles the main looper so that delivery of the fix has finished before the stored
        // location is read.
        ShadowLooper.idleMainLooper();
        assertEquals(31.2304, AppLoginInfo.getInstance().getLocation().getLatitude(), 1e-9);
        // The upload has not finished when the fix is stored, so the test polls the server until
        // the latitude reads "31.2304".
        waitFor(() -> "31.2304".equals(riderOneAtServer().getLat()));
        assertEquals("121.4737", riderOneAtServer().getLng());
    }
}
