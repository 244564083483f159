/*
 * Parses one JSON asset into a single Data object on first use and serves every pick list from it.
 * The synchronized data method reads the file once with Gson and caches the result in a static
 * field, so later calls from any getter reuse the same parsed object. Bank lists come back as new
 * lists, icon groups are flattened into a header row followed by item rows, and default settings
 * are deep-copied through a JSON round trip.
 */
package com.hjq.demo.other;

import android.content.Context;

import com.google.gson.Gson;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.BankItem;
import com.hjq.demo.entity.CategoryAddItem;
import com.hjq.demo.entity.CategoryAddMultipleItem;
import com.hjq.demo.entity.SettingBrushEntity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fixed pick lists shipped with the app in assets/bank_repository.json: debit and credit card
 * banks, the member codes that have an avatar drawable, the icon groups for new categories and
 * platforms, and the default brush-form settings.
 */
public final class BankRepository {

    private static final String ASSET = "bank_repository.json";

    /**
     * Null until the first successful data call; after that it holds the parsed file for the rest
     * of the process.
     */
    private static Data data;

    /**
     * Gson fills Group and Data by field name, so these names must match the JSON keys; a key that
     * does not match leaves its field null.
     */
    private static final class Group {
        String title;
        List<CategoryAddItem> items;
    }

    private static final class Data {
        List<BankItem> debitBanks;
        List<BankItem> creditBanks;
        List<String> memberCodes;
        List<Group> categoryIcons;
        List<Group> platformIcons;
        List<SettingBrushEntity> defaultSettings;
    }

    /**
     * Synchronized so that two threads calling at once cannot both parse the file. A failed read
     * throws IllegalStateException and leaves data null, so the next call tries the read again.
     */
    private static synchronized Data data(Context context) {
        if (data == null) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("missing asset " + ASSET, e);
            }
        }
        return data;
    }

    public static List<BankItem> getDebitCardBanks(Context context) {
        // Returns a new ArrayList, so callers can add or remove entries without touching the
        // cache; the BankItem objects inside are still shared.
        return new ArrayList<>(data(context).debitBanks);
    }

    public static List<BankItem> getCreditCardBanks(Context context) {
        return new ArrayList<>(data(context).creditBanks);
    }

    /** Member codes with a drawable of the same (lower-cased) name. */
    public static List<String> getSupportedCodes() {
        // Returns the cached list itself, not a copy, so a caller that changes it changes it for
        // every later caller.
        return data(MyApplication.getAppContext()).memberCodes;
    }

    public static List<CategoryAddMultipleItem> getCategoryItems(Context context) {
        return toItems(data(context).categoryIcons);
    }

    public static List<CategoryAddMultipleItem> getPlatformItems(Context context) {
        return toItems(data(context).platformIcons);
    }

    /** A fresh copy each call, since callers change the entries before saving them. */
    public static List<SettingBrushEntity> getDefaultSettingList() {
        Gson gson = new Gson();
        List<SettingBrushEntity> list = new ArrayList<>();
        for (SettingBrushEntity entity : data(MyApplication.getAppContext()).defaultSettings) {
            // Writing each entry to JSON and parsing it back gives every caller its own objects,
            // so edits do not reach the cached defaults.
            list.add(gson.fromJson(gson.toJson(entity), SettingBrushEntity.class));
        }
        return list;
    }

    private static List<CategoryAddMultipleItem> toItems(List<Group> groups) {
        List<CategoryAddMultipleItem> list = new ArrayList<>();
        for (Group group : groups) {
            // Example: groups A with two icons and B with one give five rows: header A, item,
            // item, header B, item. Each row carries the span size constant for its kind.
            list.add(new CategoryAddMultipleItem(CategoryAddMultipleItem.HEADER, CategoryAddMultipleItem.SPAN_SIZE_HEADER, group.title));
            for (CategoryAddItem item : group.items) {
                list.add(new CategoryAddMultipleItem(CategoryAddMultipleItem.ITEM, CategoryAddMultipleItem.SPAN_SIZE_ITEM, item));
            }
        }
        return list;
    }
}
