/*
 * A ListView adapter lists riders from a delivery-list response, one row per rider, showing
 * number, name and mobile. Rows are inflated and bound once, then reused through the holder kept
 * in the row's tag.
 */
package cn.calvono.kuaisong.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.DeliveryList;

import java.util.List;

public class RiderListAdapter extends BaseAdapter {

    /**
     * The caller's list reference is used directly; every count and lookup reads it fresh.
     */
    private List<DeliveryList.DataBeanX.DeliveryListBean.DataBean> riders;

    public RiderListAdapter(List<DeliveryList.DataBeanX.DeliveryListBean.DataBean> list) {
        riders = list;
    }

    @Override
    public int getCount() {
        return riders.size();
    }

    @Override
    public Object getItem(int position) {
        return riders.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliveryList.DataBeanX.DeliveryListBean.DataBean rider = riders.get(position);
        RiderHolder riderHolder;
        // Only rows with no recycled view are inflated and bound; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rider, null);
            riderHolder = new RiderHolder(convertView);
            convertView.setTag(riderHolder);
        } else {
            riderHolder = (RiderHolder) convertView.getTag();
        }
        // Concatenating with an empty string makes the id a String, so setText treats it as text
        // rather than as a resource id if the id is numeric.
        riderHolder.riderNumber.setText("" + rider.getId());
        riderHolder.riderName.setText(rider.getName());
        riderHolder.riderPhone.setText(rider.getMobile());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class RiderHolder {

        TextView riderNumber;
        TextView riderName;
        TextView riderPhone;

        public RiderHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }
}
