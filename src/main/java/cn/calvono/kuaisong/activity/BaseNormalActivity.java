package cn.calvono.kuaisong.activity;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.cg.baseproject.base.BaseSupportActivity;

/**
 * Base of the app's secondary screens: the action bar shows an up arrow that closes the screen,
 * and the hooks a screen does not need have empty defaults.
 */
public abstract class BaseNormalActivity extends BaseSupportActivity {

    /**
     * 0 means the screen has no fragment container; screens that call addFragment return theirs.
     */
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * No screen manager setup for secondary screens.
     */
    @Override
    protected void setScreenManager() {

    }

    /**
     * Subclasses call super first, so every secondary screen gets the up arrow.
     */
    @Override
    protected void initViews() {
        ActionBar actionBar = getSupportActionBar();
        // Themes without an action bar return null; those screens get no up arrow.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Screens that attach listeners override this; the default does nothing.
     */
    @Override
    protected void registerListener() {

    }

    /**
     * The up arrow closes the screen, like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the fragment to the container named by getFragmentContentId().
     */
    protected void addFragment(Fragment fragment) {
        // Callers must override getFragmentContentId with a real container id, because 0 names no
        // view. commit runs asynchronously and throws if called after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(getFragmentContentId(), fragment)
                .commit();
    }
}
