/*
 * Wraps a list of TeldaRaListEntity records; the getter returns the same list reference the setter
 * stored, or null before any set.
 */
package com.calleza.blekeylib.dk.bean;

import com.calleza.BaseAlgorithm.database.dk.Entity.TeldaRaListEntity;

import java.util.List;

public class EvreZaListBean {

    private List<TeldaRaListEntity> teldaRaList;

    public List<TeldaRaListEntity> getTeldaRaList() {
        return teldaRaList;
    }

    public void setTeldaRaList(List<TeldaRaListEntity> teldaRaList) {
        this.teldaRaList = teldaRaList;
    }

}
