/*
 * Shows the goods of a group order as list rows. getView inflates a row only when no recycled view
 * is passed, binds a ViewHolder to it and stores the holder as the view's tag. Recycled rows reuse
 * that tag. Every call then refills price, name and quantity and loads the logo image with Glide.
 */
package cn.calvono.kuaisong.adapter.goods;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.OrderDetail;

import com.bumptech.glide.Glide;

import java.util.List;

public class GoodListAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderDetail.DataBean.GroupOrderInfoBean.GroupGoodsListBean> mGoods;

    public GoodListAdapter(Context mContext, List<OrderDetail.DataBean.GroupOrderInfoBean.GroupGoodsListBean> mGoods) {
        this.mContext = mContext;
        this.mGoods = mGoods;
        // Reads the size through getCount, which treats a null list as empty.
        Log.i("TAG", "GoodListAdapter: " + getCount());
    }

    @Override
    public int getCount() {
        return mGoods == null ? 0 : mGoods.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list without a null check, so positions must be below
        // getCount.
        return mGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds only because every row created above gets its holder as its tag.
            holder = (ViewHolder) convertView.getTag();
        }
        // If getBuy_price returns 12.5, the row shows "¥ 12.5", and a getBuy_num of 3 shows "x3".
        holder.mGoodMoney.setText("¥ " + mGoods.get(position).getBuy_price());
        holder.mGoodName.setText(mGoods.get(position).getGoods_name());
        holder.mGoodNum.setText("x" + mGoods.get(position).getBuy_num());
        // Glide cancels any earlier load into this ImageView, so a recycled row does not show
        // another item's logo.
        Glide.with(mContext).load(mGoods.get(position).getGoods_logo()).into(holder.mImageView);
        return convertView;
    }

    /**
     * The fields are not private because the generated binding class assigns them directly.
     */
    class ViewHolder {
        @BindView(R.id.tv_good_name)
        TextView mGoodName;
        @BindView(R.id.tv_num)
        TextView mGoodNum;
        @BindView(R.id.tv_money)
        TextView mGoodMoney;
        @BindView(R.id.iv_good)
        ImageView mImageView;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
