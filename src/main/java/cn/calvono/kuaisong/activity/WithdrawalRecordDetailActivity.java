/*
 * Shows one withdrawal record as a three-step timeline: submission time, processing, and arrival.
 * initViews reads the record from the RECORD_INFO_KEY extra, writes the amount and bank line, then
 * colours the timeline according to the record's status. Each status method sets the same top,
 * centre and bottom views in green, grey, red or black, with success or error icons. The colour
 * fields are resolved inside setRecordState before the status method runs, so the status methods
 * depend on being called from there.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.WithdrawalRecord;

import com.cg.baseproject.utils.DateUtils;

public class WithdrawalRecordDetailActivity extends BaseNormalActivity {

    /**
     * This is the extra key the list screen uses to pass the selected record.
     */
    public static final String RECORD_INFO_KEY = "record_info";
    TextView recordMoney;
    TextView recordBank;
    View topLine;
    View topPoint;
    TextView topTime;
    View centerTopLine;
    View centerPoint;
    View centerBottomLine;
    TextView centerInfo;
    ImageView centerIcon;
    View bottomPoint;
    TextView bottomTime;
    TextView bottomInfo;
    ImageView bottomIcon;

    private WithdrawalRecord.WithdrawListDTO.RecordDTO recordDTO;
    int red;
    int black;
    /**
     * These colours are zero until setRecordState loads them from resources.
     */
    int green;
    int grey;




    @Override
    protected void initViews() {
        super.initViews();
        // The record is read in initViews, so initData has nothing left to do for this screen.
        recordDTO = (WithdrawalRecord.WithdrawListDTO.RecordDTO) getIntent().getSerializableExtra(RECORD_INFO_KEY);
        setRecordInfo();
        setRecordState();
    }


    private void setRecordInfo() {
        String bankSN = "";
        // Only the last four characters of the card number are shown. A missing card number, or
        // one of four characters or fewer, leaves the parentheses empty.
        if(recordDTO != null && recordDTO.getBankSn() != null && recordDTO.getBankSn().length() > 4){
            bankSN = recordDTO.getBankSn().substring(recordDTO.getBankSn().length() - 4);
        }
        recordBank.setText("提现-到" + recordDTO.getBankName() + "("+bankSN+")");
        recordMoney.setText(recordDTO.getMoney());
    }

    private void recordStateProcess() {
        // For a record still being processed, the submission step and the centre step are green
        // with a success icon. The arrival step is grey, with its time and icon hidden.
        topLine.setBackgroundColor(green);
        topPoint.setBackgroundResource(R.drawable.timelline_dot_green);
        centerInfo.setTextColor(green);
        centerTopLine.setBackgroundColor(green);
        centerPoint.setBackgroundResource(R.drawable.timelline_dot_green);
        centerBottomLine.setBackgroundColor(grey);
        centerIcon.setVisibility(View.VISIBLE);
        centerIcon.setImageResource(R.drawable.ic_success);

        bottomTime.setBackgroundColor(grey);
        bottomPoint.setBackgroundResource(R.drawable.timelline_dot_grey);
        bottomInfo.setText(getResources().getString(R.string.name_arrival));
        bottomInfo.setTextColor(grey);
        bottomTime.setVisibility(View.GONE);
        bottomIcon.setVisibility(View.GONE);
    }

    private void recordStateSuccess() {
        // For a successful record, all three steps are green. The arrival step shows the update
        // time and a success icon, and the centre icon is hidden.
        topLine.setBackgroundColor(green);
        topPoint.setBackgroundResource(R.drawable.timelline_dot_green);
        centerInfo.setTextColor(black);
        centerTopLine.setBackgroundColor(green);
        centerPoint.setBackgroundResource(R.drawable.timelline_dot_green);
        centerBottomLine.setBackgroundColor(green);
        centerIcon.setVisibility(View.GONE);

        bottomPoint.setBackgroundResource(R.drawable.timelline_dot_green);
        bottomInfo.setText(getResources().getString(R.string.name_arrival));
        bottomInfo.setTextColor(green);
        bottomTime.setText(recordDTO.getUpdateTime());
        bottomTime.setVisibility(View.VISIBLE);
        bottomTime.setTextColor(green);
        bottomIcon.setImageResource(R.drawable.ic_success);
        bottomIcon.setVisibility(View.VISIBLE);
    }

    private void recordStateFail() {
        // For a failed record, the timeline is red. The arrival step shows the record's note as
        // the failure reason, along with the update time and an error icon.
        topLine.setBackgroundColor(red);
        topPoint.setBackgroundResource(R.drawable.timelline_dot_red);
        centerInfo.setTextColor(black);
        centerTopLine.setBackgroundColor(red);
        centerPoint.setBackgroundResource(R.drawable.timelline_dot_red);
        centerBottomLine.setBackgroundColor(red);
        bottomIcon.setVisibility(View.GONE);

        bottomPoint.setBackgroundResource(R.drawable.timelline_dot_red);
        bottomInfo.setText("转账失败【原因：" + recordDTO.getNote() + "】");
        bottomInfo.setTextColor(red);
        bottomTime.setText(recordDTO.getUpdateTime());
        bottomTime.setVisibility(View.VISIBLE);
        bottomTime.setTextColor(red);
        bottomIcon.setImageResource(R.drawable.ic_error);
        bottomIcon.setVisibility(View.VISIBLE);
    }

    //状态 0处理中，1成功，2失败
    private void setRecordState() {
        // The add time is multiplied by 1000 before DateUtils formats it as the submission time.
        topTime.setText(DateUtils.getTime(recordDTO.getAddTime() * 1000));
        green = getResources().getColor(R.color.green);
        grey = getResources().getColor(R.color.grey);
        red = getResources().getColor(R.color.red);
        black = getResources().getColor(R.color.black);
        // A status other than 0, 1 or 2 matches no case, so the timeline keeps the colours and
        // texts from the layout.
        switch (recordDTO.getStatus()) {
            case 0:
                recordStateProcess();
                break;
            case 1:
                recordStateSuccess();
                break;
            case 2:
                recordStateFail();
                break;
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_withdrawal_record_detail;
    }

    @Override
    protected void initData() {

    }
}
