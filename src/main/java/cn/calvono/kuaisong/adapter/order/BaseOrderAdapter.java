/*
 * Order-list adapters share this base, which adds an abstract clear method.
 */
package cn.calvono.kuaisong.adapter.order;

import android.widget.BaseAdapter;

public abstract class BaseOrderAdapter extends BaseAdapter {
    public abstract void clear();
}
