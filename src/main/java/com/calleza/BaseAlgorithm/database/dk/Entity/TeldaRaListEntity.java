/*
 * Room entity whose fields map one-to-one onto columns of a table named after the class. Room
 * reads and writes the private fields through the matching getters and setters. The primary key is
 * assigned by the database on insert. The permission list cannot be stored as a column directly,
 * so the field-level converter turns it into a JSON string on write and back into a list on read.
 */
package com.calleza.BaseAlgorithm.database.dk.Entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.calleza.blekeylib.dk.bean.entity.Permission;
import java.util.List;

@Entity
public class TeldaRaListEntity {

    /**
     * With autoGenerate, an id of 0 on insert tells Room to let SQLite assign the next row id;
     * afterwards the row is addressed by that value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Plain int column; no value range is enforced by this class, so any meaning of the codes
     * lives with the code that writes them.
     */
    @ColumnInfo(name = "changeStatus")
    private  int changeStatus;

    @ColumnInfo(name = "dkId")
    private String dkId;

    @ColumnInfo(name = "userId")
    private String userId;

    @ColumnInfo(name = "mobileId")
    private String mobileId;

    @ColumnInfo(name = "vin")
    private String vin;

    @ColumnInfo(name = "keyType")
    private int keyType;

    @ColumnInfo(name = "phoneNumber")
    private String phoneNumber;

    /**
     * The three time columns are kept as raw strings; nothing here parses or orders them, so
     * comparisons on them in queries are text comparisons.
     */
    @ColumnInfo(name = "requestTime")
    private String requestTime;

    @ColumnInfo(name = "startTime")
    private String startTime;

    @ColumnInfo(name = "endTime")
    private String endTime;

    @ColumnInfo(name = "times")
    private int times;

    @ColumnInfo(name = "status")
    private int status;

    /**
     * Stored as an int rather than a boolean, so readers must agree on which values count as set.
     */
    @ColumnInfo(name = "isDownLoaded")
    private int isDownLoaded;

    /**
     * Returns the list Room built through PermissionTypeConverter; a null column arrives as an
     * empty list, not null.
     */
    public List<Permission> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<Permission> permissionList) {
        this.permissionList = permissionList;
    }

    /**
     * Converter scoped to this field only; on write the list becomes Gson JSON text, and on read
     * the JSON is parsed back into Permission objects.
     */
    @TypeConverters(PermissionTypeConverter.class)
    private List<Permission> permissionList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDkId() {
        return dkId;
    }

    public void setDkId(String dkId) {
        this.dkId = dkId;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public int getIsDownLoaded() {
        return isDownLoaded;
    }

    public void setIsDownLoaded(int isDownLoaded) {
        this.isDownLoaded = isDownLoaded;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
