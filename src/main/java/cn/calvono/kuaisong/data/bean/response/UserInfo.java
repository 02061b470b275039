/*
 * Holds the rider's profile. Both classes implement Serializable, so the whole object can travel
 * in an Intent extra. The setters let a screen change the local copy after the server accepts a
 * change, as the settings screen does for the region, and then pass the changed object on.
 */
package cn.calvono.kuaisong.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * data of Euser/detail: {today_commission, delivery_info: the rider, with the balance (commission),
 * the bound card (bank_status 1) and the region}. Passed between screens as the "user_info" extra.
 */
public class UserInfo implements Serializable {

    /**
     * Read as a double, while the commission balance below is a string.
     */
    @SerializedName("today_commission")
    private double todayCommission;
    @SerializedName("delivery_info")
    private DeliveryInfoDTO deliveryInfo;

    public double getTodayCommission() {
        return todayCommission;
    }

    public DeliveryInfoDTO getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * Must stay Serializable along with every field type, or passing UserInfo as an extra fails at
     * runtime.
     */
    public static class DeliveryInfoDTO implements Serializable {

        private String name;
        private String avatar;
        /**
         * role and online are int codes from the server; online has a setter, so a screen can
         * change it locally.
         */
        private int role;
        private int online;
        /**
         * The balance is kept as a string as sent; parse it before comparing or subtracting.
         */
        private String commission;
        /**
         * This field and the four bank fields below it all have setters, so the card data can be
         * updated locally without a new detail request.
         */
        @SerializedName("bank_status")
        private int bankStatus;
        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("bank_sn")
        private String bankSn;
        @SerializedName("bank_realname")
        private String bankRealname;
        @SerializedName("bank_branch")
        private String bankBranch;
        /**
         * Region parts may be null; SettingActivity treats null as empty when joining them for
         * display.
         */
        private String province;
        private String city;
        private String area;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRole() {
            return role;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public int getBankStatus() {
            return bankStatus;
        }

        public void setBankStatus(int bankStatus) {
            this.bankStatus = bankStatus;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankSn() {
            return bankSn;
        }

        public void setBankSn(String bankSn) {
            this.bankSn = bankSn;
        }

        public String getBankRealname() {
            return bankRealname;
        }

        public void setBankRealname(String bankRealname) {
            this.bankRealname = bankRealname;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
