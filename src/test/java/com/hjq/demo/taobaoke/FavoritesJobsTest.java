/*
 * Drives the favourites and footprints screens end to end: two goods are seeded, each is opened
 * from the home feed and kept, and then both lists are checked on screen and against the
 * tbkUserGoods table. kept reads that table directly, so each UI action can be matched with the
 * rows it stored. manage switches a list into its selection mode, and every delete here comes
 * after it. The order matters: favourites must exist before the lists are opened, and favourites
 * are pruned before the footprints are cleared.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.GoodDetailJobsTest.nextIntent;
import static com.hjq.demo.taobaoke.GoodDetailJobsTest.openFromFeed;
import static com.hjq.demo.taobaoke.ShoppingHomeJobsTest.indexOf;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.activity.TaoBaoKeGoodDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavoritesJobsTest extends AppDriver {

    /**
     * Counts stored rows for one good and one memberType; the test uses "F" for favourites and "T"
     * for footprints, so the two favourites sum to 2 after both are kept and to 0 once deleted.
     */
    static long kept(String taoId, String memberType) {
        return store().table("tbkUserGoods").find(g -> taoId.equals(g.get("taoId").getAsString())
                && memberType.equals(g.get("memberType").getAsString())).size();
    }

    /**
     * The title bar's right view turns on edit mode; the visible ll_bottom bar holds the delete
     * button and, on footprints, the check-all box, so tv_delete taps come only after this.
     */
    static void manage(Activity screen) {
        tap(((MyActivity) screen).getTitleBar().getRightView());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bottom).getVisibility());
    }

    /**
     * Two goods looked at and kept as favourites show newest first among the favourites and under
     * today's date among the footprints; a favourite opens its detail; deleting with nothing selected only
     * says so, one selected favourite goes, and all footprints go at once.
     */
    @Test
    public void favouritesAndFootprints() {
        // The nanoTime suffix makes titles and ids unique, so rows other tests seed never match
        // the searches below.
        String tag = String.valueOf(System.nanoTime());
        ShoppingHomeJobsTest.publishHome(tag);
        good("v1" + tag, "2", "电饭煲" + tag, "299", "269", "12", "F1" + tag);
        good("v2" + tag, "0", "暖手宝" + tag, "39", "29", "2", "F1" + tag);
        Activity shopping = loginToShopping("tbk90" + tag);
        for (String title : new String[]{"电饭煲" + tag, "暖手宝" + tag}) {
            Activity detail = openFromFeed(shopping, title);
            tap(detail, R.id.tvCollectionState);
            assertEquals("收藏成功", toast());
            detail.finish();
            quiet();
        }

        tap(shopping, R.id.rl_taobaoke_main_bottom_mine);
        tap(shopping, R.id.ll_mine_collect);
        Activity favorites = follow();
        quiet();
        RecyclerView list = favorites.findViewById(R.id.rv);
        List<String> shown = listTexts(list);
        // 暖手宝 was kept second yet must come before 电饭煲, which proves newest-first order; ¥12.00 is
        // the 12 rebate of 电饭煲 shown with two decimals.
        assertTrue(shown.toString(), indexOf(shown, "暖手宝" + tag) >= 0
                && indexOf(shown, "暖手宝" + tag) < indexOf(shown, "电饭煲" + tag) && shown.contains("¥12.00"));
        // Drops one pending activity start so the next read returns the one row 1 opens.
        nextIntent();
        // Row 1 is 电饭煲, the older favourite, hence the expected id extra v1.
        tapItem(list, 1, 0);
        Intent open = nextIntent();
        assertEquals(TaoBaoKeGoodDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("v1" + tag, open.getStringExtra("id"));

        manage(favorites);
        tap(favorites, R.id.tv_delete);
        // With no row selected only a toast appears, and the count of 2 shows nothing was removed.
        assertEquals("没有选中的收藏记录", toast());
        assertEquals(2, kept("v1" + tag, "F") + kept("v2" + tag, "F"));
        // In edit mode tapping row 0 selects 暖手宝, so the confirmed delete removes v2 and leaves
        // v1.
        tapItem(list, 0, 0);
        tap(favorites, R.id.tv_delete);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        quiet();
        shown = listTexts(list);
        assertTrue(shown.toString(), indexOf(shown, "暖手宝" + tag) < 0 && indexOf(shown, "电饭煲" + tag) >= 0);
        assertEquals(0, kept("v2" + tag, "F"));
        assertEquals(1, kept("v1" + tag, "F"));
        favorites.finish();

        tap(shopping, R.id.ll_mine_footprint);
        Activity footprints = follow();
        quiet();
        list = footprints.findViewById(R.id.rv);
        shown = listTexts(list);
        // The first footprint row is a date header for today, which is why both goods sit at an
        // index above 0.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), shown.get(0));
        assertTrue(shown.toString(), indexOf(shown, "暖手宝" + tag) > 0 && indexOf(shown, "电饭煲" + tag) > indexOf(shown, "暖手宝" + tag));
        manage(footprints);
        ((CheckBox) footprints.findViewById(R.id.rb_check_all)).setChecked(true);
        tap(footprints, R.id.tv_delete);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        quiet();
        // Check all plus confirm empties the list, the empty message shows, and no "T" rows remain
        // for either good.
        assertTrue(screen(footprints).contains("还没有浏览过的商品"));
        assertEquals(0, kept("v1" + tag, "T") + kept("v2" + tag, "T"));
    }
}
