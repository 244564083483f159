/*
 * Tests of the app's start paths under Robolectric with AppRunner, against the backend fake that
 * AppDriver exposes as server: the first-run book choice, privacy consent, in-app web pages,
 * version updates, operator pop-ups, push links, the crash screen, guide overlays and the bottom
 * bar. Each test starts from the launcher, from firstRunToHome or from StartSteps.logIn, then
 * moves through the screens the app starts, using follow() to open them and peekNext() to check
 * them. Tests that publish versions or pop-ups to the backend store remove them in a finally block
 * so that later tests are not offered them. The helpers at the end read the home pager's pages and
 * the local cash book table for the assertions.
 */
package com.hjq.demo.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.other.CashbookUserCache;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.CommonFunctionActivity;
import com.hjq.demo.ui.activity.CrashActivity;
import com.hjq.demo.ui.activity.GuideActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MainSettingActivity;
import com.hjq.demo.ui.activity.PlatformListActivity;
import com.hjq.demo.ui.activity.SplashActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderActivity;
import com.hjq.demo.ui.activity.VipRecordActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.widget.BrowserView;
import com.hjq.demo.ui.fragment.MainFragment;
import com.hjq.demo.ui.fragment.MainWzFragment;
import com.hjq.demo.ui.fragment.MineFragment;
import com.hjq.demo.ui.fragment.StatisticalNormalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import backend.StartRoutes;

/** The program's start, each part from the launcher. */
@RunWith(AppRunner.class)
public class StartJobsTest extends AppDriver {


    /** First run, the cash book type choice (a start without one is refused), the book stored locally. */
    @Test
    public void firstRunCreatesTheChosenBookAndItsHomePage() {
        // The book-type screen of a first run; tapping start here, before a type is chosen, must
        // be refused.
        Activity select = toBookChoice();
        click(select, R.id.tv_start);
        settle(1100);
        // The refusal is only a toast: no screen is started and no cash book row is written.
        assertEquals("请选择要开启的账本类型", StartSteps.lastToast());
        assertNull(peekNext());
        assertTrue(books().isEmpty());

        // Picks the brush (网赚) book, then starts again, which this time opens the home screen.
        click(select, R.id.ll_brush);
        click(select, R.id.tv_start);
        HomeActivity home = follow();
        settle(500);
        // firstPage also asserts that the page is attached, so this checks the home screen really
        // shows the brush book's page.
        assertTrue(firstPage(home) instanceof MainWzFragment);
        // The row format is name|type code|type id|default|user: type id 2 for the brush book, the
        // default flag set, and user 0 because no one has logged in yet.
        assertEquals(List.of("网赚账本|WZZB|2|1|0"), books());
        // The user cache's current book must match the row just written.
        assertEquals("WZZB", CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode());
    }

    /** First run, the other type: the normal book and its home page. */
    @Test
    public void firstRunWithTheNormalBook() {
        // firstRunToHome(true) takes the same path with the normal book, which gets type id 1.
        HomeActivity home = firstRunToHome(true);
        assertTrue(firstPage(home) instanceof MainFragment);
        assertEquals(List.of("日常账本|RCZB|1|1|0"), books());
    }

    /** Consent to the privacy policy is asked on each start until given; declining closes the app. */
    @Test
    public void privacyConsentIsAskedUntilGiven() {
        // On a fresh install the launcher shows the protocol dialog before it does anything else.
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_dialog_protocol_content);
        assertTrue(content.getText().toString().endsWith("请您阅读《用户注册协议》、《隐私政策》"));
        // Declining closes the dialog and finishes the launcher without starting another screen.
        dialog.findViewById(R.id.tv_dialog_protocol_cancel).performClick();
        settle(200);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(peekNext());

