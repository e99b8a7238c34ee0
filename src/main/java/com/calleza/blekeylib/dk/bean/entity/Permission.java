/*
 * Describes one permission entry (a type code, a mask, a description and a chosen flag) and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the four fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together.
 */
package com.calleza.blekeylib.dk.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Permission implements Parcelable {

    private int permissionType;
    private String permissionMask;
    private String permissionDescription;
    private boolean isChoice;


    /**
     * Leaves the type at 0, mask and description null, and isChoice false until the setters run.
     */
    public Permission() {
    }

    public int getPermissionType() {
        return permissionType;
    }

    public String getPermissionMask() {
        return permissionMask;
    }

    public String getPermissionDescription() {
        return permissionDescription;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setPermissionMask(String permissionMask) {
        this.permissionMask = permissionMask;
    }

    public void setPermissionDescription(String permissionDescription) {
        this.permissionDescription = permissionDescription;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the four fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permissionType);
        dest.writeString(permissionMask);
        dest.writeString(permissionDescription);
        // The boolean is sent as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isChoice ? 1 : 0));
    }

    public Permission(Parcel in) {
        permissionType = in.readInt();
        permissionMask = in.readString();
        permissionDescription = in.readString();
        isChoice = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Permission> CREATOR = new Parcelable.Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };
}
