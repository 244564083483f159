/*
 * Checks invites from the launcher, with native graphics so the poster can be drawn and saved. A
 * new user copies an invite link, and two friends sign up through it, only one of whom logs in. A
 * user of the app joins the team directly. The invite screen, the list with its two status tabs
 * and the list search are then checked against those three friends. The last step checks the VIP
 * end date shown in the user's VIP centre.
 */
package com.hjq.demo.vip;

import static com.hjq.demo.start.StartSteps.lastToast;
import static com.hjq.demo.vip.VipSteps.rows;
import static com.hjq.demo.vip.VipSteps.shownDialog;
import static com.hjq.demo.vip.VipSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.InviteListActivity;
import com.hjq.demo.ui.activity.InviteListSearchActivity;
import com.hjq.demo.ui.activity.VipActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.DqbhRoutes;
import backend.VipRoutes;

/** Invites, from the launcher; real pictures (the posters are drawn on and saved). */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteJobsTest extends AppDriver {

    /**
     * The user copies their invite link; two friends sign up through it, one logs in to the app; a user of
     * the app joins too. The invite screen counts them, the list shows them by state and the VIP the new ones gave
     * (the user's VIP centre adds 7 days each), the search finds one by the full number, one by digits under the
     * mask. Sharing to WeChat fails (no WeChat here); the poster, with the link's QR code drawn on it, is saved.
     */
    @Test
    public void friendsInvitedThroughTheLinkAreCountedAndListed() throws Exception {
        VipSteps.invitePoster();
        VipSteps.vipOffer();
        String me = VipSteps.newPhone();
        HomeActivity home = VipSteps.logInNewUser(me);
        InviteActivity invite = VipSteps.openFromMine(home, R.id.ll_mine_setting_invite);
        // The three counts read total, active and inactive, in that order.
        assertEquals(Arrays.asList("0", "0", "0"), counts(invite));
        click(invite, R.id.tv_share_link);
        clickText(shownDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link must point at the test server's invite path.
        assertTrue(link, link.startsWith(server.baseUrl() + "invite/"));

        String active = VipSteps.newPhone();
        String inactive = VipSteps.newPhone();
        VipRoutes.signUpByInvite(link, active, "小明");
        VipRoutes.signUpByInvite(link, inactive, "小红");
        VipSteps.friendLogsIn(active);
        String old = VipSteps.newPhone();
        VipSteps.friendLogsIn(old);
        // The app user joins by the two accounts' ids, as a friend who did not sign up through the
        // link.
        DqbhRoutes.joinTeam(VipSteps.user(me).get("id").getAsLong(), VipSteps.user(old).get("id").getAsLong(), System.currentTimeMillis());
        invite.finish();
        invite = VipSteps.openFromMine(home, R.id.ll_mine_setting_invite);
        // Three friends in all: the logged-in invitee and the app user are active, and the invitee
        // who never logged in is inactive.
        assertEquals(Arrays.asList("3", "2", "1"), counts(invite));
        click(invite, R.id.tv_share_link);
        clickText(shownDialog().getWindow().getDecorView(), "微信");
        assertEquals("分享失败", lastToast());
        InviteActivity shown = invite;
        // The tap is repeated until a dialog with the share list shows, since one tap may not open
        // it yet.
        assertTrue(waitFor(() -> {
            shown.findViewById(R.id.tv_share_pic).performClick();
            return shownDialog() != null && shownDialog().findViewById(R.id.rv_share_list) != null;
        }));
        settle(300);
        clickText(shownDialog().getWindow().getDecorView(), "下载");
        assertEquals("图片已保存到/sdcard/zyjz/Pictures文件夹", lastToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "zyjz/Pictures").listFiles();
        // Exactly one picture is in the folder after the single download.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        click(invite, R.id.ll_invite_inactive);
        InviteListActivity list = follow();
        settle(500);
        assertEquals("3", text(list, R.id.tv_invite_count));
        ViewPager pager = list.findViewById(R.id.vp_invite);
        // The list was opened from the inactive count, so it starts on the second tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("已激活用户(2)", "未激活用户(1)"), tabs(list));
        List<List<String>> rows = rows(page(list, 1));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("小红", masked(inactive))));
        rows = rows(page(list, 0));
        assertEquals(2, rows.size());
        // The app user shows a default name of 用户 plus the digits after the seventh, and is marked
        // as not new, so no VIP.
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("用户" + old.substring(7), masked(old), "非新用户，不赠送VIP")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(Arrays.asList("小明", masked(active), "赠送VIP")));

        list.getTitleBar().getRightView().performClick();
        InviteListSearchActivity search = follow();
        type(search, R.id.et_invite_list_search, active);
        settle(600);
        RecyclerView found = search.findViewById(R.id.rv_invite_list_search);
        rows = rows(found);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("小明", "已激活")));
        // Digits 4 to 7 are the ones the mask hides, so a match here is made on the full number,
        // not on the shown text.
        type(search, R.id.et_invite_list_search, inactive.substring(3, 7));
        settle(600);
        assertTrue(rows(found).toString(), rows(found).stream().anyMatch(row -> row.contains("小红")));
        // An empty query is expected to clear the results.
        type(search, R.id.et_invite_list_search, "");
        settle(600);
        assertEquals(0, found.getAdapter().getItemCount());

        VipActivity vip = VipSteps.openFromMine(home, R.id.ll_mine_vip);
        // The expected end date is 14 days from now, in yyyy-MM-dd form.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 14L * 24 * 3600 * 1000));
        assertEquals("会员有效期至：" + end, text(vip, R.id.tv_vip_card_content));
    }

    /** The titles the tab strip draws. */
    private static List<String> tabs(InviteListActivity list) throws Exception {
        List<ClipPagerTitleView> views = new ArrayList<>();
        VipSteps.collect(list.findViewById(R.id.mi_invite), ClipPagerTitleView.class, views);
        Field text = ClipPagerTitleView.class.getDeclaredField("mText");
        text.setAccessible(true);
        List<String> titles = new ArrayList<>();
        for (ClipPagerTitleView view : views) {
            titles.add((String) text.get(view));
        }
        return titles;
    }

    private static List<String> counts(InviteActivity invite) {
        return Arrays.asList(text(invite, R.id.tv_total_count), text(invite, R.id.tv_active_count), text(invite, R.id.tv_inactive_count));
    }

    /**
     * Index 0 maps to the fragment whose status argument is 1 and index 1 to status 3; fragments
     * without a view are skipped.
     */
    private static RecyclerView page(InviteListActivity list, int index) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (view != null && fragment.getArguments().getInt("status") == (index == 0 ? 1 : 3)) {
                return view.findViewById(R.id.rv_invite);
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static String masked(String phone) {
        // Keeps the first three digits and those from the eighth on, so "13812345678" becomes
        // "138****5678".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
