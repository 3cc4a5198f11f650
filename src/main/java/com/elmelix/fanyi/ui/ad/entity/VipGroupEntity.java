package com.elmelix.fanyi.ui.ad.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the VIP plan list (api/app/user/group/), parsed whole: banner image tu1, the level
 * description texts ziduan1..ziduan4 (HTML) and the plans under "results".
 */
public class VipGroupEntity {

    private String tu1;
    private String ziduan1;
    private String ziduan2;
    private String ziduan3;
    private String ziduan4;
    private List<VipBean> results;

    public String getTu1() {
        return tu1;
    }

    public String getZiduan1() {
        return ziduan1;
    }

    public String getZiduan2() {
        return ziduan2;
    }

    public String getZiduan3() {
        return ziduan3;
    }

    public String getZiduan4() {
        return ziduan4;
    }

    public List<VipBean> getResults() {
        return results;
    }

    /**
     * One plan. Passed to the pay screen as the intent extra "data", hence Serializable. chose is
     * the card's selection state, kept by the screen only.
     */
    public static class VipBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String gid;
        private String name;
        private int dengji;
        private double jiage;
        private String zi1;
        private String zi2;
        private String zi3;
        private boolean chose;

        public String getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }

        public int getDengji() {
            return dengji;
        }

        public double getJiage() {
            return jiage;
        }

        public String getZi1() {
            return zi1;
        }

        public String getZi2() {
            return zi2;
        }

        public String getZi3() {
            return zi3;
        }

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }
    }
}
