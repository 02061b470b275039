/*
 * A RelativeLayout that asks its parents not to take over the gesture on touches it sees while
 * deciding interception, and releases that request when the finger lifts. It never intercepts from
 * its children and consumes any touch that no child handled.
 */
package cn.calvono.kuaisong.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MapScrollView extends RelativeLayout {
    public MapScrollView(Context context) {
        super(context);
    }

    public MapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            this.requestDisallowInterceptTouchEvent(false);
        } else {
            this.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps unhandled touches here instead of passing them back to the parent.
        return true;
    }
}
