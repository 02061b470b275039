/*
 * Gives a view a circular outline of diameter mSize anchored at its top-left corner, whatever the
 * view's own size; a size of 48 yields the oval from (0,0) to (48,48).
 */
package cn.calvono.kuaisong.ui.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundOutlineProvider extends ViewOutlineProvider {

    private final int mSize;

    public RoundOutlineProvider(int size) {
        super();
        if (size < 0) {
            throw new IllegalArgumentException(
                    "size needs to be > 0. Actually was " + size);
        }
        mSize = size;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setOval(0, 0,  mSize,  mSize);
    }
}
