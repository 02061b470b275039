package com.cg.baseproject.base;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cg.baseproject.manager.ActivityStackManager;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, keeps the activity on
 * ActivityStackManager's stack and runs the hooks in order. The fragment navigation methods are
 * named after the Fragmentation library's SupportActivity but use the support FragmentManager;
 * a fragment's tag is its class name, which is how findFragment finds it.
 */
public abstract class BaseSupportActivity extends AppCompatActivity {

    /**
     * The activity is pushed before the hooks run, so in initViews it is already the current
     * activity (popAllActivityWithOutCurrent keeps it).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, since ButterKnife looks the views up in it.
        setContentView(getActivityLayoutId());
        ButterKnife.bind(this);
        ActivityStackManager.getActivityStackManager().pushActivity(this);
        setScreenManager();
        initViews();
        registerListener();
        initData();
    }

    protected abstract int getActivityLayoutId();

    /**
     * The container that start(fragment) adds to; 0 when the screen has none.
     */
    protected abstract int getFragmentContentId();

    protected abstract void setScreenManager();

    protected abstract void initViews();

    protected abstract void registerListener();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // remove takes the activity from any position, so an activity finished under the top one
        // leaves the stack too.
        ActivityStackManager.getActivityStackManager().popActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back key: pops the last fragment started with start(), or finishes the activity when there
     * is none.
     */
    public void onBackPressedSupport() {
        // Only transactions added with addToBackStack count, as start() does; loadRootFragment
        // adds none, so the root fragment is never popped here.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Adds the first fragment of a container. After a restart the restored fragment is kept and
     * nothing is added.
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the old fragment into the container, and
        // adding again would stack a second one.
        if (fragmentManager.findFragmentById(containerId) != null) {
            return;
        }
        fragmentManager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commit();
        // Runs the add now, so findFragment finds the fragment straight after this call.
        fragmentManager.executePendingTransactions();
    }

    /**
     * The fragment of exactly this class added by loadRootFragment or start, or null.
     */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // Casting null gives null; a subclass has its own tag and is not found under the parent's
        // class.
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    /**
     * Shows the fragment and hides the other fragments of its container.
     */
    public void showHideFragment(Fragment showFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment's id is its container id, so its siblings are the fragments in the same
        // container.
        hideSiblings(transaction, showFragment.getId(), showFragment);
        transaction.show(showFragment).commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Adds the fragment over the one shown in getFragmentContentId()'s container, which is hidden;
     * the back key pops it again.
     */
    public void start(Fragment fragment) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The hides go in the same back-stack transaction, so popping it shows the previous
        // fragment again.
        hideSiblings(transaction, getFragmentContentId(), fragment);
        transaction.add(getFragmentContentId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    private void hideSiblings(FragmentTransaction transaction, int containerId, Fragment keep) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments already hidden are left out, so the transaction carries only real changes.
            if (fragment != keep && fragment.getId() == containerId && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
    }
}
