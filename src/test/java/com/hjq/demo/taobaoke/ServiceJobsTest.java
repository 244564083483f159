/*
 * Checks three screens reached from the shopping home and its mine tab. The home title bar's right
 * button pins a shortcut and shows a prompt, which the check box stops from reappearing. The
 * authorisation list starts empty and is filled through the backend routes; each unbind is checked
 * both on screen and through the stored delFlag. The service WeChat screen copies its id, and its
 * go-to-WeChat button reports that WeChat is missing. relations must be called while the mine tab
 * is showing.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.GoodDetailJobsTest.nextIntent;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.ui.activity.TaoBaoKeShortCutDetailActivity;
import com.hjq.demo.ui.fragment.TaoBaoKeMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.TaoBaoKeRoutes;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceJobsTest extends AppDriver {

    /**
     * Taps the mine tab's relation entry, so the mine tab must already be shown; it returns the
     * opened screen once its requests are done.
     */
    static Activity relations(Activity shopping) {
        tap(shopping, R.id.ll_mine_relation_list);
        Activity relations = follow();
        quiet();
        return relations;
    }

    /**
     * Reads delFlag of the first stored relation with that Taobao name: "F" while bound and "T"
     * once unbound.
     */
    static String relation(String name) {
        return store().table("tbkRelations").first(x -> name.equals(x.get("tbAccountName").getAsString())).get("delFlag").getAsString();
    }

    /**
     * The shopping home's "add to desktop" pins a shortcut and prompts once more unless told not to;
     * the user's Taobao authorisations list (none at first), one is unbound after confirming (a cancel
     * changes nothing) and stays listed as unbound beside a newer one; the service WeChat id copies.
     */
    @Test
    public void shortcutAuthorisationsAndServiceWeChat() {
        String tag = String.valueOf(System.nanoTime());
        String account = "tbk92" + tag;
        ShoppingHomeJobsTest.publishHome(tag);
        Activity shopping = loginToShopping(account);

        // Keeps the last TaoBaoKeMainFragment found; if there is none, main stays null and the
        // title bar lookup below fails.
        Fragment main = null;
        for (Fragment f : ((FragmentActivity) shopping).getSupportFragmentManager().getFragments()) {
            if (f instanceof TaoBaoKeMainFragment) main = f;
        }
        TitleBar bar = main.getView().findViewById(R.id.title_bar);
        tap(bar.getRightView());
        // The pinned shortcut's short label must be the app's display name.
        List<android.content.pm.ShortcutInfo> pinned = shopping.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals("示例返利", pinned.get(0).getShortLabel().toString());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((CheckBox) prompt.findViewById(R.id.cb_check)).setChecked(true);
        // Drops any pending intent, so the next nextIntent call returns the one the detail tap
        // starts.
        nextIntent();
        tap(prompt.findViewById(R.id.tv_detail));
        assertFalse(prompt.isShowing());
        assertEquals(TaoBaoKeShortCutDetailActivity.class.getName(), nextIntent().getComponent().getClassName());
        tap(bar.getRightView());
        // The latest dialog is still the first prompt, so the second pin opened no new one.
        assertSame(prompt, ShadowDialog.getLatestDialog());

        tap(shopping, R.id.rl_taobaoke_main_bottom_mine);
        Activity relations = relations(shopping);
        assertEquals(View.VISIBLE, relations.findViewById(R.id.ll_no_relation).getVisibility());
        relations.finish();
        // The authorisation is written straight into the store; the screen opened next is the one
        // expected to show it.
        TaoBaoKeRoutes.authorise(store(), account, "tb", "买家甲" + tag);
        relations = relations(shopping);
        RecyclerView list = relations.findViewById(R.id.rv);
        List<String> shown = listTexts(list);
        // Rows read account, time, state and action; the time is checked only for starting with
        // "20", its year.
        assertTrue(shown.toString(), shown.get(0).equals("淘宝账号：买家甲" + tag) && shown.get(1).startsWith("授权时间：20")
                && shown.get(2).equals("已授权") && shown.contains("解除授权"));
        tapItem(list, 0, R.id.ll_bottom);
        // Cancelling must leave delFlag at "F".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_cancel));
        assertEquals("F", relation("买家甲" + tag));
        tapItem(list, 0, R.id.ll_bottom);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm));
        assertEquals("解绑成功", toast());
        assertEquals("T", relation("买家甲" + tag));
        shown = listTexts(list);
        assertTrue(shown.toString(), shown.contains("已解绑") && !shown.contains("解除授权"));
        relations.finish();
        TaoBaoKeRoutes.authorise(store(), account, "tb", "买家乙" + tag);
        shown = listTexts(relations(shopping).findViewById(R.id.rv));
        // The unbound account is listed before the newer one, and the newer one's state 已授权 comes
        // after its name.
        assertTrue(shown.toString(), shown.indexOf("淘宝账号：买家甲" + tag) < shown.indexOf("已解绑")
                && shown.indexOf("已解绑") < shown.indexOf("淘宝账号：买家乙" + tag)
                && shown.indexOf("淘宝账号：买家乙" + tag) < shown.indexOf("已授权"));

        tap(shopping, R.id.ll_mine_wechat);
        Activity wechat = follow();
        quiet();
        tap(wechat, R.id.tv_copy);
        assertEquals("service001", ClipboardHelper.getClipboardText().toString());
        Dialog copied = ShadowDialog.getLatestDialog();
        assertTrue(copied.isShowing());
        tap(copied.findViewById(R.id.tv_go_wechat));
        // No WeChat is installed here, so the button only shows this toast and closes the dialog.
        assertEquals("请先安装微信", toast());
        assertFalse(copied.isShowing());
    }
}
