/*
 * Passes alias requests to JPush through a lazily created singleton. Only a delete request reaches
 * the push service; every other action is dropped.
 */
package com.calrira.app.ztwManageapp.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands alias actions to the push service. Only deleting the alias (on logout) is used.
 */
public class PushManager {
    public static final int ACTION_DELETE = 3;
    public static int sequence;
    private static PushManager instance;

    /**
     * handleAction never reads the alias text; only action and isAliasAction decide what happens.
     */
    public static class AliasMessage {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * The given sequence goes to JPush unchanged. A null message, or one not marked as an alias
     * action, does nothing.
     */
    public void handleAction(Context context, int sequence, AliasMessage message) {
        if (message == null || !message.isAliasAction) {
            return;
        }
        if (message.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }
}
