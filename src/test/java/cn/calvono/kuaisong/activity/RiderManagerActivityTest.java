/*
 * Logs in as the admin and opens RiderManagerActivity, which lists riders a page at a time and
 * puts a map marker for each rider on the page who has a position. Markers are counted by reading
 * the map's overlay store through reflection. Paging uses next_page and previous_page and is
 * followed through page_info. A second test makes delivery_list fail and waits for the status
 * toast.
 */
package cn.calvono.kuaisong.activity;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IAMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import standin.StandInServer;

import static cn.calvono.kuaisong.activity.OrderDetailActivityTest.click;
import static cn.calvono.kuaisong.activity.OrderDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class RiderManagerActivityTest extends RobolectricBase {

    /** The markers the map holds for drawing; its native renderer, which would show them, is not here. */
    private static int markers(RiderManagerActivity manager) throws Exception {
        // The map object holds an IAMap field, which holds an IGlOverlayLayer field, whose Map
        // field holds the overlays; only Marker values are counted, so other overlays are skipped.
        Object layer = field(field(manager.mapView.getMap(), IAMap.class), IGlOverlayLayer.class);
        int count = 0;
        for (Object overlay : ((Map<?, ?>) field(layer, Map.class)).values()) {
            count += overlay instanceof Marker ? 1 : 0;
        }
        return count;
    }

    /**
     * Returns the first field declared on the owner's own class whose type fits the given type.
     * Inherited fields are not searched, and NoSuchFieldException is thrown when none fits.
     */
    private static Object field(Object owner, Class<?> type) throws Exception {
        for (Field field : owner.getClass().getDeclaredFields()) {
            if (type.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return field.get(owner);
            }
        }
        throw new NoSuchFieldException(type.getName());
    }

    @Test
    public void ridersPageInListAndMapMarkers() throws Exception {
        login("token-admin");
        RiderManagerActivity manager = Robolectric.buildActivity(RiderManagerActivity.class).setup().get();
        // page_info reads current/total, so "1/2" is page 1 of two.
        waitFor(() -> "1/2".equals(text(manager, R.id.page_info)));
        assertEquals(15, manager.riderListView.getAdapter().getCount());
        // Each of the 15 riders on page 1 has a position, so each has a marker.
        assertEquals(15, markers(manager));
        click(manager, R.id.next_page);
        waitFor(() -> "2/2".equals(text(manager, R.id.page_info)));
        // The markers of page 2 replace those of page 1, so the count below is 4 and not 19.
        assertEquals(5, manager.riderListView.getAdapter().getCount());
        // 许嘉乐 has sent no position yet: a row, and no marker.
        assertEquals(4, markers(manager));
        click(manager, R.id.previous_page);
        waitFor(() -> "1/2".equals(text(manager, R.id.page_info)));
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        login("token-admin");
        // With delivery_list failing, the first page's request fails and its status text is shown.
        StandInServer.fail("delivery_list", 500);
        Robolectric.buildActivity(RiderManagerActivity.class).setup();
        waitFor(() -> "Internal Server Error".equals(getTextOfLatestToast()));
    }
}
