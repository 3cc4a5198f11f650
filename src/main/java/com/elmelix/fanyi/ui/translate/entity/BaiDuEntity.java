package com.elmelix.fanyi.ui.translate.entity;

import java.util.List;

/**
 * Reply of the Baidu translate API: {"from":..,"to":..,"trans_result":[{"src":..,"dst":..}]} on
 * success, {"error_code":"54001","error_msg":".."} on failure (trans_result is then null).
 */
public class BaiDuEntity {
    private String from;
    private String to;
    private List<TransResultBean> trans_result;
    private String error_code;
    private String error_msg;

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public static class TransResultBean {
        private String src;
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
