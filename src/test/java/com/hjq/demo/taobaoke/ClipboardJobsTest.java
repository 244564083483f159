package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.GoodDetailJobsTest.nextIntent;
import static com.hjq.demo.taobaoke.GoodDetailJobsTest.text;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.ui.activity.ClipboardInfoActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClipboardJobsTest extends AppDriver {

    /** Opens the shopping home from the mine tab with that text copied and follows it to the clipboard card it opens. */
    static Activity shoppingWithCopied(com.hjq.demo.ui.activity.HomeActivity home, String copied) {
        ClipboardHelper.copyText(copied);
        click(home, R.id.ll_mine_setting_taobaoke);
        follow();
        quiet();
        assertEquals(ClipboardInfoActivity.class.getName(), peekNext());
        Activity card = follow();
        quiet();
        return card;
    }

    /**
     * A copied JD item link opens a card of that good (price, coupon, rebate) and buys it through
     * the user's JD link; the clipboard is emptied so the card does not open again. Copied words that are
     * no goods link offer a search on each platform; the JD search opens its tab with them.
     */
    @Test
    public void copiedLinkOrWords() {
        String tag = String.valueOf(System.nanoTime());
        ShoppingHomeJobsTest.publishHome(tag);
        good("k1" + tag, "2", "机械键盘" + tag, "329", "299", "16");
        good("k2" + tag, "2", "鼠标垫" + tag, "19", "19", "1");
        good("w1" + tag, "2", "保温饭盒" + tag, "89", "79", "5");
        String account = "tbk86" + tag;
        AppDriver.createAccount(account, "secret1");
        com.hjq.demo.ui.activity.HomeActivity home = AppDriver.loginToHome(account, "secret1");
        click(home, R.id.rl_main_bottom_mine);
        Activity card = shoppingWithCopied(home, "【京东】" + "机械键盘 https://item.jd.example/k1" + tag + " 快来买");
        assertEquals(View.VISIBLE, card.findViewById(R.id.cl_format_good).getVisibility());
        assertEquals("  机械键盘" + tag, text(card, R.id.tv_name));
        assertEquals("券¥30", text(card, R.id.tv_coupon));
        assertEquals("299", text(card, R.id.tv_amount));
        assertEquals("¥16", text(card, R.id.tv_profit));
        assertEquals("¥46", text(card, R.id.tv_buy_amount));
        assertEquals("", ClipboardHelper.getClipboardText().toString());

        tap(card, R.id.ll_buy);
        Intent web = nextIntent();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("https://s.jd.example/k1" + tag));

        card = shoppingWithCopied(home, "保温饭盒" + tag);
        assertEquals(View.GONE, card.findViewById(R.id.cl_format_good).getVisibility());
        assertEquals("保温饭盒" + tag, text(card, R.id.tv_content));
        tap(card, R.id.ll_jd);
        assertTrue(card.isFinishing());
        Activity search = follow();
        quiet();
        assertTrue(search instanceof TaoBaoKeSearchActivity);
        assertEquals("保温饭盒" + tag, ((EditText) search.findViewById(R.id.et_input)).getText().toString());
        androidx.viewpager.widget.ViewPager tabs = search.findViewById(R.id.vp);
        assertEquals(1, tabs.getCurrentItem());
        java.util.List<String> found = listWhen(page(tabs, 1).findViewById(R.id.rv), l -> l.toString().contains("保温饭盒"));
        assertTrue(found.toString(), ShoppingHomeJobsTest.indexOf(found, "保温饭盒" + tag) >= 0);
    }
}
