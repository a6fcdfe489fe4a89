/*
 * Treats null, or an object whose toString is only whitespace, as blank.
 */
package com.vm.util;

public final class StringUtil {

    public static boolean isBlank(Object obj) {
        return obj == null || obj.toString().trim().length() == 0;
    }

}
