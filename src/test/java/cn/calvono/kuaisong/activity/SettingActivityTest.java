/*
 * Checks that SettingActivity saves a region picked in its dialog at the server, and changes the
 * shown region only when the server accepts it. The activity opens with the rider's user info from
 * AccountActivityTest.withUserInfo. A first try, with update_city failing, must toast the server
 * error and keep the old region. A second try must show the new region, and that region must be
 * readable back from the server.
 */
package cn.calvono.kuaisong.activity;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;

public class SettingActivityTest extends RobolectricBase {

    @Test
    public void pickedRegionIsSavedAtServer() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, AccountActivityTest.withUserInfo(SettingActivity.class)).setup().get();
        TextView region = activity.findViewById(R.id.setting_region_text);
        assertEquals("浙江省杭州市西湖区", region.getText().toString());
        // From here on, update_city answers with status 500, which the activity reports by
        // toasting the status text.
        StandInServer.fail("update_city", 500);
        activity.findViewById(R.id.setting_region).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("浙江省杭州市西湖区", region.getText().toString());
        // Clears the injected failure so the second pick reaches the server normally.
        StandInServer.reset();
        activity.findViewById(R.id.setting_region).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "所在区域已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("北京市北京市东城区", region.getText().toString());
        // Reads the rider back through the API, so the last assert checks what the server stored
        // rather than only what the screen shows.
        UserInfo.DeliveryInfoDTO saved = RequestBusiness.getInstance().getAPI().getUserInfo("token-rider-1", "10004").execute().body().getData().getDeliveryInfo();
        assertEquals("北京市北京市东城区", saved.getProvince() + saved.getCity() + saved.getArea());
    }
}
