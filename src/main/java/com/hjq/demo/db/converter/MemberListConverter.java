/*
 * Stores a List of MemberEntity in one greenDAO string column as a JSON array and reads it back
 * with Gson; null maps to null in both directions, while an empty list becomes "[]".
 */
package com.hjq.demo.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.MemberEntity;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

public class MemberListConverter implements PropertyConverter<List<MemberEntity>, String> {


    @Override
    public List<MemberEntity> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            //转换成List<MemberEntity>
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type, so Gson builds MemberEntity
            // objects instead of untyped maps.
            Type listType = new TypeToken<List<MemberEntity>>(){}.getType();
            return gson.fromJson(databaseValue, listType);
        }
    }

    @Override
    public String convertToDatabaseValue(List<MemberEntity> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            //转换成String
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
