/*
 * Holds two lists of BuyInfoItemData, roof and vip, each with a plain getter and setter; both stay
 * null until they are set.
 */
package com.brinevia.geekacademy.model.entity;

import java.util.List;

public class BuyInfoData {

    private List<BuyInfoItemData> roof;
    private List<BuyInfoItemData> vip;

    public List<BuyInfoItemData> getRoof() {
        return roof;
    }

    public void setRoof(List<BuyInfoItemData> roof) {
        this.roof = roof;
    }

    public List<BuyInfoItemData> getVip() {
        return vip;
    }

    public void setVip(List<BuyInfoItemData> vip) {
        this.vip = vip;
    }
}
