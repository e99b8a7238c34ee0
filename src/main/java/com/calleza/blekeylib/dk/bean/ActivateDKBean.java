/*
 * Holds a list of UserDkList records behind a getter and setter; the list stays null until
 * setUserDkList is called.
 */
package com.calleza.blekeylib.dk.bean;

import com.calleza.blekeylib.dk.bean.entity.UserDkList;

import java.util.List;

public class ActivateDKBean {

    private List<UserDkList> userDkList;

    public List<UserDkList> getUserDkList() {
        return userDkList;
    }

    public void setUserDkList(List<UserDkList> userDkList) {
        this.userDkList = userDkList;
    }
}
