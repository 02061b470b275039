/*
 * A ListView adapter shows withdrawal records: amount, submit time and a status line whose text
 * and color depend on the record's status code. Rows are reused through a holder kept in the row's
 * tag. When a listener is set, tapping a row passes the record and its position back to the
 * caller.
 */
package cn.calvono.kuaisong.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.WithdrawalRecord;

import com.cg.baseproject.utils.DateUtils;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseAdapter {

    private List<WithdrawalRecord.WithdrawListDTO.RecordDTO> recordList;
    private OnItemClickListener onItemClickListener;

    /**
     * Stores the caller's list by reference; getCount() and getView() always read it directly.
     */
    public WithdrawalRecordAdapter(List<WithdrawalRecord.WithdrawListDTO.RecordDTO> list) {
        recordList = list;
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawalRecord.WithdrawListDTO.RecordDTO recordDTO = recordList.get(position);
        RecordHolder recordHolder;
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the row, which the ListView does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawal_record,
                    parent, false);
            recordHolder = new RecordHolder(convertView);
            convertView.setTag(recordHolder);
        } else {
            recordHolder = (RecordHolder) convertView.getTag();
        }
        Resources resources = parent.getContext().getResources();
        // Status 1 shows the transfer-success text in green. Status 2 shows the record's own note
        // in red. Status 0 shows the platform-processing text in red.
        switch (recordDTO.getStatus()) {
            case 1:
                recordHolder.describe.setTextColor(resources.getColor(R.color.green));
                recordHolder.describe.setText(R.string.prompt_transfer_successful);
                break;
            case 2:
                recordHolder.describe.setTextColor(resources.getColor(R.color.red));
                recordHolder.describe.setText(recordDTO.getNote());
                break;
            case 0:
                recordHolder.describe.setTextColor(resources.getColor(R.color.red));
                recordHolder.describe.setText(R.string.prompt_platform_processing);
                break;
        }
        recordHolder.money.setText(recordDTO.getMoney());
        // addTime is treated as seconds and multiplied by 1000L into milliseconds before
        // formatting.
        recordHolder.time.setText(DateUtils.getTime(recordDTO.getAddTime() * 1000L));
        // The listener is attached anew on every getView(), so a recycled row always reports the
        // record and position it currently shows.
        if (onItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(recordDTO, position);
                }
            });
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class RecordHolder {

        TextView money;
        TextView type;
        TextView describe;
        TextView time;

        public RecordHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped record object along with its list position.
     */
    public interface OnItemClickListener {
        void onItemClick(WithdrawalRecord.WithdrawListDTO.RecordDTO withdrawList, int position);
    }
}
