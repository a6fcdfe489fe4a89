/*
 * Formats a double to at most two decimals by rounding its magnitude to hundredths and splitting
 * it into whole and fractional parts. For example, 2.0625 rounds to 206 and gives "2.06", while a
 * zero fraction is not padded, so 3.0 gives "3.0".
 */
package com.vm.util;

public final class NumberFormatter {

    public static String formatDouble(double num) {
        int precision = 2;
        int fac = (int) Math.pow(10, precision);
        int abs = (int) Math.round(Math.abs(num) * fac);
        int whole = abs / fac;
        String result = whole + ".";
        String fraction = String.valueOf(abs % fac);
        if (fraction.length() < precision && !"0".equals(fraction)) {
            char[] formatChars = new char[(precision - fraction.length())];
            for (int i = 0; i < formatChars.length; i++) {
                formatChars[i] = '0';
            }
            fraction = new String(formatChars) + fraction;
        }
        result += fraction;
        // The sign is taken from the original value, so -0.001 gives "-0.0".
        if (num < 0.0d) {
            return "-" + result;
        }
        return result;
    }
}
