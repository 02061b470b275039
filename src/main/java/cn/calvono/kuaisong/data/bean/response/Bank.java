/*
 * Each entry of bankList carries a name and a logo. A key missing from the JSON leaves the
 * matching field null.
 */
package cn.calvono.kuaisong.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data of Econfig/bank_list: {bank_list: [{bank_name, bank_logo}]}.
 */
public class Bank {

    /**
     * Null when the reply has no bank_list key.
     */
    @SerializedName("bank_list")
    private List<DeliveryInfoDTO> bankList;

    public List<DeliveryInfoDTO> getBankList() {
        return bankList;
    }

    public static class DeliveryInfoDTO {

        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("bank_logo")
        private String bankLogo;

        public String getBankName() {
            return bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }
    }
}
