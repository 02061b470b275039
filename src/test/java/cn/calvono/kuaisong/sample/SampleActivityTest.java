/*
 * Clicks each demo button of SampleActivity and checks the view it changes: the content toast, the
 * head shown and hidden, the title text, the corner views, the loading, error and empty states,
 * and two loading dialogs. A second test commits MainActivityFragment into the sample container
 * and reads the fragment's first text. Each test sets the activity field before it calls click or
 * visibility.
 */
package cn.calvono.kuaisong.sample;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SampleActivityTest extends RobolectricBase {

    private SampleActivity activity;

    /**
     * Idles the main looper after each click so that posted work has run before the next check.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void buttonsDoWhatTheyName() {
        activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        click(R.id.tvFragmentSample);
        assertEquals("点击了内容页", ShadowToast.getTextOfLatestToast());
        click(R.id.btnHideHead);
        assertEquals(View.GONE, visibility(R.id.sample_head));
        click(R.id.btnShowHead);
        assertEquals(View.VISIBLE, visibility(R.id.sample_head));
        click(R.id.btnSetTitle);
        assertEquals("新的标题", ((TextView) activity.findViewById(R.id.sample_title)).getText().toString());
        // After both corner buttons are clicked, both corner views are INVISIBLE, so they keep
        // their space in the layout.
        click(R.id.btnTopLeft);
        click(R.id.btnTopRight);
        assertEquals(View.INVISIBLE, visibility(R.id.sample_top_left));
        assertEquals(View.INVISIBLE, visibility(R.id.sample_top_right));
        click(R.id.btnShowLoad);
        assertEquals(View.VISIBLE, visibility(R.id.sample_loading_view));
        // Showing the error state hides the loading view.
        click(R.id.btnShowEror);
        assertEquals(View.GONE, visibility(R.id.sample_loading_view));
        click(R.id.btnShowEmpty);
        // A click on the empty view hides that view again.
        click(R.id.sample_empty_view);
        assertEquals(View.GONE, visibility(R.id.sample_empty_view));
        click(R.id.btnShowLoadDialog);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // After two seconds of looper time the first dialog has closed by itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
        // The dialog opened by btnShowLoadDialogCancle must still be showing after the same two
        // seconds.
        click(R.id.btnShowLoadDialogCancle);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mainActivityFragmentOpens() {
        activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view can be read without idling the
        // looper.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.sample_fragment_container, new MainActivityFragment()).commitNow();
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sample_fragment_container)).getChildAt(0);
        assertEquals("这是一个示例页面", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
