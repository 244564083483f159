package com.hjq.demo.stats;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.recycle.RecycleDriver;
import com.hjq.demo.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the statistics tests share: a logged-in user at home, the records they keep, the views they tap. */
abstract class StatsDriver extends AppDriver {

    /** The logged-in user's current book (as the server has it). */
    static AccountBookItem book;

    /** This year and month (1-12), as at the login. */
    static int year, month;

    /**
     * A new account user logged in through the app's login screen, at home, with the default cash book
     * the login made: a normal book, or a brush book when the first run chose one.
     */
    static HomeActivity loginToHome(boolean normalBook) {
        HomeActivity home = RecycleDriver.newAccountToHome("stats", normalBook);
        settle(500);
        book = CashbookUserCache.getInstance().getCurrentCashbook();
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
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
        MainNormalSectionItem item = record(2, when, null, null, null, null);
        item.setCategoryType(type);
        item.setCategoryCode(code);
        item.setCategoryCodeName(name);
        item.setImgCode(code);
        item.setAmount(amount);
        return keep(item);
    }

    /** A brush task record of the current book: platform, principal, commission, red packet, settled flags. */
    static MainNormalSectionItem task(String platform, String platformName, String principal, String commission,
                                      String redPacket, boolean principalBack, boolean commissionBack, long when) {
        return task(platform, platformName, principal, commission, redPacket, principalBack, commissionBack, when, null, null);
    }

    /** The same with the platform account the order was made under. */
    static MainNormalSectionItem task(String platform, String platformName, String principal, String commission,
                                      String redPacket, boolean principalBack, boolean commissionBack, long when,
                                      Long accountId, String account) {
        MainNormalSectionItem item = record(1, when, platform, platformName, accountId, account);
        item.setImgCode(platform);
        item.setPrincipal(principal);
        item.setCommission(commission);
        item.setRedPacket(redPacket);
        item.setIsClearPrincipal(principalBack ? 1 : 0);
        item.setIsClearCommission(commissionBack ? 1 : 0);
        item.setState(1);
        return keep(item);
    }

    /** A withdrawal of the current book: status 1 waiting, 2 arrived. */
    static MainNormalSectionItem withdraw(String platform, String platformName, String asset, String amount, int status, long when) {
        return withdraw(platform, platformName, asset, amount, status, when, null, null);
    }

    static MainNormalSectionItem withdraw(String platform, String platformName, String asset, String amount, int status, long when,
                                          Long accountId, String account) {
        MainNormalSectionItem item = record(3, when, platform, platformName, accountId, account);
        item.setAssetAccountName(asset);
        item.setAmount(amount);
        item.setStatus(status);
        return keep(item);
    }

    /** A record of the current book (1 task, 2 cash, 3 withdrawal) on that day, with its platform and platform account. */
    private static MainNormalSectionItem record(int recordType, long when, String platform, String platformName,
                                                Long accountId, String account) {
        MainNormalSectionItem item = new MainNormalSectionItem();
        item.setCashbookId(book.getId());
        item.setCashbookTypeCode(book.getTypeCode());
        item.setRecordType(recordType);
        item.setEventDate(when);
        item.setPlatformCode(platform);
        item.setPlatformName(platformName);
        item.setPlatformAccountId(accountId);
        item.setPlatformAccountCode(account);
        return item;
    }

    /** A system pay category of normal books (operator data, as the category routes keep them), once. */
    static void systemPayCategory(String code, String name) {
        com.google.gson.JsonObject c = new com.google.gson.JsonObject();
        for (String[] f : new String[][]{{"cashbookTypeCode", "RCZB"}, {"type", "pay"}, {"parentCode", "SYS"}, {"code", code},
                {"name", name}, {"imgCode", code}}) c.addProperty(f[0], f[1]);
        c.addProperty("userId", 0);
        c.addProperty("isCommon", 0);
        c.addProperty("state", 1);
        if (server.store.table("categories").first(x -> code.equals(x.get("code").getAsString())) == null) {
            server.store.table("categories").insert(c);
        }
    }

    /** From home's budget link: the book's month budget and one category's budget, saved on the budget screen. */
    static void budget(HomeActivity home, String bookBudget, String categoryName, String categoryBudget) {
        click(home, R.id.ll_fragment_main_part_budget_click);
        com.hjq.demo.common.MyActivity screen = follow();
        RecyclerView categories = screen.findViewById(R.id.rv_category_budget);
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        layout(categories);
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            categories.scrollToPosition(i);
            settle(50);
            View row = categories.findViewHolderForAdapterPosition(i).itemView;
            if (categoryName.contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_item_cashbook_category)).getText())) {
                ((android.widget.EditText) row.findViewById(R.id.et_item_cashbook_category)).setText(categoryBudget);
            }
        }
        ((android.widget.EditText) screen.findViewById(R.id.et_month_budget)).setText(bookBudget);
        screen.getTitleBar().getRightView().performClick();
        waitFor(screen::isFinishing);
    }

    /** Kept on the server the way the records area keeps a user's live record (its table per kind, userId, state 1). */
    static MainNormalSectionItem keep(MainNormalSectionItem item) {
        String table = item.getRecordType() == 2 ? "cashRecords" : item.getRecordType() == 1 ? "taskRecords" : "withdrawRecords";
        com.google.gson.JsonObject row = new Gson().toJsonTree(item).getAsJsonObject();
        row.addProperty("userId", CashbookUserCache.getInstance().getUser().getId());
        row.addProperty("state", 1);
        server.store.table(table).insert(row);
        return item;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(finished);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        settle(300);
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** From home: the book's record details, then their charts. */
    static com.hjq.demo.ui.activity.RecordDetailChartActivity openCharts(HomeActivity home) {
        click(home, R.id.ll_fragment_main_more_detail);
        Activity detail = follow();
        click(detail, R.id.rl_record_detail_bottom_chart);
        return follow();
    }

    /** A chart of the charts screen, once it shows the text, tapped: the pie screen it opens, once it shows two rows. */
    static <A extends Activity> A openPie(Activity charts, int chartId, String text) {
        waitFor(() -> texts(charts.findViewById(chartId)).contains(text));
        charts.findViewById(chartId).findViewById(R.id.view_click).performClick();
        A pie = follow();
        waitFor(() -> ((ViewGroup) pie.findViewById(R.id.ll_chart_detail_pie)).getChildCount() == 2);
        return pie;
    }

    /** The shown rows of a list (laid out first), their texts each. */
    static List<List<String>> rows(RecyclerView list) {
        layout(list);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    static void clickRow(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(300);
    }

    private static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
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