        // A second start builds a new dialog (assertNotSame), which shows that declining stored no
        // consent.
        splash = start(SplashActivity.class);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        // After confirming, the skip label shows a countdown; the expected text has two spaces
        // before the 3.
        again.findViewById(R.id.tv_dialog_protocol_confirm).performClick();
        settle(200);
        assertFalse(again.isShowing());
        assertEquals("跳过  3", ((TextView) splash.findViewById(R.id.tv_skip)).getText().toString());
        click(splash, R.id.tv_skip);
        // Skipping after consent leads to the first-run guide screen.
        assertEquals(GuideActivity.class.getName(), peekNext());

        // A third start shows no new dialog: the latest one is still the confirmed one, so consent
        // was kept.
        start(SplashActivity.class);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    /** In-app web pages from the privacy dialog's links and the mine page's help entry. */
    @Test
    public void webPagesOpenFromTheirLinks() {
        start(SplashActivity.class);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_protocol_content);
        // The protocol text has two clickable links. Index 1 opens the privacy policy (cb/privacy)
        // and index 0 the sign-up agreement (cb/signprotocol).
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        H5Activity page = follow();
        BrowserView web = page.findViewById(R.id.wv_web_view);
        assertEquals(server.baseUrl() + "cb/privacy", shadowOf(web).getLastLoadedUrl());
        // No real page loads under Robolectric, so the test hands the title to the chrome client
        // itself and then checks the title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "隐私政策");
        assertTrue(texts(page.getTitleBar()).contains("隐私政策"));
        // links to web pages load in the page; a link to another app's scheme is dropped (not opened)
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "cb/help"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        // The scheme link started no screen of its own.
        assertNull(peekNext());
        links[0].onClick(content);
        page = follow();
        assertEquals(server.baseUrl() + "cb/signprotocol", shadowOf((BrowserView) page.findViewById(R.id.wv_web_view)).getLastLoadedUrl());

