package cn.calvono.kuaisong.data.bean;

/**
 * Answer of the card check validateAndCacheCardInfo.json (not wrapped in code/msg): bank is a bank
 * code such as "ICBC", which CardUtils.getNameOfBank turns into a name.
 */
public class BankCheck {

    /**
     * Gson leaves absent keys at their defaults, so a missing validated reads as false and a
     * missing bank as null.
     */
    private boolean validated;
    private String bank;

    public boolean getValidated() {
        return validated;
    }

    public String getBank() {
        return bank;
    }
}
