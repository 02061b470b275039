/*
 * Each entry keeps its amount as a string, so it is shown as sent and any sum needs parsing first.
 */
package cn.calvono.kuaisong.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data of Euser/commission_list: one page of a day's delivered orders,
 * {commission_list: [{detail, songda_time (seconds), commission}]}.
 */
public class IncomeDetail {

    /**
     * Null when the reply has no list.
     */
    @SerializedName("commission_list")
    private List<CommissionListDTO> commissionList;

    public List<CommissionListDTO> getCommissionList() {
        return commissionList;
    }

    public static class CommissionListDTO {

        private String detail;
        @SerializedName("songda_time")
        private long songdaTime;
        private String commission;

        public String getDetail() {
            return detail;
        }

        /**
         * Seconds, not milliseconds: multiply by 1000 before passing the value to Date or a
         * millisecond formatter.
         */
        public long getSongdaTime() {
            return songdaTime;
        }

        public String getCommission() {
            return commission;
        }
    }
}
