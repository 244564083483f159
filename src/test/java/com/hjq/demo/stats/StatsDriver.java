package com.hjq.demo.stats;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.User;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the statistics tests share: a logged-in user at home, the records they keep, the views they tap. */
abstract class StatsDriver extends AppDriver {

    /** The logged-in user's current book (as the server has it). */
    static AccountBookItem book;

    /**
     * A new user with one cash book, logged in, at home. (Until the login driver lands on main: the
     * first run, then the login state the login screen stores.)
     */
    static HomeActivity loginToHome(boolean normalBook) {
        HomeActivity home = firstRunToHome(normalBook);
        JsonObject fields = new JsonObject();
        fields.addProperty("account", "stats" + System.nanoTime());
        JsonObject user = server.store.createUser(fields);
        long userId = user.get("id").getAsLong();
        JsonObject b = new JsonObject();
        b.addProperty("name", normalBook ? "日常账本" : "网赚账本");
        b.addProperty("typeId", normalBook ? 1 : 2);
        b.addProperty("typeCode", normalBook ? "RCZB" : "WZZB");
        b.addProperty("isDefault", 1);
        book = new Gson().fromJson(server.store.addCashbook(userId, b), AccountBookItem.class);
        CashbookUserCache cache = CashbookUserCache.getInstance();
        cache.setToken("Bearer " + server.store.issueToken(userId));
        cache.setLogin(true);
        cache.setUser(new Gson().fromJson(user, User.class));
        cache.setCurrentCashbook(book);
        return home;
    }

    static long time(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 10, 30);
        return c.getTimeInMillis();
    }

    /** A normal record ("income"/"pay") of the current book, kept the way the record screen sends it. */
    static MainNormalSectionItem cash(String type, String code, String name, String amount, long when) {
        MainNormalSectionItem item = new MainNormalSectionItem();
        item.setCashbookId(book.getId());
        item.setCashbookTypeCode(book.getTypeCode());
        item.setCategoryType(type);
        item.setCategoryCode(code);
        item.setCategoryCodeName(name);
        item.setImgCode(code);
        item.setAmount(amount);
        item.setEventDate(when);
        item.setRecordType(0);
        return keep("cashRecords", item);
    }

    static MainNormalSectionItem keep(String table, MainNormalSectionItem item) {
        server.store.table(table).insert(new Gson().toJsonTree(item).getAsJsonObject());
        return item;
    }

    /** The clickable title views of a MagicIndicator, in order. */
    static List<View> titles(View indicator) {
        List<View> out = new ArrayList<>();
        collectClickable(indicator, out);
        return out;
    }

    private static void collectClickable(View view, List<View> out) {
        if (view.hasOnClickListeners()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectClickable(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
