/*
 * A RecyclerView adapter shows one row per IncomeDate: the day's label, the number of completed
 * orders and a marker for the selected day. The caller owns the list and the selection flags.
 * Clicks hand back the IncomeDate object itself rather than a position, so the caller can update
 * the selection and then ask the adapter to refresh.
 */
package cn.calvono.kuaisong.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.IncomeDate;

import com.cg.baseproject.utils.DateUtils;

import java.util.List;

public class IncomeDateListAdapter extends RecyclerView.Adapter<IncomeDateListAdapter.IncomeDateHolder> {

    private List<IncomeDate> incomeDates;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list reference, so changes the caller makes appear after the adapter is
     * notified.
     */
    public IncomeDateListAdapter(List<IncomeDate> incomeDate) {
        incomeDates = incomeDate;
    }

    @Override
    public IncomeDateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_date,
                parent, false);
        return new IncomeDateHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IncomeDateHolder holder, int position) {
        IncomeDate incomeDate = incomeDates.get(position);
        // Treats the stored value as seconds and multiplies it by 1000L to get milliseconds as a
        // long. Rows for the current calendar day show the literal label instead of a formatted
        // date.
        if (DateUtils.isSameDay(incomeDate.getDateUnix() * 1000L, System.currentTimeMillis())) {
            holder.incomeDate.setText("今日");
        } else {
            // Other days show only month and day, so the same date in different years looks
            // identical.
            holder.incomeDate.setText(DateUtils.formatTime(incomeDate.getDateUnix() * 1000L,"MM-dd"));
        }
        // The completed-order count is followed by a unit character.
        holder.incomeCount.setText(incomeDate.getDoneOrderCount() + "单");
        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection look.
        if (incomeDate.isSelected()) {
            holder.selectPoint.setBackgroundResource(R.drawable.shape_background_fillet_red);
        } else {
            holder.selectPoint.setBackgroundResource(R.drawable.shape_background_fillet_white);
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolves the item at click time from the current adapter position, so the
                    // caller gets the object now at that row.
                    onItemClickListener.onItemClick(v, incomeDates.get(holder.getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return incomeDates.size();
    }

    class IncomeDateHolder extends RecyclerView.ViewHolder {

        TextView incomeDate;
        TextView incomeCount;
        TextView selectPoint;

        public IncomeDateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, IncomeDate incomeDate);
    }
}
