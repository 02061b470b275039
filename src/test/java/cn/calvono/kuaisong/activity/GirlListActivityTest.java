/*
 * Opens GirlListActivity and checks that its recycler view starts with no adapter, then checks
 * that FocusTestActivity is not finishing right after setup.
 */
package cn.calvono.kuaisong.activity;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class GirlListActivityTest extends RobolectricBase {

    @Test
    public void girlListAndFocusTestOpen() {
        GirlListActivity girls = Robolectric.buildActivity(GirlListActivity.class).setup().get();
        // No request is waited for, so this is the state right after setup.
        assertNull(((RecyclerView) girls.findViewById(R.id.recycler_view)).getAdapter());
        assertFalse(Robolectric.buildActivity(FocusTestActivity.class).setup().get().isFinishing());
    }
}
