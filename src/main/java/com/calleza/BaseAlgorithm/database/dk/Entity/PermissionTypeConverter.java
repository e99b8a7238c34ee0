/*
 * Lets Room store a list of Permission objects in one text column by turning it into JSON and back
 * with a single shared Gson instance; a null column reads back as an empty list.
 */
package com.calleza.BaseAlgorithm.database.dk.Entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import com.calleza.blekeylib.dk.bean.entity.Permission;
import java.util.Collections;
import java.util.List;

public class PermissionTypeConverter {
    public Gson gson = new Gson();

    @TypeConverter
    public String someObjectListToString(List<Permission> someObjects) {
        return gson.toJson(someObjects);
    }

    @TypeConverter
    public List<Permission> stringTOSomeObjectList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Permission objects rather than generic maps.
        Type listType = new TypeToken<List<Permission>>() {}.getType();

        return gson.fromJson(data, listType);
    }

}
