/*
 * Home screen hosting a bottom navigation bar over two fragments in R.id.framelayout. On start it
 * checks push permission, clears other activities and starts DaemonService. When the stored token
 * is "none" it opens LoginActivity and sets up nothing else; otherwise it initializes push, starts
 * LocationService, asks for location permission if missing and loads MainFragment as root. The tab
 * listener then switches between MainFragment and a PersonalFragment started on first use, and a
 * granted location permission starts LocationService again.
 */
package cn.calvono.kuaisong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import cn.calvono.kuaisong.AppApplication;
import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.service.DaemonService;
import cn.calvono.kuaisong.service.LocationService;
import cn.calvono.kuaisong.ui.fragment.MainFragment;
import cn.calvono.kuaisong.ui.fragment.PersonalFragment;
import cn.calvono.kuaisong.utils.PushPermissionCheck;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.base.BaseSupportActivity;
import com.cg.baseproject.base.BaseSupportFragment;
import com.cg.baseproject.manager.ActivityStackManager;

public class MainActivity extends BaseSupportActivity implements BaseSupportFragment.OnBackToFirstListener {
    BottomNavigationView navigationBar;
    private boolean isFirstLoading = true;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.framelayout;
    }


    @Override
    protected void setScreenManager() {

    }

    @Override
    protected void initViews() {
        PushPermissionCheck.checkPushPermission(this);
        ActivityStackManager.getActivityStackManager().popAllActivityWithOutCurrent();
        startService(new Intent(this, DaemonService.class));
        // The navigation listener is attached only on the logged-in branch, so on the
        // login-redirect path the tabs have no listener.
        if("none".equals(AppLoginInfo.getInstance().getToken())){
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            AppApplication.getInstance().initPushSDK();
            startService(new Intent(this, LocationService.class));
            // Fine and coarse location are requested together under request code 0, and the answer
            // arrives in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            }
            loadRootFragment(R.id.framelayout, MainFragment.getMainFragment());
            navigationBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.tab_favorites:
                            // findFragment can return null, hence the guard before loadData; the
                            // main tab reloads its data each time it is selected.
                            MainFragment mainFragment = findFragment(MainFragment.class);
                            showHideFragment(mainFragment);
                            if (mainFragment != null)
                                mainFragment.loadData();
                            break;
                        case R.id.tab_friends:
                            PersonalFragment personFragment = findFragment(PersonalFragment.class);
                            // PersonalFragment is created and started only on its first selection;
                            // later selections reuse the instance that findFragment returns.
                            if (personFragment == null) {
                                personFragment = PersonalFragment.getInstance();
                                start(personFragment);
                            }
                            showHideFragment(personFragment);
                            break;
                    }
                    // Returning true lets the bar show the tapped item as selected, including ids
                    // the switch does not handle.
                    return true;
                }
            });
        }
    }

    /**
     * LocationService asks for updates again on every start, so a granted location permission takes effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; in the request made by initViews that result is
        // ACCESS_FINE_LOCATION, so a grant of coarse location alone does not start the service.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, LocationService.class));
        }
    }

    @Override
    protected void registerListener() {

    }

    @Override
    public void onBackPressedSupport() {
        // Back always finishes the activity, after any exit transition, rather than stepping back
        // through the fragments.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public void onBackToFirstFragment() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        isFirstLoading = false;
    }
}
