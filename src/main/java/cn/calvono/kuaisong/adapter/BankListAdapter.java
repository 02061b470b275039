/*
 * A RecyclerView adapter lists the banks held in one Bank response, one row per entry, showing the
 * bank logo and name. Rows are inflated from a shared list-item layout, and their views are bound
 * in the holder. When a listener is set, clicks report the row view and its current adapter
 * position back to the caller.
 */
package cn.calvono.kuaisong.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.Bank;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankHolder> {

    /**
     * The list is read from this object on every call, so item count and binding always reflect
     * its current bank list.
     */
    private Bank bank;
    private OnItemClickListener onItemClickListener;

    public BankListAdapter(Bank bank) {
        this.bank = bank;
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_maininterface_item,
                parent, false);
        return new BankHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BankHolder holder, int position) {
        // The position indexes straight into the bank list and must stay below getItemCount().
        Bank.DeliveryInfoDTO info = bank.getBankList().get(position);
        // ImageLoader loads the logo URL asynchronously into the reused ImageView.
        ImageLoader.getInstance().displayImage(info.getBankLogo(), holder.icon);
        holder.name.setText(info.getBankName());
        // The listener is checked at bind time, so setting it after rows are bound only affects
        // rows bound later.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // inserts or removals since binding are accounted for; it can be
                    // RecyclerView.NO_POSITION if the row is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return bank.getBankList().size();
    }

    class BankHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public BankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int adapterPosition);
    }
}
