package com.elmelix.fanyi.base;

/**
 * The common part of every backend reply: status 0 = ok, msg = the server's message.
 */
public class ResultEntity {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public String getError() {
        return msg;
    }
}
