/*
 * Turns a MainNormalSectionItem into a JSON string for a greenDAO column and back, using a fresh
 * Gson on each call; a null on either side passes through as null without touching Gson.
 */
package com.hjq.demo.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.MainNormalSectionItem;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;

public class MainNormalSectionItemConverter implements PropertyConverter<MainNormalSectionItem, String> {


    @Override
    public MainNormalSectionItem convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            //转换成MainNormalSectionItem
            Gson gson = new Gson();
            // For this non-generic class the TypeToken yields the plain class type, and fromJson
            // builds a new item from the stored JSON.
            Type listType = new TypeToken<MainNormalSectionItem>(){}.getType();
            return gson.fromJson(databaseValue, listType);
        }
    }

    @Override
    public String convertToDatabaseValue(MainNormalSectionItem entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            //转换成String
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
