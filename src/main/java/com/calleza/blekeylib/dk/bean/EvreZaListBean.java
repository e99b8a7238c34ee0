package com.calleza.blekeylib.dk.bean;

import com.calleza.blekeylib.dk.bean.entity.TeldaRaList;

import java.util.List;

public class EvreZaListBean {

    /**
     * Null until set; getter and setter pass the same list reference, never a copy.
     */
    private List<TeldaRaList> teldaRaList;

    public List<TeldaRaList> getTeldaRaList() {
        return teldaRaList;
    }

    public void setTeldaRaList(List<TeldaRaList> teldaRaList) {
        this.teldaRaList = teldaRaList;
    }

}
