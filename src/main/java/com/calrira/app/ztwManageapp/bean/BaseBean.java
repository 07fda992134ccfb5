/*
 * Gson fills these fields from the reply's JSON. data stays a raw JsonElement so each caller can
 * parse the payload into its own type.
 */
package com.calrira.app.ztwManageapp.bean;

import com.google.gson.JsonElement;

/**
 * The server's reply envelope: a status (1 = success), a message and the payload.
 */
public class BaseBean {
    private int status;
    private String msg;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
