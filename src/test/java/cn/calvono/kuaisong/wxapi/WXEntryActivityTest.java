/*
 * Drives WXEntryActivity under Robolectric by handing onResp a SendAuth.Resp that answer builds.
 * An OK answer with a code must start MainActivity and leave AppLoginInfo with a token other than
 * "none". A denied answer or an empty code must show a toast and leave the token "none". The cases
 * that end in a login or a failed login are checked through waitFor, so their effects are not
 * expected to be in place when onResp returns.
 */
package cn.calvono.kuaisong.wxapi;

import android.content.Intent;

import com.cg.baseproject.AppLoginInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivityTest extends RobolectricBase {

    private WXEntryActivity answer(int errCode, String code) {
        // Each call builds a fresh activity that is created but not started or resumed.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        activity.onResp(resp);
        return activity;
    }

    @Test
    public void authorisedCodeLogsInAndOpensMain() throws Exception {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!"none".equals(AppLoginInfo.getInstance().getToken()));
    }

    @Test
    public void refusalsToast() throws Exception {
        // The toast for a denied answer is read at once, without waitFor, so this path must show
        // it during onResp.
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("微信授权被拒绝", ShadowToast.getTextOfLatestToast());
        // An OK error code with an empty code is still treated as a failed login.
        answer(BaseResp.ErrCode.ERR_OK, "");
        waitFor(() -> "登录失败,微信授权失败，code 为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("none", AppLoginInfo.getInstance().getToken());
    }
}
