/*
 * Strips trailing zeros from decimal text.
 */
package com.dalrania.securityenterprise.utils;

import java.math.BigDecimal;

/**
 * Number text without trailing zeros: "-1.0" gives "-1", "2.50" gives "2.5".
 */
public class NumberUtil {

    public static String moneyNoZero(String number) {
        try {
            // toPlainString keeps "100" as "100" rather than "1E+2". Text that BigDecimal rejects,
            // such as "abc", comes back unchanged.
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
