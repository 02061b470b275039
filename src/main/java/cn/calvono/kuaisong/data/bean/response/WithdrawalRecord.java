/*
 * Gson maps the withdrawal-list answer into three levels of objects: the outer WithdrawalRecord
 * holds the page wrapper, and that wrapper's data list holds one RecordDTO per withdrawal. No
 * class here has setters, so Gson fills the private fields by reflection and callers only read
 * them. JSON keys with no matching field, such as the page numbers, are skipped during parsing.
 */
package cn.calvono.kuaisong.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * data of Edelivery/withdraw_list: {withdraw_list: {current_page, last_page, data: [record]}};
 * status 0 pending, 1 paid, 2 refused; add_time in seconds.
 */
public class WithdrawalRecord {

    @SerializedName("withdraw_list")
    private WithdrawListDTO withdrawList;

    public WithdrawListDTO getWithdrawList() {
        return withdrawList;
    }

    public static class WithdrawListDTO {

        /**
         * Stays null when the answer has no data key, so callers must check it before iterating.
         */
        private List<RecordDTO> data;

        public List<RecordDTO> getData() {
            return data;
        }

        /**
         * Serializable, so a single record can be put into an Intent or Bundle extra.
         */
        public static class RecordDTO implements Serializable {

            private String money;
            @SerializedName("bank_name")
            private String bankName;
            @SerializedName("bank_sn")
            private String bankSn;
            private String note;
            private int status;
            /**
             * Seconds, not milliseconds: multiply by 1000 before building a Date, e.g. 1600000000
             * becomes 1600000000000 ms.
             */
            @SerializedName("add_time")
            private long addTime;
            /**
             * Kept as the raw server text, while addTime is parsed as a number.
             */
            @SerializedName("update_time")
            private String updateTime;

            public String getMoney() {
                return money;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankSn() {
                return bankSn;
            }

            public String getNote() {
                return note;
            }

            public int getStatus() {
                return status;
            }

            public long getAddTime() {
                return addTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
