package cn.calvono.kuaisong.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * One day of EdeliveryWithdraw/orderTongji: {date_unix (the day's midnight, seconds),
 * done_order_count}; selected is the date strip's choice, not part of the JSON.
 */
public class IncomeDate {

    @SerializedName("date_unix")
    private long dateUnix;
    @SerializedName("done_order_count")
    private int doneOrderCount;
    /**
     * Gson skips transient fields in both directions, so this is false after every parse.
     */
    private transient boolean selected;

    public long getDateUnix() {
        return dateUnix;
    }

    public int getDoneOrderCount() {
        return doneOrderCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
