/*
 * Tests the personal tab of MainActivity for a logged-in rider. The tests cover the rider's
 * profile and balance, the menu entries and the activity each opens, and logout to LoginActivity
 * with the token reset. They also check that going offline or online asks for confirmation and is
 * stored at the server, and that profile and line-state errors are toasted without changing the
 * shown state. One controller per test is set up in start and always destroyed after the test.
 */
package cn.calvono.kuaisong.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cg.baseproject.AppLoginInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.activity.AccountActivity;
import cn.calvono.kuaisong.activity.LoginActivity;
import cn.calvono.kuaisong.activity.LogoutAccountActivity;
import cn.calvono.kuaisong.activity.MainActivity;
import cn.calvono.kuaisong.activity.SendMessageActivity;
import cn.calvono.kuaisong.activity.SettingActivity;
import cn.calvono.kuaisong.activity.WithdrawalActivity;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalFragmentTest extends RobolectricBase {

    /**
     * Each test instance gets its own controller, so setup in start and teardown in destroy act on
     * the same activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;

    /** PersonalFragment is a singleton: the next MainActivity can take it once this one is gone. */
    @After
    public void destroy() {
        // Pause, stop and destroy run in lifecycle order.
        controller.pause().stop().destroy();
    }

    /**
     * Logs in, sets up the activity and selects the tab_friends item, which shows the personal
     * page; it does not wait for the profile to load.
     */
    private void start() {
        login("token-rider-1");
        // Granted before, so the start opens no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = controller.setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation_bar)).setSelectedItemId(R.id.tab_friends);
    }

    /**
     * Waits until the rider's name from the profile is shown, which means the profile request has
     * finished.
     */
    private void open() throws Exception {
        start();
        TextView name = activity.findViewById(R.id.personal_name);
        waitFor(() -> "张小骑".equals(name.getText().toString()));
    }

    private static int onlineAtServer() throws Exception {
        return RequestBusiness.getInstance().getAPI().getUserInfo("token-rider-1", "10004").execute().body().getData().getDeliveryInfo().getOnline();
    }

    /**
     * Returns the class name of the activity the click started, or null if it started none. Each
     * call takes that intent off the queue, so later calls see only their own click.
     */
    private String opens(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsRiderOpensMenuAndLogsOut() throws Exception {
        open();
        assertEquals("356.50", ((TextView) activity.findViewById(R.id.account_balance)).getText().toString());
        assertEquals(SettingActivity.class.getName(), opens(R.id.layout_setting));
        assertEquals(SendMessageActivity.class.getName(), opens(R.id.name_message));
        assertEquals(LogoutAccountActivity.class.getName(), opens(R.id.name_logout_account));
        assertEquals(AccountActivity.class.getName(), opens(R.id.layout_account_balance));
        assertEquals(WithdrawalActivity.class.getName(), opens(R.id.account_cash));
        // The rider management entry starts no activity for this rider.
        assertNull(opens(R.id.layout_rider_manage));
        activity.findViewById(R.id.btn_logout).performClick();
        // Logout finishes asynchronously, so the test polls with peek, which leaves the intent in
        // place for the next line to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // After logout the stored token is the string "none".
        assertEquals("none", AppLoginInfo.getInstance().getToken());
    }

    @Test
    public void goingOfflineAsksFirst() throws Exception {
        open();
        TextView state = activity.findViewById(R.id.personal_line_state);
        assertEquals("下线", state.getText().toString());
        state.performClick();
        // The click only opens the confirmation dialog, and the server still shows the rider
        // online until the positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, onlineAtServer());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The shown text is the action that is offered, so after going offline it reads 上线.
        waitFor(() -> "上线".equals(state.getText().toString()));
        assertEquals(0, onlineAtServer());
        // Idles so that the next click on the state view is not absorbed by the handling of the
        // previous one.
        ShadowLooper.idleMainLooper();
        // Going back online needs no dialog, so this click alone must turn the text back to 下线.
        state.performClick();
        waitFor(() -> "下线".equals(state.getText().toString()));
    }

    @Test
    public void profileErrorIsShown() throws Exception {
        // Euser/detail fails from the start, so the profile load only raises the error toast.
        StandInServer.fail("Euser/detail", 500);
        start();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lineStateErrorsChangeNothing() throws Exception {
        open();
        TextView state = activity.findViewById(R.id.personal_line_state);
        // A failed setOffline keeps the text at 下线.
        StandInServer.fail("setOffline", 500);
        state.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下线", state.getText().toString());
        // setOnline is made to fail before going offline, so going offline still works and only
        // the later online request fails.
        StandInServer.fail("setOnline", 500);
        state.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "上线".equals(state.getText().toString()));
        // Clears the earlier error toast so the wait below matches only the setOnline failure.
        ShadowToast.reset();
        ShadowLooper.idleMainLooper();
        state.performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The failed online request leaves the text at 上线.
        assertEquals("上线", state.getText().toString());
    }
}
