/*
 * Checks the shopping home and the platform pages it opens, all built from index data stored under
 * keys such as "index", "jd:index" and "jd:index/<bar id>". publishHome stores the main index;
 * each good is put in lists by the ids that index's floor, bars, icons and categories carry. The
 * tests wait for pager adapters and list items to appear before reading them, because they fill in
 * when replies arrive. indexOf matches a text by substring, so a tagged title can be found by its
 * untagged part.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.TaoBaoKeRoutes;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShoppingHomeJobsTest extends AppDriver {

    /** The shopping home the operator publishes: three icons (JD, a Taobao list, Douyin live), a banner, two bars, a floor and a one-picture plate. */
    static void publishHome(String tag) {
        // The first icon is a platform icon with value jd; tapping it opens the page whose index
        // the second test stores under "jd:index".
        JsonObject index = new JsonObject();
        index.add("iconVoList", array(
                json("id", "I1" + tag, "iconTitle", "京东", "iconType", "platform", "iconTypeValue", "jd", "iconPic", "https://img.example/jd.png"),
                json("id", "I2" + tag, "iconTitle", "9.9包邮", "iconType", "icon", "iconTypeValue", "nine" + tag,
                        "iconPic", "https://img.example/nine.png", "platformCode", "tb"),
                json("id", "I3" + tag, "iconTitle", "抖音直播", "iconType", "platform", "iconTypeValue", "dyzb",
                        "iconPic", "https://img.example/dy.png")));
        index.add("bannerVoList", array(json("id", "B1" + tag, "bannerTitle", "年货节", "bannerType", "banner",
                "bannerTypeValue", "B1" + tag, "bannerPic", "https://img.example/b1.png", "platformCode", "tb")));
        // The first bar has no cid, and the second bar's cid C1 is the list id its goods are
        // given.
        index.add("barList", array(json("id", "bar0" + tag, "title", "精选", "positionCode", "index"),
                json("id", "bar1" + tag, "title", "女装", "barType", "cid", "barTypeValue", "C1" + tag, "cid", "C1" + tag, "positionCode", "index")));
        // The floor id F1 is the list id the home feed's goods are given.
        index.add("floorVoList", array(json("id", "F1" + tag, "floorTitle", "好物")));
        JsonObject plate = json("demoId", "200005");
        plate.add("specialVoList", array(json("id", "S1" + tag, "title", "母婴", "specialType", "special",
                "specialTypeValue", "S1" + tag, "showImg", "https://img.example/s1.png", "platformCode", "tb")));
        index.add("formatDemoVoList", array(plate));
        TaoBaoKeRoutes.putIndex(store(), "index", index);
    }

    /**
     * The shopping home shows the icons, the notice and the first floor's goods; a bar's page lists its own
     * goods; the guide tab shows the guide page.
     */
    @Test
    public void shoppingHomeShowsIconsFloorAndBars() {
        String tag = String.valueOf(System.nanoTime());
        publishHome(tag);
        TaoBaoKeRoutes.putNotice(store(), "index", json("content", "双十一返利翻倍" + tag, "url", "text://活动说明"));
        // The trailing argument puts a good in lists: two in the floor and the coat in the bar.
        good("f1" + tag, "0", "保温杯" + tag, "59", "49", "3.20", "F1" + tag);
        // The earphones' coupon is 199 minus 179, which is 20, shown as "20券"; their price after
        // the coupon, 179, is shown as "179.00".
        good("f2" + tag, "2", "蓝牙耳机" + tag, "199", "179", "8.50", "F1" + tag);
        good("c1" + tag, "1", "毛呢大衣" + tag, "399", "359", "20", "C1" + tag);
        Activity shopping = loginToShopping("tbk81" + tag);

        // the pager gets its adapter, and the notice its text, when their replies come
        ViewPager pager = shopping.findViewById(R.id.vp_taobaoke_main);
        // Waits for both replies, the index giving the pager its adapter and the notice giving its
        // text, before either is read.
        waitFor(() -> pager.getAdapter() != null && screen(shopping).contains("双十一返利翻倍" + tag));
        List<String> shown = screen(shopping);
        assertTrue(shown.toString(), shown.contains("双十一返利翻倍" + tag));
        // Two pages, one per published bar.
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView feed = page(pager, 0).findViewById(R.id.rv_list);
        List<String> items = listWhen(feed, l -> l.toString().contains("蓝牙耳机"));
        assertTrue(items.toString(), items.contains("京东") && items.contains("9.9包邮"));
        // newest first: the earphones, then the cup, each with its price after the coupon and its rebate
        int earphones = indexOf(items, "蓝牙耳机" + tag), cup = indexOf(items, "保温杯" + tag);
        // The cup was stored first, so newest first puts the earphones above it; the coat, only in
        // the bar's list, is absent.
        assertTrue(items.toString(), earphones >= 0 && cup > earphones && !items.toString().contains("毛呢大衣"));
        assertTrue(items.toString(), items.contains("179.00") && items.contains("¥8.50") && items.contains("20券"));

        pager.setCurrentItem(1);
        quiet();
        RecyclerView bar = page(pager, 1).findViewById(R.id.rv_list);
        List<String> barItems = listWhen(bar, l -> l.toString().contains("毛呢大衣"));
        assertTrue(barItems.toString(), indexOf(barItems, "毛呢大衣" + tag) >= 0 && indexOf(barItems, "保温杯" + tag) < 0);

        // the shopping guide tab shows the guide page
        tap(shopping, R.id.rl_taobaoke_main_bottom_collect);
        android.webkit.WebView guide = shopping.findViewById(R.id.wv);
        // The guide tab loads this fixed help page address.
        assertEquals("https://help.example/api/help/v1/detail/68", org.robolectric.Shadows.shadowOf(guide).getLastLoadedUrl());
        assertTrue(guide.isShown());
    }

    /**
     * The home's platform icon opens that platform's page (its bars, each with its own goods), whose
     * category icon and a bar's category open the goods list of that category.
     */
    @Test
    public void platformPagesAndCategoryLists() {
        String tag = String.valueOf(System.nanoTime());
        publishHome(tag);
        JsonObject jd = new JsonObject();
        jd.add("iconVoList", array(json("id", "J1" + tag, "iconTitle", "手机", "iconType", "cid", "iconTypeValue", "JC1" + tag,
                "iconPic", "https://img.example/phone.png", "platformCode", "jd")));
        jd.add("barList", array(json("id", "jb0" + tag, "title", "推荐", "cid", "JC0" + tag, "positionCode", "index"),
                json("id", "jb1" + tag, "title", "家电", "cid", "JC2" + tag, "positionCode", "index")));
        // The JD page's first bar draws on list JC0 and its second on JC2; its one icon opens
        // category JC1.
        TaoBaoKeRoutes.putIndex(store(), "jd:index", jd);
        JsonObject appliances = new JsonObject();
        appliances.add("otherBarSortVoList", array(json("id", "o1" + tag, "title", "冰箱", "barType", "cid",
                "barTypeValue", "JC3" + tag, "platformCode", "jd", "barSortLogo", "https://img.example/fridge.png")));
        // Keyed by the second bar's id, this gives that bar its category strip with one entry for
        // category JC3.
        TaoBaoKeRoutes.putIndex(store(), "jd:index/jb1" + tag, appliances);
        good("j1" + tag, "2", "充电宝" + tag, "99", "89", "4", "JC0" + tag);
        good("j2" + tag, "2", "数据线" + tag, "29", "19", "1.5", "JC0" + tag);
        good("j3" + tag, "2", "手机壳" + tag, "39", "29", "2", "JC1" + tag);
        good("j4" + tag, "2", "电饭煲" + tag, "299", "259", "12", "JC2" + tag);
        good("j5" + tag, "2", "双门冰箱" + tag, "2999", "2799", "80", "JC3" + tag);
        Activity shopping = loginToShopping("tbk82" + tag);

        ViewPager home = shopping.findViewById(R.id.vp_taobaoke_main);
        waitFor(() -> home.getAdapter() != null);
        RecyclerView icons = page(home, 0).findViewById(R.id.rv_icon);
        // A child id of 0 taps the whole item; item 0 is the JD icon.
        tapItem(icons, 0, 0);
        Activity platform = follow();
        quiet();
        assertTrue(screen(platform).toString(), screen(platform).contains("购物返利&京东"));
        ViewPager pages = platform.findViewById(R.id.vp_taobaoke_main_second);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        List<String> first = listWhen(page(pages, 0).findViewById(R.id.rv_list), l -> l.toString().contains("数据线"));
        // The first bar's list holds the JC0 goods; the phone case, in JC1, must not be there.
        assertTrue(first.toString(), indexOf(first, "充电宝" + tag) >= 0 && indexOf(first, "手机壳" + tag) < 0);

        tapItem(platform.findViewById(R.id.rv_icon), 0, 0);
        Activity phones = follow();
        quiet();
        assertTrue(screen(phones).contains("手机"));
        List<String> listed = listWhen(phones.findViewById(R.id.rv), l -> l.toString().contains("手机壳"));
        assertTrue(listed.toString(), indexOf(listed, "手机壳" + tag) >= 0 && indexOf(listed, "充电宝" + tag) < 0);

        pages.setCurrentItem(1);
        quiet();
        View second = page(pages, 1);
        List<String> appliancesShown = listWhen(second.findViewById(R.id.rv_list), l -> l.toString().contains("电饭煲"));
        // The fridge sits only in category JC3, so the appliances bar, on JC2, must not list it.
        assertTrue(appliancesShown.toString(), indexOf(appliancesShown, "双门冰箱" + tag) < 0);
        // The first category entry is the fridge one, whose list must show the fridge but not the
        // rice cooker.
        tapItem(second.findViewById(R.id.rv_category), 0, 0);
        Activity fridges = follow();
        quiet();
        List<String> fridgeList = listWhen(fridges.findViewById(R.id.rv), l -> l.toString().contains("双门冰箱"));
        assertTrue(fridgeList.toString(), indexOf(fridgeList, "双门冰箱" + tag) >= 0 && indexOf(fridgeList, "电饭煲" + tag) < 0);
    }

    /** A platform page whose index comes without a bar list still opens, with its icons and only its first page. */
    @Test
    public void platformPageWithoutBarList() {
        String tag = String.valueOf(System.nanoTime());
        publishHome(tag);
        JsonObject jd = new JsonObject();
        jd.add("iconVoList", array(json("id", "J1" + tag, "iconTitle", "手机" + tag, "iconType", "cid", "iconTypeValue", "JC1" + tag,
                "iconPic", "https://img.example/phone.png", "platformCode", "jd")));
        TaoBaoKeRoutes.putIndex(store(), "jd:index", jd);
        Activity shopping = loginToShopping("tbk82n" + tag);

        ViewPager home = shopping.findViewById(R.id.vp_taobaoke_main);
        waitFor(() -> home.getAdapter() != null);
        tapItem(page(home, 0).findViewById(R.id.rv_icon), 0, 0);
        Activity platform = follow();
        ViewPager pages = platform.findViewById(R.id.vp_taobaoke_main_second);
        waitFor(() -> pages.getAdapter() != null);
        quiet();
        // Without a barList the page gets a single page, and its icon still shows.
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(screen(platform).toString(), screen(platform).contains("手机" + tag));
    }

    /**
     * Returns the first index whose text contains part, or -1; "轻薄款" therefore finds "羽绒服<tag>
     * 轻薄款".
     */
    static int indexOf(List<String> texts, String part) {
        for (int i = 0; i < texts.size(); i++) if (texts.get(i).contains(part)) return i;
        return -1;
    }
}
