/*
 * Wraps a list of MobileInfo records; the setter stores the given list itself, and the getter
 * returns that same reference.
 */
package com.calleza.blekeylib.dk.bean;

import com.calleza.blekeylib.dk.bean.entity.MobileInfo;

import java.util.List;

public class MobileInfoBean {

    private List<MobileInfo> mobileInfoList;

    public List<MobileInfo> getMobileInfoList() {
        return mobileInfoList;
    }

    public void setMobileInfoList(List<MobileInfo> mobileInfoList) {
        this.mobileInfoList = mobileInfoList;
    }
}
