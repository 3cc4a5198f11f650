package com.elmelix.fanyi.ui.setting;

/**
 * Reply of the filing number request (api/app/beian/). Gson fills the fields from the reply's
 * top-level keys.
 */
public class BeianEntity {

    private int status;
    private String msg;
    private String beianhao;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBeianhao() {
        return beianhao;
    }

    public void setBeianhao(String beianhao) {
        this.beianhao = beianhao;
    }
}
