package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.GoodDetailJobsTest.text;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.ClipboardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BatchChainJobsTest extends AppDriver {

    /**
     * A text with a JD and a Vipshop item link and an unknown link becomes the same text with the
     * user's rebate links for the two goods (the unknown one kept, counted as failed), lists the goods and
     * copies; converting an empty box only says so; a Taobao link before the Taobao authorisation fails
     * and asks for it.
     */
    @Test
    public void convertsTheLinksOfAText() {
        String tag = String.valueOf(System.nanoTime());
        ShoppingHomeJobsTest.publishHome(tag);
        good("b1" + tag, "2", "登山包" + tag, "259", "229", "11");
        good("b2" + tag, "6", "运动鞋" + tag, "399", "399", "25");
        good("b3" + tag, "0", "帆布鞋" + tag, "99", "89", "5");
        Activity batch = null;
        Activity shopping = loginToShopping("tbk87" + tag);
        tap(shopping, R.id.ll_batch_chain);
        batch = follow();
        quiet();
        String text = "包 https://item.jd.example/b1" + tag + "\n鞋 https://item.wph.example/b2" + tag + "\n别的 https://other.example/x";
        ((EditText) batch.findViewById(R.id.et_input)).setText(text);
        tap(batch, R.id.tv_conversion);

        assertEquals("转链成功", text(batch, R.id.tv_conversion_status));
        assertEquals("2", text(batch, R.id.tv_success_count));
        assertEquals("1", text(batch, R.id.tv_fail_count));
        String converted = text(batch, R.id.et_input);
        assertTrue(converted, converted.startsWith("包 https://s.jd.example/b1" + tag + "?uid=")
                && converted.contains("\n鞋 https://s.wph.example/b2" + tag + "?uid=") && converted.endsWith("\n别的 https://other.example/x"));
        assertEquals(View.VISIBLE, batch.findViewById(R.id.ll_list).getVisibility());
        List<String> goods = listTexts(batch.findViewById(R.id.rv));
        assertTrue(goods.toString(), goods.contains("  登山包" + tag) && goods.contains("  运动鞋" + tag) && goods.contains("30券"));
        tap(batch, R.id.tv_copy);
        assertEquals("复制成功", toast());
        assertEquals(converted, ClipboardHelper.getClipboardText().toString());

        tap(batch, R.id.tv_clear);
        tap(batch, R.id.tv_reconversion);
        assertEquals("链接不能为空", toast());
        assertEquals("2", text(batch, R.id.tv_success_count));

        // a Taobao link before the Taobao authorisation fails and asks for it
        ((EditText) batch.findViewById(R.id.et_input)).setText("https://item.tb.example/b3" + tag);
        tap(batch, R.id.tv_reconversion);
        assertEquals("转链失败", text(batch, R.id.tv_conversion_status));
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth.isShowing());
        assertNotNull(auth.findViewById(R.id.tv_auth));
        assertEquals("https://item.tb.example/b3" + tag, text(batch, R.id.et_input));
    }
}
