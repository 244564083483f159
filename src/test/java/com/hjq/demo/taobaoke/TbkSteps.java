package com.hjq.demo.taobaoke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import backend.BackendServer;
import backend.Store;
import backend.TaoBaoKeRoutes;

/** Steps through the shopping-rebate screens, done the way a user does them, and the shop platforms' data (the calendar steps use them too). */
public class TbkSteps {

    static Store store() {
        return BackendServer.startShared().store;
    }

    /** A new account, logged in from the first run, that opens 省钱购物 from the mine tab. */
    static Activity loginToShopping(String account) {
        AppDriver.createAccount(account, "secret1");
        HomeActivity home = AppDriver.loginToHome(account, "secret1");
        AppDriver.click(home, R.id.rl_main_bottom_mine);
        AppDriver.click(home, R.id.ll_mine_setting_taobaoke);
        Activity shopping = AppDriver.follow();
        quiet();
        return shopping;
    }

    /** A good a shop platform lists: id, platform code, title, price before and after the coupon, rebate, lists it shows in. */
    static JsonObject good(String taoId, String userType, String title, String size, String afterCoupon, String profit,
                           String... lists) {
        JsonObject g = new JsonObject();
        g.addProperty("taoId", taoId);
        g.addProperty("userType", userType);
        g.addProperty("title", title);
        g.addProperty("size", size);
        g.addProperty("quanhoujiage", afterCoupon);
        g.addProperty("couponInfoMoney", new java.math.BigDecimal(size).subtract(new java.math.BigDecimal(afterCoupon)).toPlainString());
        g.addProperty("profit", profit);
        g.addProperty("volume", "120");
        g.addProperty("nick", "店" + taoId);
        g.addProperty("shopTitle", "店" + taoId);
        JsonArray l = new JsonArray();
        for (String s : lists) l.add(s);
        g.add("lists", l);
        return TaoBaoKeRoutes.addGoods(store(), g);
    }

    static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        return a;
    }

    /**
     * Waits until the app is quiet: no request of its HTTP client running or queued and the main
     * looper idle, five checks in a row (a reply may start the next request).
     */
    public static void quiet() {
        retrofit2.Retrofit retrofit = ReflectionHelpers.getStaticField(com.hjq.demo.model.ApiManager.class, "retrofit");
        okhttp3.Dispatcher dispatcher = retrofit == null ? null : ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
        int calm = 0;
        for (long end = System.currentTimeMillis() + 60000; calm < 5 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean idle = (dispatcher == null || dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0)
                    && shadowOf(Looper.getMainLooper()).isIdle();
            calm = idle ? calm + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void tap(Activity activity, int id) {
        AppDriver.click(activity, id);
        quiet();
    }

    public static void tap(View view) {
        view.performClick();
        quiet();
    }

    /** The texts of every item of a list, in order, scrolling it item by item. */
    public static List<String> listTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.settle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) out.addAll(AppDriver.texts(holder.itemView));
        }
        return out;
    }

    public static List<String> listWhen(RecyclerView list, Predicate<List<String>> ready) {
        AppDriver.waitFor(() -> ready.test(listTexts(list)));
        return listTexts(list);
    }

    /** Scrolls the list to the item and taps it (or the view with that id inside it). */
    public static void tapItem(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        AppDriver.settle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("item " + position + " is not shown");
        (childId == 0 ? holder.itemView : holder.itemView.findViewById(childId)).performClick();
        quiet();
    }

    public static <T> void assertSoon(T expected, Supplier<T> actual) {
        AppDriver.waitFor(() -> expected.equals(actual.get()));
        org.junit.Assert.assertEquals(expected, actual.get());
    }

    /** The text of the last toast, a moment after the last step. */
    static String toast() {
        AppDriver.settle(100);
        return lastToast();
    }

    /** The text of the last toast (utilcode's toasts carry it in their own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return toast.getView() == null ? null : String.join("", AppDriver.texts(toast.getView()));
    }

    /** The first shown view of that class under root. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return type.cast(root);
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A view with that id in any shown window (popups too, whose decors do not find views by id), the last window first. */
    @SuppressWarnings("unchecked")
    static View inWindows(int id) {
        List<View> roots = (List<View>) ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = withId(roots.get(i), id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id + " shown");
    }

    private static View withId(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of a pager's page (its fragment's). */
    static View page(androidx.viewpager.widget.ViewPager pager, int position) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    static List<String> screen(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }
}
