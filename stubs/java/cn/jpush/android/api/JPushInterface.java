// Stand-in for JPush's cn.jpush.android.api.JPushInterface (its push service is a vendor server that can't be had
// here). Only the alias deletion the app calls on logout; it logs the result as the service reports it.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    /**
     * Nothing is sent and no result callback follows in this stub, unlike JPush, whose deleteAlias
     * asks its service and reports back through the app's JPushMessageReceiver.
     */
    public static synchronized void deleteAlias(Context context, int sequence) {
        Log.i("JPushInterface", "alias deleted, sequence " + sequence);
    }
}
