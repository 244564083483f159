/*
 * Covers a good's detail screen: prices and rebates, similar goods, keeping and dropping a
 * favourite, buying through a web link or an installed app, sharing, the seller's shop, picture
 * expansion and per-platform authorisation. openFromFeed reaches a detail screen from the home
 * feed, nextIntent reads the next activity start Robolectric recorded, and install registers a
 * package so the app finds it; sibling tests import these and text statically. Goods are seeded
 * and the home published before login, so they are in the feed openFromFeed scans. Authorisations
 * are written straight to the backend with TaoBaoKeRoutes.authorise, after which the same buy tap
 * is checked again.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.ShoppingHomeJobsTest.indexOf;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.TaoBaoKeShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.TaoBaoKeRoutes;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodDetailJobsTest extends AppDriver {

    /** Opens the good at that position of the home feed (the first floor's goods, newest first). */
    static Activity openFromFeed(Activity shopping, String title) {
        // Page 0 of the main ViewPager holds the home feed list.
        RecyclerView feed = page(shopping.findViewById(R.id.vp_taobaoke_main), 0).findViewById(R.id.rv_list);
        // Waits until the list text mentions the title; the snapshot is kept only for the failure
        // message.
        List<String> items = listWhen(feed, l -> l.toString().contains(title));
        // RecyclerView binds holders only for rows on screen, so each position is scrolled into
        // view and settled before findViewHolderForAdapterPosition can return it; a null holder is
        // skipped.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            settle(20);
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).toString().contains(title)) {
                tap(holder.itemView);
                // The tap starts the detail activity, and that started screen is what the method
                // returns.
                Activity detail = follow();
                quiet();
                return detail;
            }
        }
        // Reached only when no bound row contains the title.
        throw new AssertionError(title + " not in " + items);
    }

    /**
     * Robolectric's queue of started activities: each call removes and returns the oldest pending
     * intent, or null when none is left, so tests call it once to drop an older start before the
     * tap they check.
     */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager so lookups for that package
     * name succeed; in the tests below, after this the buy tap sends an app deep link instead of
     * opening the web page or toasting.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * A JD good's detail (prices, rebates, the same kind of goods below), kept as a favourite and
     * let go again, bought through the user's rebate link (the web page; the JD app when installed) and
     * shared with a text the server writes for that link.
     */
    @Test
    public void goodDetailFavouriteBuyAndShare() {
        String tag = String.valueOf(System.nanoTime());
        ShoppingHomeJobsTest.publishHome(tag);
        // Price 399, coupon price 369 and rebate 18 drive the numbers checked below; typeOneId
        // groups this good with the ones expected among the recommendations.
        JsonObject jd = good("d1" + tag, "2", "空气炸锅" + tag, "399", "369", "18", "F1" + tag);
        jd.addProperty("typeOneId", "K" + tag);
        jd.addProperty("smallImages", "https://img.example/a.jpg|https://img.example/b.jpg");
        good("d2" + tag, "2", "电烤箱" + tag, "299", "279", "10").addProperty("typeOneId", "K" + tag);
        good("d3" + tag, "2", "微波炉" + tag, "499", "459", "20").addProperty("typeOneId", "K" + tag);
        good("d4" + tag, "3", "拼单炸锅" + tag, "99", "89", "3").addProperty("typeOneId", "K" + tag);
        String account = "tbk84" + tag;
        Activity detail = openFromFeed(loginToShopping(account), "空气炸锅" + tag);

        List<String> shown = screen(detail);
        assertTrue(shown.toString(), shown.contains("  空气炸锅" + tag) && shown.contains("369.00") && shown.contains("¥399.00"));
        // ¥18 is the rebate; ¥48 equals the 30 saved between 399 and 369 plus that 18.
        assertEquals("¥18", text(detail, R.id.tv_share_amount));
        assertEquals("¥48", text(detail, R.id.tv_buy_amount));
        waitFor(() -> !listTexts(detail.findViewById(R.id.rv)).isEmpty());
        List<String> recommended = listTexts(detail.findViewById(R.id.rv));
        // Recommendations hold goods of the same typeOneId and platform code 2 only: d4 shares the
        // type but has platform code 3, and the open good itself is left out.
        assertTrue(recommended.toString(), indexOf(recommended, "电烤箱" + tag) >= 0 && indexOf(recommended, "微波炉" + tag) >= 0
                && indexOf(recommended, "拼单炸锅") < 0 && indexOf(recommended, "空气炸锅") < 0);

        tap(detail, R.id.tvCollectionState);
        assertEquals("已收藏", text(detail, R.id.tvCollectionState));
        assertEquals("收藏成功", toast());
        // The favourite is one tbkUserGoods row with memberType F, and tapping again deletes it.
        assertEquals(1, store().table("tbkUserGoods").find(g -> ("d1" + tag).equals(g.get("taoId").getAsString())
                && "F".equals(g.get("memberType").getAsString())).size());
        tap(detail, R.id.tvCollectionState);
        assertEquals("未收藏", text(detail, R.id.tvCollectionState));
        assertTrue(store().table("tbkUserGoods").find(g -> ("d1" + tag).equals(g.get("taoId").getAsString())
                && "F".equals(g.get("memberType").getAsString())).isEmpty());

        // Drops an older start so the buy tap's intent is the one read next.
        nextIntent();
        tap(detail, R.id.ll_buy);
        Intent web = nextIntent();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        String link = web.getStringExtra("url");
        // Without the app the buy tap opens H5Activity with a web link carrying the user's uid;
        // the link is kept to match the share text later.
        assertTrue(link, link.startsWith("https://s.jd.example/d1" + tag + "?uid="));
        // Once the package is present the same tap sends an ACTION_VIEW deep link naming the good.
        install("com.jingdong.app.mall");
        tap(detail, R.id.ll_buy);
        Intent app = nextIntent();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertTrue(app.getDataString(), app.getDataString().startsWith("jd://item/d1" + tag));

        tap(detail, R.id.ll_share);
        Activity share = follow();
        quiet();
        assertTrue(share instanceof TaoBaoKeShareActivity);
        String text = text(share, R.id.tv_taobaoke_share_content);
        // The share text starts with the title, gives the coupon price and embeds the same link
        // the web purchase used.
        assertTrue(text, text.startsWith("空气炸锅" + tag) && text.contains("【券后价】¥369") && text.contains(link));
        tap(share, R.id.tv_taobaoke_share_copy);
        assertEquals(text, ClipboardHelper.getClipboardText().toString());
        // Copying also shows a dialog, checked through Robolectric's latest-dialog record.
        Dialog copied = ShadowDialog.getLatestDialog();
        assertTrue(copied.isShowing());
    }

    /**
     * A Taobao good: its seller's shop lists the seller's goods and links the shop page; the pictures open
     * without GIFs; buying needs the Taobao authorisation (the Taobao sign-in stand-in fails), and once the
     * user authorised the account on Taobao, buying opens the user's coupon link. A Pinduoduo good needs the
     * Pinduoduo authorisation, which opens the platform's page; a Douyin good needs the Douyin app.
     */
    @Test
    public void otherPlatformsShopPicturesAndAuthorisations() {
        String tag = String.valueOf(System.nanoTime());
        ShoppingHomeJobsTest.publishHome(tag);
        // descImages lists three pictures, one a GIF; sellerId ties this good to t2 in one shop,
        // while t3 has no seller and must stay out of it.
        JsonObject cup = good("t1" + tag, "0", "陶瓷杯" + tag, "39", "29", "2", "F1" + tag);
        cup.addProperty("sellerId", "S" + tag);
        cup.addProperty("descImages", "https://img.example/p1.jpg|https://img.example/p2.gif|https://img.example/p3.jpg");
        good("t2" + tag, "1", "玻璃杯" + tag, "19", "15", "1").addProperty("sellerId", "S" + tag);
        good("t3" + tag, "0", "马克杯" + tag, "29", "25", "1.5");
        good("p1" + tag, "3", "拼团纸巾" + tag, "29", "19", "1", "F1" + tag);
        good("y1" + tag, "7", "抖音同款" + tag, "59", "49", "3", "F1" + tag);
        String account = "tbk84t" + tag;
        Activity shopping = loginToShopping(account);
        Activity detail = openFromFeed(shopping, "陶瓷杯" + tag);

        tap(detail, R.id.tv_picture);
        assertEquals("收起", text(detail, R.id.tv_picture));
        // Expanding the pictures yields two children: the GIF among the three is not shown.
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.picture_view)).getChildCount());

        tap(detail, R.id.tvGoShop);
        Activity shop = follow();
        quiet();
        List<String> goods = listTexts(shop.findViewById(R.id.rv));
        assertTrue(goods.toString(), indexOf(goods, "陶瓷杯" + tag) >= 0 && indexOf(goods, "玻璃杯" + tag) >= 0 && indexOf(goods, "马克杯") < 0);
        TextView toShop = ((com.hjq.demo.common.MyActivity) shop).getTitleBar().getRightView();
        assertEquals("去淘宝店铺", toShop.getText().toString());
        tap(toShop);
        // The title bar's right view opens the shop page as a url extra built from the sellerId.
        assertEquals("https://shop.taobao.example/S" + tag, nextIntent().getStringExtra("url"));

        // Without an authorisation for this account the buy tap shows an authorisation dialog
        // instead of a link.
        tap(detail, R.id.ll_buy);
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth.isShowing());
        tap(auth.findViewById(R.id.tv_auth));
        // The authorise button only toasts the sign-in error, and the null intent shows nothing
        // was started.
        assertEquals("淘宝用户授权失败(-1): Taobao sign-in is not available", toast());
        assertNull(nextIntent());

        // authorise writes the relation on the backend; its relationId ends the coupon link of the
        // next buy tap.
        JsonObject relation = TaoBaoKeRoutes.authorise(store(), account, "tb", "买家小王");
        tap(detail, R.id.ll_buy);
        String link = nextIntent().getStringExtra("url");
        assertTrue(link, link.startsWith("https://s.tb.example/t1" + tag) && link.endsWith("relationId=" + relation.get("relationId").getAsString()));

        Activity tissue = openFromFeed(shopping, "拼团纸巾" + tag);
        // Platform code 3 goods ask for their own authorisation: the dialog opens the platform's
        // authorise page, and only after authorise with "pdd" does buying open the good link.
        tap(tissue, R.id.ll_buy);
        auth = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) auth.findViewById(R.id.tv_content1)).getText().toString().startsWith("拼多多官方上线比价政策"));
        tap(auth.findViewById(R.id.tv_auth));
        assertTrue(nextIntent().getStringExtra("url").startsWith("https://mobile.pdd.example/authorize"));
        TaoBaoKeRoutes.authorise(store(), account, "pdd", "pdd-user");
        tap(tissue, R.id.ll_buy);
        assertTrue(nextIntent().getStringExtra("url").startsWith("https://s.pdd.example/p1" + tag));

        Activity douyin = openFromFeed(shopping, "抖音同款" + tag);
        // Platform code 7 goods toast until the app package is installed, then send a deep link
        // with the good id.
        tap(douyin, R.id.ll_buy);
        assertEquals("请安装抖音", toast());
        install("com.ss.android.ugc.aweme");
        tap(douyin, R.id.ll_buy);
        assertTrue(nextIntent().getDataString().startsWith("snssdk1128://ec/goods?id=y1" + tag));
    }

    /**
     * Reads a TextView's text by id; the other tests use it through static import.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