        // Logging in with a fresh account (the nanoTime suffix) gives the mine tab its help entry.
        HomeActivity home = StartSteps.logIn("web" + System.nanoTime());
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_setting_feedback);
        WebActivity help = follow();
        assertEquals(server.baseUrl() + "cb/api/help/v1/center",
                shadowOf((BrowserView) help.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        // The help page, unlike the policy page, shows the bottom bar with the feedback button.
        assertTrue(help.findViewById(R.id.ll_wv_bottom).isShown());
        assertTrue(help.findViewById(R.id.ll_wv_feedback).isShown());
    }

    /**
     * A newer version is offered at start and downloaded from the address it names, up to the install;
     * closing an optional update stops the offer at start; About offers it too, or says the app is up to date.
     */
    @Test
    public void newVersionIsOfferedAndDownloaded() throws Exception {
        // 70000 bytes from a Random seeded with 7, so the downloaded file can be compared byte for
        // byte.
        byte[] apk = new byte[70000];
        new Random(7).nextBytes(apk);
        String url = StartRoutes.publishFile("cashbook-2.0.apk", apk, "application/vnd.android.package-archive");
        // The address gets a trailing space, yet the test below still expects the exact bytes on
        // disk. The two flags are the reverse of the forced test's.
        JsonObject version = server.store.publishVersion("2.0", 2, "新增账本封面", url + " ", false, true);
        try {
            HomeActivity home = StartSteps.logIn("about" + System.nanoTime());
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("2.0", ((TextView) update.findViewById(R.id.tv_update_name)).getText().toString());
            assertEquals("新增账本封面", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
            // Grants install permission so that the finished download ends in an install intent.
            shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
            update.findViewById(R.id.tv_update_update).performClick();
            ShadowApplication app = shadowOf(home.getApplication());
            // The download runs off the test thread; waitFor polls until the install screen is
            // queued.
            assertTrue(waitFor(() -> app.peekNextStartedActivity() != null));
            Intent install = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file lands in the app's external Downloads folder under the name it was
            // published with.
            File file = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cashbook-2.0.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

            // A restart offers the optional update again as a new dialog, because only closing it
            // stops the offer.
            HomeActivity again = StartSteps.restart();
            Dialog offered = ShadowDialog.getLatestDialog();
            assertNotSame(update, offered);
            // Closing with the close icon is what puts an optional update off at start.
            offered.findViewById(R.id.iv_update_close).performClick();
            settle(200);
            assertFalse(offered.isShowing());
            // The next restart shows nothing new: the latest dialog is still the closed one.
            home = StartSteps.restart();
            assertSame(offered, ShadowDialog.getLatestDialog());

            click(home, R.id.rl_main_bottom_mine);
            click(home, R.id.iv_mine_setting);
            Activity settings = follow();
            click(settings, R.id.sb_setting_about);
            Activity about = follow();
            // About checks for a version even after the start offer was closed and shows a fresh
            // dialog.
            click(about, R.id.tv_about_version_update);
            Dialog fromAbout = ShadowDialog.getLatestDialog();
            assertNotSame(offered, fromAbout);
            assertTrue(fromAbout.isShowing());
            fromAbout.findViewById(R.id.iv_update_close).performClick();
            // With the version gone from the backend, the same check answers with the "up to date"
            // toast.
            server.store.table("appVersions").remove(version.get("id").getAsLong());
            click(about, R.id.tv_about_version_update);
            assertEquals("当前已经是最新版本", StartSteps.lastToast());
        } finally {
            // Removes the version in every outcome so that later starts are not offered it.
            server.store.table("appVersions").remove(version.get("id").getAsLong());
        }
    }

    /** A forced update: no way to put it off, offered again at each start; a failed download can be tried again. */
    @Test
    public void forcedUpdateIsRetriedAfterAFailedDownload() throws Exception {
        // A nanoTime file name that nothing is published under yet; fileUrl only builds the
        // address, so the first download fails.
        String name = "cashbook-3.0-" + System.nanoTime() + ".apk";
        JsonObject version = server.store.publishVersion("3.0", 3, "修复同步", StartRoutes.fileUrl(name), true, false);
        try {
            HomeActivity home = firstRunToHome(true);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            // A forced update cannot be cancelled and hides its close icon.
            assertFalse(shadowOf(update).isCancelable());
            assertFalse(update.findViewById(R.id.iv_update_close).isShown());
            shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
            TextView button = update.findViewById(R.id.tv_update_update);
            button.performClick();
            // After the failure the button text becomes the retry label, and no install screen is
            // started.
            assertTrue(waitFor(() -> "下载失败，点击重试".contentEquals(button.getText())));
            ShadowApplication app = shadowOf(home.getApplication());
            assertNull(app.peekNextStartedActivity());

            byte[] apk = new byte[3000];
            new Random(3).nextBytes(apk);
            // Publishes the file under the same name, so the retry on the same button now finds
            // it.
            StartRoutes.publishFile(name, apk, "application/vnd.android.package-archive");
            button.performClick();
            assertTrue(waitFor(() -> app.peekNextStartedActivity() != null));
            assertEquals("application/vnd.android.package-archive", app.getNextStartedActivity().getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name).toPath()));

            // Even after a successful download a restart offers the forced update again in a new
            // dialog.
            StartSteps.restart();
            assertNotSame(update, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.store.table("appVersions").remove(version.get("id").getAsLong());
        }
    }

    /**
     * The operator's home pop-up and floating card show to a logged-in user (never to a guest) until the
     * user acts on them; a button opens its page and the action is reported.
     */
    @Test
    public void serverPopUpsShowUntilActedOn() throws Exception {
        // A small PNG is hosted for the pop-up, its buttons and the card.
        String picture = StartRoutes.publishFile("popup.png", StartSteps.png(), "image/png");
        JsonObject popUp = new JsonObject();
        popUp.addProperty("position", "home");
        popUp.addProperty("title", "账本升级");
        popUp.addProperty("text", "记账数据云端保存");
        popUp.addProperty("showText", true);
        popUp.addProperty("imgUrl", picture);
        popUp.addProperty("url", "none");
        // The card's close id (9002) returns in its reported action; the pop-up's close id does
        // not, because its action is a button tap.
        popUp.addProperty("closeButtonId", 9001);
        JsonArray buttons = new JsonArray();
        buttons.add(button("去看看", server.baseUrl() + "cb/activity", picture));
        buttons.add(button("知道了", "", picture));
        popUp.add("dialogButtonList", buttons);
        // putDialog returns the stored copy, with ids for the dialog and its buttons; the action
        // check below reads those ids.
        popUp = server.store.putDialog(popUp);
        JsonObject card = new JsonObject();
        card.addProperty("position", "home_rd");
        card.addProperty("imgUrl", picture);
        card.addProperty("url", server.baseUrl() + "cb/card");
        card.addProperty("closeButtonId", 9002);
        card = server.store.putDialog(card);
        try {
            String account = "popup" + System.nanoTime();
            HomeActivity home = StartSteps.logIn(account);
            // The backend's id for the account, used to filter the reported actions.
            long uid = StartSteps.userId(account);
            // the home screen after the login shows it; the first-run home before it (a guest's) did not
            List<Dialog> popUps = new ArrayList<>();
            // Only pop-up dialogs have the picture view. Exactly one is found across both home
            // screens, which shows the guest's first-run home did not show it.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.iv_dialog_find_bg) != null) popUps.add(d);
            }
            assertEquals(1, popUps.size());
            Dialog shown = ShadowDialog.getLatestDialog();
            assertSame(popUps.get(0), shown);
            assertTrue(shown.isShowing());
            TextView left = shown.findViewById(R.id.tv_button_left);
            // The button text is filled in asynchronously, so the test waits for it.
            assertTrue(waitFor(() -> "去看看".contentEquals(left.getText())));
            assertEquals(List.of("账本升级", "记账数据云端保存", "去看看", "知道了"), texts(shown.getWindow().getDecorView()));
            // The floating card (position home_rd) shows together with the pop-up.
            assertTrue(home.findViewById(R.id.cl_float).isShown());

            // The left button starts H5Activity with the button's url as an extra and dismisses
            // the pop-up.
            left.performClick();
            assertEquals(H5Activity.class.getName(), peekNext());
            assertEquals(server.baseUrl() + "cb/activity", shadowOf(home.getApplication()).getNextStartedActivity().getStringExtra("url"));
            assertFalse(shown.isShowing());
            // The card's close icon hides it; that is the card's reported action.
            click(home, R.id.iv_close);
            assertFalse(home.findViewById(R.id.cl_float).isShown());
            long popUpId = popUp.get("id").getAsLong();
            long cardId = card.get("id").getAsLong();
            // Both actions reach the backend asynchronously. Each reads as dialog|type|button: the
            // pop-up with type 3 and its first button's id, the card with type 1 and its close id
            // 9002.
            assertTrue(waitFor(() -> server.store.table("dialogActions").find(a -> a.get("userId").getAsLong() == uid).size() == 2));
            assertEquals(Set.of(popUpId + "|3|" + popUp.getAsJsonArray("dialogButtonList").get(0).getAsJsonObject().get("id").getAsLong(), cardId + "|1|9002"),
                    actions(uid));

            // After acting, a restart shows no new pop-up (the latest is still the old one) and
            // the card stays hidden.
            StartSteps.restart();
            assertSame(shown, ShadowDialog.getLatestDialog());
            assertFalse(StartSteps.restart().findViewById(R.id.cl_float).isShown());
        } finally {
            server.store.table("dialogs").remove(popUp.get("id").getAsLong());
            server.store.table("dialogs").remove(card.get("id").getAsLong());
        }
    }

    /** A pop-up whose picture carries a text action shows that text when the picture is tapped. */
    @Test
    public void popUpPictureWithTextActionShowsTheText() throws Exception {
        JsonObject popUp = new JsonObject();
        popUp.addProperty("position", "home");
        popUp.addProperty("imgUrl", StartRoutes.publishFile("popup.png", StartSteps.png(), "image/png"));
        popUp.addProperty("url", "text://本月账单已生成");
        popUp = server.store.putDialog(popUp);
        try {
            StartSteps.logIn("popuptext" + System.nanoTime());
            Dialog shown = ShadowDialog.getLatestDialog();
            // Tapping the picture dismisses the pop-up and opens a message dialog with that text.
            shown.findViewById(R.id.iv_dialog_find_bg).performClick();
            assertFalse(shown.isShowing());
            assertEquals("本月账单已生成", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_message)).getText().toString());
        } finally {
            server.store.table("dialogs").remove(popUp.get("id").getAsLong());
        }
    }

    private static JsonObject button(String name, String url, String picture) {
        // The button has no id here; the store assigns one in putDialog.
        JsonObject button = new JsonObject();
        button.addProperty("buttonName", name);
        button.addProperty("url", url);
        button.addProperty("imgUrl", picture);
        return button;
    }

    /** The user's reported pop-up actions: dialog|type|button. */
    private static Set<String> actions(long uid) {
        // A set, so the comparison ignores order and merges duplicate reports.
        Set<String> out = new HashSet<>();
        for (JsonObject a : server.store.table("dialogActions").find(a -> a.get("userId").getAsLong() == uid)) {
            out.add(a.get("dialogId").getAsLong() + "|" + a.get("dialogCallbackType").getAsInt() + "|" + a.get("buttonId").getAsLong());
        }
        return out;
    }

    /** A tapped push opens the launcher with its link, which the home screen opens; unknown links open nothing. */
    @Test
    public void pushLinksOpenTheirScreens() {
        // Push links are followed only after this login; each pushed() call goes through a new
        // launcher and home.
        StartSteps.logIn("push" + System.nanoTime());
        // A plain url extra names the screen: vipRecord opens the VIP record list and wallet opens
        // the wallet.
        assertEquals(VipRecordActivity.class, pushed(new Intent().putExtra("url", "vipRecord")).getClass());
        assertEquals(WalletActivity.class, pushed(new Intent().putExtra("url", "wallet")).getClass());
        // The link can also come inside a JMessageExtra JSON, under n_extras.url.
        assertEquals(TaoBaoKeMineOrderActivity.class,
                pushed(new Intent().putExtra("JMessageExtra", "{\"msg_id\":\"7\",\"n_extras\":{\"url\":\"tbkOrder\"}}")).getClass());
        // Or as data whose JSON holds n_extras as a string of JSON, which therefore has to be
        // parsed twice.
        assertEquals(TaoBaoKeMainActivity.class,
                pushed(new Intent().setData(Uri.parse("{\"n_extras\":\"{\\\"url\\\":\\\"tbk\\\"}\"}"))).getClass());

        // An unknown link and a message without n_extras both leave home as the last screen.
        assertNull(pushed(new Intent().putExtra("url", "lottery")));
        assertNull(pushed(new Intent().putExtra("JMessageExtra", "{\"n_title\":\"记账提醒\"}")));
    }

    /** The launcher as a tapped push opens it, skipped to the home screen, and the screen its link opened (null: none). */
    private static Activity pushed(Intent push) {
        // Copies the push's extras and data onto an intent aimed at the launcher, as tapping the
        // notification would.
        Intent intent = new Intent(push).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        click(Robolectric.buildActivity(SplashActivity.class, intent).setup().get(), R.id.tv_skip);
        HomeActivity home = follow();
        settle(300);
        // Home started nothing, so the link opened no screen.
        if (peekNext() == null) {
            return null;
        }
        Activity opened = follow();
        settle(300);
        // The opened screen stays open on top of home.
        assertFalse(opened.isFinishing());
        assertFalse(home.isFinishing());
        return opened;
    }

    /**
     * A crash brings up the crash screen, which uploads the crash log (with the user) to the server; its
     * restart goes back to the launcher. The crash screen opened without a crash closes at once.
     */
    @Test
    public void crashShowsTheCrashScreenAndUploadsItsLog() {
        String account = "crash" + System.nanoTime();
        StartSteps.logIn(account);
        long uid = StartSteps.userId(account);
        // A nanoTime cause makes this run's log easy to find among logs left by other tests.
        String cause = "no records table " + System.nanoTime();
        StartSteps.crash(new IllegalStateException(cause));
        CrashActivity crash = follow();
        // The crash screen uploads the log asynchronously, so the test waits for it.
        assertTrue(waitFor(() -> !server.store.table("crashLogs").find(l -> l.get("exception").getAsString().contains(cause)).isEmpty()));
        JsonObject log = server.store.table("crashLogs").first(l -> l.get("exception").getAsString().contains(cause));
        assertEquals("Android", log.get("type").getAsString());
        // The log carries the logged-in user both as recorder and as user.
        assertEquals(uid, log.get("recorderId").getAsLong());
        assertEquals(uid, log.get("userId").getAsLong());
        assertTrue(log.get("exception").getAsString().contains("java.lang.IllegalStateException: " + cause));
        // The update button stays hidden on this crash screen.
        assertFalse(crash.findViewById(R.id.btn_crash_update).isShown());

        // The restart button is pressed inside StartSteps.refusingExit. Afterwards the crash
        // screen is finishing and the launcher is the next screen.
        StartSteps.refusingExit(() -> crash.findViewById(R.id.btn_crash_restart).performClick());
        assertTrue(crash.isFinishing());
        assertEquals(SplashActivity.class.getName(), peekNext());

        // Opened directly without a crash, the crash screen finishes at once.
        assertTrue(start(CrashActivity.class).isFinishing());
    }

    /**
     * The first visit of the home screen walks through its guide overlays (the book switch, the calendar,
     * then the "+" button, whose tap opens adding a record); the next start shows none.
     */
    @Test
    public void guideOverlaysShowOnTheFirstHomeVisitOnly() {
        HomeActivity home = firstRunToHome(true);
        // StartSteps.guide returns the current overlay or null; each step shows one hint.
        assertEquals(List.of("点这里切换账本、新建账本"), texts(StartSteps.guide(home)));
        // A tap anywhere, here near the corner, moves on to the next step.
        StartSteps.tap(home, 5, 5);
        assertEquals(List.of("点这里按日历查看每天的账目"), texts(StartSteps.guide(home)));
        StartSteps.tap(home, 5, 5);
        assertEquals(List.of("点这里记一笔"), texts(StartSteps.guide(home)));
        // The flag stays false until the last step is done, so an interrupted guide would show
        // again.
        assertFalse(SPUtils.getInstance().getBoolean("isShowGuideNormal"));
        View add = home.findViewById(R.id.rl_main_bottom_center);
        int[] at = new int[2];
        add.getLocationInWindow(at);
        // Taps the centre of "+" in window coordinates: for a 200×150 button at (500, 1800) that
        // is (600, 1875).
        StartSteps.tap(home, at[0] + add.getWidth() / 2, at[1] + add.getHeight() / 2);
        assertNull(StartSteps.guide(home));
        assertTrue(SPUtils.getInstance().getBoolean("isShowGuideNormal"));
        // That tap ends the guide, sets the flag and opens the category list as a normal "+" tap
        // would.
        assertEquals(CategoryListActivity.class.getName(), peekNext());

        home = StartSteps.restart();
        // After a restart and a pause there is still no overlay.
        settle(700);
        assertNull(StartSteps.guide(home));
    }

    /** The brush book's guide: five steps over its home page (the settings step opens the home settings), then "+". */
    @Test
    public void brushBookGuideWalksThroughItsSteps() {
        HomeActivity home = firstRunToHome(false);
        List<String> hints = new ArrayList<>();
        // Collects each step's hint, tapping the corner until no overlay is left.
        for (ViewGroup guide; (guide = StartSteps.guide(home)) != null; StartSteps.tap(home, 5, 5)) {
            hints.addAll(texts(guide));
        }
        assertEquals(List.of("点这里切换账本、新建账本", "点这里设置首页显示的内容", "点这里按日历查看每天的账目", "点这里打卡",
                "记过的账都列在这里", "点这里记一笔，长按语音记账"), hints);
        // The settings step's tap queued the home settings screen; the corner taps never hit "+",
        // so nothing else was started.
        assertEquals(MainSettingActivity.class.getName(), peekNext());
        assertTrue(SPUtils.getInstance().getBoolean("isShowGuideBrush"));
        // The two guide flags are separate, so the normal book's guide still shows later.
        assertFalse(SPUtils.getInstance().getBoolean("isShowGuideNormal"));
    }

    /** The home screen's bottom bar for a guest: the statistics and mine tabs ask to log in; "+" adds a record. */
    @Test
    public void bottomBarAsksGuestsToLogIn() {
        HomeActivity home = firstRunToHome(false);
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        // The guest's statistics and mine taps each start the login screen, and the pager stays on
        // page 0.
        click(home, R.id.rl_main_bottom_statistical);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.rl_main_bottom_mine);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
        click(home, R.id.rl_main_bottom_center);
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(PlatformListActivity.class.getName(), add.getComponent().getClassName());
        // A guest's brush-book "+" opens the platform list with recordType 3.
        assertEquals(3, add.getIntExtra("recordType", 0));
        click(home, R.id.rl_main_bottom_taobaoke);
        // The taobaoke tab opens the common functions screen, even for a guest.
        assertEquals(CommonFunctionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home screen's bottom bar for a logged-in user switches between the four pages. */
    @Test
    public void bottomBarSwitchesPages() {
        String account = "tabs" + System.nanoTime();
        HomeActivity home = StartSteps.logIn(account);
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        assertTrue(firstPage(home) instanceof MainFragment);
        click(home, R.id.rl_main_bottom_statistical);
        // The statistics tab is page 1 and mine is page 3; "+" opens a screen instead of a page.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pagerItem(home, 1) instanceof StatisticalNormalFragment);
        click(home, R.id.rl_main_bottom_mine);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(pagerItem(home, 3) instanceof MineFragment);
        // The mine page shows the account name and the member centre entry.
        assertTrue(texts(pagerItem(home, 3).getView()).containsAll(List.of(account, "会员中心")));
        click(home, R.id.rl_main_bottom_main);
        assertEquals(0, pager.getCurrentItem());
        click(home, R.id.rl_main_bottom_center);
        assertEquals(CategoryListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so null here shows that "+" started only
        // the category list.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    static Fragment pagerItem(HomeActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        // Asks the pager's adapter for the page at that index; callers only check its type.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    static Fragment firstPage(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // The assertion holds only if the adapter returns the page that the home screen has
        // attached.
        assertTrue(page.isAdded());
        return page;
    }

    /** The local cash books (t_cashbook): name|type code|type id|default|user. */
    static List<String> books() {
        List<String> rows = new ArrayList<>();
        // Raw SQL through the DaoSession's database; try-with-resources closes the cursor.
        try (Cursor c = MyApplication.getDaoSession().getDatabase().rawQuery(
                "SELECT NAME, TYPE_CODE, TYPE_ID, IS_DEFAULT, USER_ID FROM t_cashbook", null)) {
            while (c.moveToNext()) {
                // One string per book, such as "日常账本|RCZB|1|1|0" for a guest's normal book.
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getInt(3) + "|" + c.getLong(4));
            }
        }
        return rows;
    }
}
