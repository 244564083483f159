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
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.other.CashbookUserCache;
import com.google.gson.JsonObject;
import com.hjq.demo.ui.activity.GuideActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SplashActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.widget.BrowserView;
import com.hjq.demo.ui.fragment.MainFragment;
import com.hjq.demo.ui.fragment.MainWzFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.StartRoutes;

/** The jobs of the program's start (issue 2, jobs 114-121), each from the launcher. */
@RunWith(AppRunner.class)
public class StartJobsTest extends AppDriver {

    @After
    public void tearDown() {
        StartSteps.forgetLastApplication();
    }

    /** Job 114: first run, the cash book type choice (a start without one is refused), the book stored locally. */
    @Test
    public void firstRunCreatesTheChosenBookAndItsHomePage() {
        Activity select = StartSteps.toBookChoice();
        click(select, R.id.tv_start);
        settle(1100);
        assertEquals("请选择要开启的账本类型", StartSteps.lastToast());
        assertNull(peekNext());
        assertTrue(books().isEmpty());

        click(select, R.id.ll_brush);
        click(select, R.id.tv_start);
        HomeActivity home = follow();
        settle(500);
        assertTrue(firstPage(home) instanceof MainWzFragment);
        assertEquals(List.of("网赚账本|WZZB|2|1|0"), books());
        assertEquals("WZZB", CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode());
    }

    /** Job 114, the other type: the normal book and its home page. */
    @Test
    public void firstRunWithTheNormalBook() {
        HomeActivity home = firstRunToHome(true);
        assertTrue(firstPage(home) instanceof MainFragment);
        assertEquals(List.of("日常账本|RCZB|1|1|0"), books());
    }

    /** Job 115: consent to the privacy policy is asked on each start until given; declining closes the app. */
    @Test
    public void privacyConsentIsAskedUntilGiven() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_dialog_protocol_content);
        assertTrue(content.getText().toString().endsWith("请您阅读《用户注册协议》、《隐私政策》"));
        dialog.findViewById(R.id.tv_dialog_protocol_cancel).performClick();
        settle(200);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(peekNext());

        splash = start(SplashActivity.class);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        again.findViewById(R.id.tv_dialog_protocol_confirm).performClick();
        settle(200);
        assertFalse(again.isShowing());
        assertEquals("跳过  3", ((TextView) splash.findViewById(R.id.tv_skip)).getText().toString());
        click(splash, R.id.tv_skip);
        assertEquals(GuideActivity.class.getName(), peekNext());

        start(SplashActivity.class);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    /** Job 121: in-app web pages from the privacy dialog's links and the mine page's help entry. */
    @Test
    public void webPagesOpenFromTheirLinks() {
        start(SplashActivity.class);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_protocol_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        H5Activity page = follow();
        BrowserView web = page.findViewById(R.id.wv_web_view);
        assertEquals(server.baseUrl() + "cb/privacy", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "隐私政策");
        assertTrue(texts(page.getTitleBar()).contains("隐私政策"));
        // links to web pages load in the page; a link to another app's scheme is dropped (not opened)
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "cb/help"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertNull(peekNext());
        links[0].onClick(content);
        page = follow();
        assertEquals(server.baseUrl() + "cb/signprotocol", shadowOf((BrowserView) page.findViewById(R.id.wv_web_view)).getLastLoadedUrl());

        firstRunToHome(true);
        StartSteps.logIn("web" + System.nanoTime(), true);
        HomeActivity home = StartSteps.restart();
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_setting_feedback);
        WebActivity help = follow();
        assertEquals(server.baseUrl() + "cb/api/help/v1/center",
                shadowOf((BrowserView) help.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        assertTrue(help.findViewById(R.id.ll_wv_bottom).isShown());
        assertTrue(help.findViewById(R.id.ll_wv_feedback).isShown());
    }

    /**
     * Job 116: a newer version is offered at start and downloaded from the address it names, up to the install;
     * closing an optional update stops the offer at start; About offers it too, or says the app is up to date.
     */
    @Test
    public void newVersionIsOfferedAndDownloaded() throws Exception {
        byte[] apk = new byte[70000];
        new Random(7).nextBytes(apk);
        String url = StartRoutes.publishFile("cashbook-2.0.apk", apk, "application/vnd.android.package-archive");
        JsonObject version = server.store.publishVersion("2.0", 2, "新增账本封面", url + " ", false, true);
        try {
            HomeActivity home = firstRunToHome(true);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("2.0", ((TextView) update.findViewById(R.id.tv_update_name)).getText().toString());
            assertEquals("新增账本封面", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
            shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
            update.findViewById(R.id.tv_update_update).performClick();
            ShadowApplication app = shadowOf(home.getApplication());
            assertTrue(waitFor(() -> app.peekNextStartedActivity() != null));
            Intent install = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File file = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cashbook-2.0.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

            HomeActivity again = StartSteps.restart();
            Dialog offered = ShadowDialog.getLatestDialog();
            assertNotSame(update, offered);
            offered.findViewById(R.id.iv_update_close).performClick();
            settle(200);
            assertFalse(offered.isShowing());
            StartSteps.restart();
            assertSame(offered, ShadowDialog.getLatestDialog());

            StartSteps.logIn("about" + System.nanoTime(), true);
            home = StartSteps.restart();
            click(home, R.id.rl_main_bottom_mine);
            click(home, R.id.iv_mine_setting);
            Activity settings = follow();
            click(settings, R.id.sb_setting_about);
            Activity about = follow();
            click(about, R.id.tv_about_version_update);
            Dialog fromAbout = ShadowDialog.getLatestDialog();
            assertNotSame(offered, fromAbout);
            assertTrue(fromAbout.isShowing());
            fromAbout.findViewById(R.id.iv_update_close).performClick();
            server.store.table("appVersions").remove(version.get("id").getAsLong());
            click(about, R.id.tv_about_version_update);
            assertEquals("当前已经是最新版本", StartSteps.lastToast());
        } finally {
            server.store.table("appVersions").remove(version.get("id").getAsLong());
        }
    }

    static Fragment firstPage(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(page.isAdded());
        return page;
    }

    /** The local cash books (t_cashbook): name|type code|type id|default|user. */
    static List<String> books() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = MyApplication.getDaoSession().getDatabase().rawQuery(
                "SELECT NAME, TYPE_CODE, TYPE_ID, IS_DEFAULT, USER_ID FROM t_cashbook", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getInt(3) + "|" + c.getLong(4));
            }
        }
        return rows;
    }
}
