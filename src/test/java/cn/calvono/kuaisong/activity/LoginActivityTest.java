/*
 * Fills LoginActivity's phone and password fields, taps login and checks the outcome. A good login
 * finishes the screen, stores a token and starts MainActivity. A short phone number, an empty
 * password or a wrong password each leave a toast and the stored token at "none".
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.widget.EditText;

import com.cg.baseproject.AppLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends RobolectricBase {

    /**
     * Builds a fresh LoginActivity on each call, so each refusal is checked on a new screen.
     */
    private LoginActivity open(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void phoneLoginStoresTokenAndOpensMain() throws Exception {
        final LoginActivity activity = open("13800000001", "123456");
        waitFor(() -> activity.isFinishing());
        // "none" is the stored token while no login has succeeded, as the refusal test checks.
        assertTrue(!"none".equals(AppLoginInfo.getInstance().getToken()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginFormRefusals() throws Exception {
        // This check and the empty-password check are asserted without waiting, so both are
        // decided before any request; a 10-digit number is refused.
        open("1380000000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        open("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        open("13800000001", "654321");
        // A wrong password does reach the server, so its toast is waited for.
        waitFor(() -> "登录失败,密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("none", AppLoginInfo.getInstance().getToken());
    }
}
