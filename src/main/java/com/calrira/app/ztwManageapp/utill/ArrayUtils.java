/*
 * Checks a permission-result array for all-granted.
 */
package com.calrira.app.ztwManageapp.utill;

public class ArrayUtils {

    /**
     * True when every entry is 0 (PackageManager.PERMISSION_GRANTED), so all permissions asked for
     * were granted. An empty array (a cancelled request) gives false.
     */
    public static boolean isAllZero(int[] values) {
        if (values == null || values.length == 0) {
            return false;
        }
        for (int value : values) {
            // Any other value, such as -1 (PERMISSION_DENIED), ends the check with false.
            if (value != 0) {
                return false;
            }
        }
        return true;
    }
}
