// Stand-in for JPush's cn.jpush.android.api.JPushInterface (its push service is a vendor server that can't be had
// here). The device's one alias is kept in memory; each alias operation logs its result as the service reports it.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static String alias;

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i(TAG, "alias set, sequence " + sequence + ", alias " + alias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.i(TAG, "alias deleted, sequence " + sequence);
    }

    public static synchronized void getAlias(Context context, int sequence) {
        Log.i(TAG, "alias got, sequence " + sequence + ", alias " + alias);
    }
}
