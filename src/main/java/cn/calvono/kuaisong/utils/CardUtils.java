/*
 * Validates bank card numbers by the Luhn check digit and looks up a bank name from a code.
 * checkBankCard splits off the last character, has getBankCardCheckCode compute the digit the Luhn
 * rule requires for the rest, and compares the two. getNameOfBank scans the static table, which
 * holds code and name alternately, so codes sit at even indexes with each name right after its
 * code. Both public methods are static and share only that table, which the shown code never
 * writes after initialisation.
 */
package cn.calvono.kuaisong.utils;

public class CardUtils {
    // bank code followed by bank name, pair by pair
    private static final String bankBin[] = {
            "SRCB", "\u6DF1\u5733\u519C\u6751\u5546\u4E1A\u94F6\u884C", "BGB",
            "\u5E7F\u897F\u5317\u90E8\u6E7E\u94F6\u884C", "SHRCB",
            "\u4E0A\u6D77\u519C\u6751\u5546\u4E1A\u94F6\u884C", "BJBANK",
            "\u5317\u4EAC\u94F6\u884C", "WHCCB", "\u5A01\u6D77\u5E02\u5546\u4E1A\u94F6\u884C",
            "BOZK", "\u5468\u53E3\u94F6\u884C", "KORLABANK",
            "\u5E93\u5C14\u52D2\u5E02\u5546\u4E1A\u94F6\u884C", "SPABANK",
            "\u5E73\u5B89\u94F6\u884C", "SDEB", "\u987A\u5FB7\u519C\u5546\u94F6\u884C",
            "HURCB", "\u6E56\u5317\u7701\u519C\u6751\u4FE1\u7528\u793E", "WRCB",
            "\u65E0\u9521\u519C\u6751\u5546\u4E1A\u94F6\u884C", "BOCY",
            "\u671D\u9633\u94F6\u884C", "CZBANK", "\u6D59\u5546\u94F6\u884C",
            "HDBANK", "\u90AF\u90F8\u94F6\u884C", "BOC", "\u4E2D\u56FD\u94F6\u884C",
            "BOD", "\u4E1C\u839E\u94F6\u884C", "CCB",
            "\u4E2D\u56FD\u5EFA\u8BBE\u94F6\u884C", "ZYCBANK",
            "\u9075\u4E49\u5E02\u5546\u4E1A\u94F6\u884C", "SXCB", "\u7ECD\u5174\u94F6\u884C",
            "GZRCU", "\u8D35\u5DDE\u7701\u519C\u6751\u4FE1\u7528\u793E", "ZJKCCB",
            "\u5F20\u5BB6\u53E3\u5E02\u5546\u4E1A\u94F6\u884C", "BOJZ", "\u9526\u5DDE\u94F6\u884C",
            "BOP", "\u5E73\u9876\u5C71\u94F6\u884C", "HKB", "\u6C49\u53E3\u94F6\u884C",
            "SPDB", "\u4E0A\u6D77\u6D66\u4E1C\u53D1\u5C55\u94F6\u884C", "NXRCU",
            "\u5B81\u590F\u9EC4\u6CB3\u519C\u6751\u5546\u4E1A\u94F6\u884C", "NYNB",
            "\u5E7F\u4E1C\u5357\u7CA4\u94F6\u884C", "GRCB", "\u5E7F\u5DDE\u519C\u5546\u94F6\u884C",
            "BOSZ", "\u82CF\u5DDE\u94F6\u884C", "HZCB", "\u676D\u5DDE\u94F6\u884C", "HSBK",
            "\u8861\u6C34\u94F6\u884C", "HBC", "\u6E56\u5317\u94F6\u884C", "JXBANK",
            "\u5609\u5174\u94F6\u884C", "HRXJB", "\u534E\u878D\u6E58\u6C5F\u94F6\u884C",
            "BODD", "\u4E39\u4E1C\u94F6\u884C", "AYCB", "\u5B89\u9633\u94F6\u884C",
            "EGBANK", "\u6052\u4E30\u94F6\u884C", "CDB",
            "\u56FD\u5BB6\u5F00\u53D1\u94F6\u884C", "TCRCB",
            "\u6C5F\u82CF\u592A\u4ED3\u519C\u6751\u5546\u4E1A\u94F6\u884C", "NJCB",
            "\u5357\u4EAC\u94F6\u884C", "ZZBANK", "\u90D1\u5DDE\u94F6\u884C", "DYCB",
            "\u5FB7\u9633\u5546\u4E1A\u94F6\u884C", "YBCCB", "\u5B9C\u5BBE\u5E02\u5546\u4E1A\u94F6\u884C",
            "SCRCU", "\u56DB\u5DDD\u7701\u519C\u6751\u4FE1\u7528", "KLB",
            "\u6606\u4ED1\u94F6\u884C", "LSBANK", "\u83B1\u5546\u94F6\u884C", "YDRCB",
            "\u5C27\u90FD\u519C\u5546\u884C", "CCQTGB", "\u91CD\u5E86\u4E09\u5CE1\u94F6\u884C",
            "FDB", "\u5BCC\u6EC7\u94F6\u884C", "JSRCU",
            "\u6C5F\u82CF\u7701\u519C\u6751\u4FE1\u7528\u8054\u5408\u793E", "JNBANK",
            "\u6D4E\u5B81\u94F6\u884C", "CMB", "\u62DB\u5546\u94F6\u884C", "JINCHB",
            "\u664B\u57CE\u94F6\u884CJCBANK", "FXCB", "\u961C\u65B0\u94F6\u884C", "WHRCB",
            "\u6B66\u6C49\u519C\u6751\u5546\u4E1A\u94F6\u884C", "HBYCBANK",
            "\u6E56\u5317\u94F6\u884C\u5B9C\u660C\u5206\u884C", "TZCB", "\u53F0\u5DDE\u94F6\u884C",
            "TACCB", "\u6CF0\u5B89\u5E02\u5546\u4E1A\u94F6\u884C", "XCYH",
            "\u8BB8\u660C\u94F6\u884C", "CEB", "\u4E2D\u56FD\u5149\u5927\u94F6\u884C",
            "NXBANK", "\u5B81\u590F\u94F6\u884C", "HSBANK", "\u5FBD\u5546\u94F6\u884C",
            "JJBANK", "\u4E5D\u6C5F\u94F6\u884C", "NHQS", "\u519C\u4FE1\u94F6\u6E05\u7B97\u4E2D\u5FC3",
            "MTBANK", "\u6D59\u6C5F\u6C11\u6CF0\u5546\u4E1A\u94F6\u884C", "LANGFB",
            "\u5ECA\u574A\u94F6\u884C", "ASCB", "\u978D\u5C71\u94F6\u884C", "KSRB",
            "\u6606\u5C71\u519C\u6751\u5546\u4E1A\u94F6\u884C", "YXCCB",
            "\u7389\u6EAA\u5E02\u5546\u4E1A\u94F6\u884C", "DLB", "\u5927\u8FDE\u94F6\u884C",
            "DRCBCL", "\u4E1C\u839E\u519C\u6751\u5546\u4E1A\u94F6\u884C", "GCB",
            "\u5E7F\u5DDE\u94F6\u884C", "NBBANK", "\u5B81\u6CE2\u94F6\u884C", "BOYK",
            "\u8425\u53E3\u94F6\u884C", "SXRCCU", "\u9655\u897F\u4FE1\u5408", "GLBANK",
            "\u6842\u6797\u94F6\u884C", "BOQH", "\u9752\u6D77\u94F6\u884C", "CDRCB",
            "\u6210\u90FD\u519C\u5546\u94F6\u884C", "QDCCB", "\u9752\u5C9B\u94F6\u884C",
            "HKBEA", "\u4E1C\u4E9A\u94F6\u884C", "HBHSBANK",
            "\u6E56\u5317\u94F6\u884C\u9EC4\u77F3\u5206\u884C", "WZCB", "\u6E29\u5DDE\u94F6\u884C",
            "TRCB", "\u5929\u6D25\u519C\u5546\u94F6\u884C", "QLBANK", "\u9F50\u9C81\u94F6\u884C",
            "GDRCC", "\u5E7F\u4E1C\u7701\u519C\u6751\u4FE1\u7528\u793E\u8054\u5408\u793E",
            "ZJTLCB", "\u6D59\u6C5F\u6CF0\u9686\u5546\u4E1A\u94F6\u884C", "GZB",
            "\u8D63\u5DDE\u94F6\u884C", "GYCB", "\u8D35\u9633\u5E02\u5546\u4E1A\u94F6\u884C",
            "CQBANK", "\u91CD\u5E86\u94F6\u884C", "DAQINGB", "\u9F99\u6C5F\u94F6\u884C",
            "CGNB", "\u5357\u5145\u5E02\u5546\u4E1A\u94F6\u884C", "SCCB",
            "\u4E09\u95E8\u5CE1\u94F6\u884C", "CSRCB", "\u5E38\u719F\u519C\u6751\u5546\u4E1A\u94F6\u884C",
            "SHBANK", "\u4E0A\u6D77\u94F6\u884C", "JLBANK", "\u5409\u6797\u94F6\u884C",
            "CZRCB", "\u5E38\u5DDE\u519C\u6751\u4FE1\u7528\u8054\u793E", "BANKWF",
            "\u6F4D\u574A\u94F6\u884C", "ZRCBANK", "\u5F20\u5BB6\u6E2F\u519C\u6751\u5546\u4E1A\u94F6\u884C",
            "FJHXBC", "\u798F\u5EFA\u6D77\u5CE1\u94F6\u884C", "ZJNX",
            "\u6D59\u6C5F\u7701\u519C\u6751\u4FE1\u7528\u793E\u8054\u5408\u793E", "LZYH",
            "\u5170\u5DDE\u94F6\u884C", "JSB", "\u664B\u5546\u94F6\u884C", "BOHAIB",
            "\u6E24\u6D77\u94F6\u884C", "CZCB", "\u6D59\u6C5F\u7A20\u5DDE\u5546\u4E1A\u94F6\u884C",
            "YQCCB", "\u9633\u6CC9\u94F6\u884C", "SJBANK", "\u76DB\u4EAC\u94F6\u884C",
            "XABANK", "\u897F\u5B89\u94F6\u884C", "BSB", "\u5305\u5546\u94F6\u884C",
            "JSBANK", "\u6C5F\u82CF\u94F6\u884C", "FSCB", "\u629A\u987A\u94F6\u884C", "HNRCU",
            "\u6CB3\u5357\u7701\u519C\u6751\u4FE1\u7528", "COMM", "\u4EA4\u901A\u94F6\u884C",
            "XTB", "\u90A2\u53F0\u94F6\u884C", "CITIC", "\u4E2D\u4FE1\u94F6\u884C",
            "HXBANK", "\u534E\u590F\u94F6\u884C", "HNRCC", "\u6E56\u5357\u7701\u519C\u6751\u4FE1\u7528\u793E",
            "DYCCB", "\u4E1C\u8425\u5E02\u5546\u4E1A\u94F6\u884C", "ORBANK",
            "\u9102\u5C14\u591A\u65AF\u94F6\u884C", "BJRCB", "\u5317\u4EAC\u519C\u6751\u5546\u4E1A\u94F6\u884C",
            "XYBANK", "\u4FE1\u9633\u94F6\u884C", "ZGCCB", "\u81EA\u8D21\u5E02\u5546\u4E1A\u94F6\u884C",
            "CDCB", "\u6210\u90FD\u94F6\u884C", "HANABANK", "\u97E9\u4E9A\u94F6\u884C", "CMBC",
            "\u4E2D\u56FD\u6C11\u751F\u94F6\u884C", "LYBANK", "\u6D1B\u9633\u94F6\u884C",
            "GDB", "\u5E7F\u4E1C\u53D1\u5C55\u94F6\u884C", "ZBCB", "\u9F50\u5546\u94F6\u884C",
            "CBKF", "\u5F00\u5C01\u5E02\u5546\u4E1A\u94F6\u884C", "H3CB",
            "\u5185\u8499\u53E4\u94F6\u884C", "CIB", "\u5174\u4E1A\u94F6\u884C", "CRCBANK",
            "\u91CD\u5E86\u519C\u6751\u5546\u4E1A\u94F6\u884C", "SZSBK", "\u77F3\u5634\u5C71\u94F6\u884C",
            "DZBANK", "\u5FB7\u5DDE\u94F6\u884C", "SRBANK", "\u4E0A\u9976\u94F6\u884C",
            "LSCCB", "\u4E50\u5C71\u5E02\u5546\u4E1A\u94F6\u884C", "JXRCU",
            "\u6C5F\u897F\u7701\u519C\u6751\u4FE1\u7528", "ICBC", "\u4E2D\u56FD\u5DE5\u5546\u94F6\u884C",
            "JZBANK", "\u664B\u4E2D\u5E02\u5546\u4E1A\u94F6\u884C", "HZCCB",
            "\u6E56\u5DDE\u5E02\u5546\u4E1A\u94F6\u884C", "NHB", "\u5357\u6D77\u519C\u6751\u4FE1\u7528\u8054\u793E",
            "XXBANK", "\u65B0\u4E61\u94F6\u884C", "JRCB", "\u6C5F\u82CF\u6C5F\u9634\u519C\u6751\u5546\u4E1A\u94F6\u884C",
            "YNRCC", "\u4E91\u5357\u7701\u519C\u6751\u4FE1\u7528\u793E", "ABC",
            "\u4E2D\u56FD\u519C\u4E1A\u94F6\u884C", "GXRCU", "\u5E7F\u897F\u7701\u519C\u6751\u4FE1\u7528",
            "PSBC", "\u4E2D\u56FD\u90AE\u653F\u50A8\u84C4\u94F6\u884C", "BZMD",
            "\u9A7B\u9A6C\u5E97\u94F6\u884C", "ARCU", "\u5B89\u5FBD\u7701\u519C\u6751\u4FE1\u7528\u793E",
            "GSRCU", "\u7518\u8083\u7701\u519C\u6751\u4FE1\u7528", "LYCB",
            "\u8FBD\u9633\u5E02\u5546\u4E1A\u94F6\u884C", "JLRCU", "\u5409\u6797\u519C\u4FE1",
            "URMQCCB", "\u4E4C\u9C81\u6728\u9F50\u5E02\u5546\u4E1A\u94F6\u884C", "XLBANK",
            "\u4E2D\u5C71\u5C0F\u6984\u6751\u9547\u94F6\u884C", "CSCB", "\u957F\u6C99\u94F6\u884C",
            "JHBANK", "\u91D1\u534E\u94F6\u884C", "BHB", "\u6CB3\u5317\u94F6\u884C", "NBYZ",
            "\u911E\u5DDE\u94F6\u884C", "LSBC", "\u4E34\u5546\u94F6\u884C", "BOCD",
            "\u627F\u5FB7\u94F6\u884C", "SDRCU", "\u5C71\u4E1C\u519C\u4FE1", "NCB",
            "\u5357\u660C\u94F6\u884C", "TCCB", "\u5929\u6D25\u94F6\u884C", "WJRCB",
            "\u5434\u6C5F\u519C\u5546\u94F6\u884C", "CBBQS",
            "\u57CE\u5E02\u5546\u4E1A\u94F6\u884C\u8D44\u91D1\u6E05\u7B97\u4E2D\u5FC3", "HBRCU",
            "\u6CB3\u5317\u7701\u519C\u6751\u4FE1\u7528\u793E" };

