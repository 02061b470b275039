/*
 * Opens LogoutAccountActivity with the user-info intent from AccountActivityTest, taps
 * layout_regional and checks that the cancellation request's confirmation toast appears.
 */
package cn.calvono.kuaisong.activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;

import static org.junit.Assert.assertEquals;

public class LogoutAccountActivityTest extends RobolectricBase {

    @Test
    public void cancellationRequestIsConfirmed() throws Exception {
        LogoutAccountActivity activity = Robolectric.buildActivity(LogoutAccountActivity.class,
                AccountActivityTest.withUserInfo(LogoutAccountActivity.class)).setup().get();
        activity.findViewById(R.id.layout_regional).performClick();
        // Asserted with no wait, so the toast comes straight from the click.
        assertEquals("注销账号提交成功！", ShadowToast.getTextOfLatestToast());
    }
}
