/*
 * A ListView adapter shows one row per commission entry, with a delivery description, delivery
 * time and earned amount. Rows follow the holder pattern: a new row is inflated and bound once,
 * then its holder rides in the view's tag for reuse.
 */
package cn.calvono.kuaisong.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.IncomeDetail;

import com.cg.baseproject.utils.DateUtils;

import java.util.List;

public class IncomeDetailListAdapter extends BaseAdapter {

    private List<IncomeDetail.CommissionListDTO> commissionList;

    /**
     * The list is kept by reference, so its size at getCount() time decides how many rows the list
     * shows.
     */
    public IncomeDetailListAdapter(List<IncomeDetail.CommissionListDTO> list) {
        commissionList = list;
    }

    @Override
    public int getCount() {
        return commissionList.size();
    }

    @Override
    public Object getItem(int position) {
        return commissionList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeDetail.CommissionListDTO info = commissionList.get(position);

        DetailHolder detailHolder;
        // A null convertView means no row is free to recycle; otherwise the tag set here gives
        // back the bound holder without another lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_detail, null);
            detailHolder = new DetailHolder(convertView);
            convertView.setTag(detailHolder);
        } else {
            detailHolder = (DetailHolder) convertView.getTag();
        }
        detailHolder.incomeDescribe.setText("送至  " + info.getDetail());
        // The delivery time is treated as seconds and turned into milliseconds with a long
        // multiply, then shown as month, day and hour:minute.
        detailHolder.incomeDate.setText(DateUtils.formatTime(info.getSongdaTime() * 1000L, "MM月dd日 HH:mm"));
        // Amounts always get a leading plus sign because every entry is income.
        detailHolder.incomeMoney.setText("+" + info.getCommission());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when the list changes.
        return position;
    }

    class DetailHolder {

        TextView incomeDescribe;
        TextView incomeDate;
        TextView incomeMoney;

        public DetailHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }
}