    /**
     * Returns true only when the final character equals the Luhn digit computed from all earlier
     * characters. A null id throws from length(), and an empty id throws from substring because
     * the end index becomes -1. A one-character id leaves an empty payload, which yields 'N' and
     * so false.
     */
    public static boolean checkBankCard(String bankCardId) {
        boolean cardValid = true;
        char bit = getBankCardCheckCode(bankCardId.substring(0,
                bankCardId.length() - 1));
        // Without this early return an id whose payload is not all digits but which ends in 'N',
        // such as "abN", would match the 'N' marker below and pass.
        if (bit == 'N') {
            return false;
        }
        // The comparison is character to character, so the last character must be the digit
        // character itself, not its numeric value.
        if (bankCardId.charAt(bankCardId.length() - 1) != bit) {
            cardValid = false;
        }
        return cardValid;
    }

    /**
     * Returns the Luhn check digit for the given digits as a character, or 'N' for null, blank or
     * any non-digit content; matches runs on the untrimmed value, so leading or trailing spaces
     * also give 'N'.
     */
    private static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null
                || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts positions from the right end of the payload; j = 0, the rightmost payload
        // digit, is doubled because the appended check digit will take the undoubled rightmost
        // slot of the full number.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Doubling gives at most 18; adding the two decimal digits folds it back to one
                // digit, e.g. 7 -> 14 -> 1 + 4 = 5 and 9 -> 18 -> 9.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // The check digit lifts the total to a multiple of ten. Example "45": 5 doubled is 10 ->
        // 1, plus 4 gives 5, so 10 - 5 = 5 and the full number is "455". A sum already ending in 0
        // takes the first branch and gives '0' rather than 10.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    /**
     * Linear, exact and case-sensitive lookup of the name paired with a code; a null code throws
     * on the equals call.
     */
    public static String getNameOfBank(String bankCode) {
        // the table holds 165 code/name pairs, so this visits each code once
        for (int i = 0, j = 0; i < bankBin.length - 165; i++, j++) {
            if (bankCode.equals(bankBin[i + j])) {
                // The name is stored in the slot directly after its code.
                return bankBin[i + j + 1];
            }
        }
        // An empty string, not null, signals that no code matched.
        return "";
    }
}
