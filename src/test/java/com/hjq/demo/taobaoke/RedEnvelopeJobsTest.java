/*
 * Checks the user's red-envelope list end to end. It stores three envelopes for a new account
 * directly in the shared backend store: one usable, one used and one expired. It then opens the
 * list from the mine tab and checks each row's texts and where each row's use button leads. row
 * brings an item on screen before reading it, and envelope builds the stored fields.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.GoodDetailJobsTest.nextIntent;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.TaoBaoKeMainSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.TaoBaoKeRoutes;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RedEnvelopeJobsTest extends AppDriver {

    /**
     * Scrolls first because findViewHolderForAdapterPosition finds only bound holders; the 20 ms
     * settle lets the layout pass bind the item before its texts are read.
     */
    static List<String> row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(20);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static void envelope(String account, String platform, String title, String amount, long endTime, String usedTradeId) {
        // limitInfo appends a 0 to the amount, so an amount of "5" reads "满50可用", the text the
        // first row is checked against.
        JsonObject fields = json("orderTypeCode", platform, "title", title, "amount", amount, "limitInfo", "满" + amount + "0可用",
                "remark", "下单立减");
        // endTime is a long, which json takes only as strings, so it is added on its own.
        fields.addProperty("endTime", endTime);
        // Only the envelope given a trade id gets usedTradeId, and only that row is expected to
        // read 已使用.
        if (usedTradeId != null) fields.addProperty("usedTradeId", usedTradeId);
        TaoBaoKeRoutes.addRedEnvelope(store(), account, fields);
    }

    /**
     * The user's red envelopes show usable, used and expired; a usable JD one leads to the JD
     * channel page, a used or expired one leads nowhere.
     */
    @Test
    public void redEnvelopesByStatus() {
        // The nanosecond tag keeps the account and home ids apart from other tests' rows in the
        // shared store.
        String tag = String.valueOf(System.nanoTime());
        String account = "tbk91" + tag;
        ShoppingHomeJobsTest.publishHome(tag);
        Activity shopping = loginToShopping(account);
        long now = System.currentTimeMillis();
        // 86_400_000 ms is one day, so this envelope and the next end tomorrow; the third ended a
        // minute ago.
        envelope(account, "2", "京东红包", "5", now + 86_400_000L, null);
        envelope(account, "0", "淘宝红包", "3", now + 86_400_000L, "T" + tag);
        envelope(account, "3", "拼多多红包", "8", now - 60_000L, null);

        tap(shopping, R.id.rl_taobaoke_main_bottom_mine);
        tap(shopping, R.id.ll_mine_envelope);
        Activity envelopes = follow();
        quiet();
        RecyclerView list = envelopes.findViewById(R.id.rv);
        assertEquals(3, list.getAdapter().getItemCount());
        // Positions 0 to 3 are amount, limit, title and remark; position 5 holds the button text,
        // and position 4 is not checked.
        assertEquals(List.of("5", "满50可用", "京东红包", "下单立减"), row(list, 0).subList(0, 4));
        assertEquals("去使用", row(list, 0).get(5));
        assertEquals(List.of("淘宝红包", "已使用"), List.of(row(list, 1).get(2), row(list, 1).get(5)));
        assertEquals(List.of("拼多多红包", "已过期"), List.of(row(list, 2).get(2), row(list, 2).get(5)));

        // The result is dropped, so the null check after the next two taps only concerns what
        // those taps start.
        nextIntent();
        tapItem(list, 1, R.id.tv_go);
        tapItem(list, 2, R.id.tv_go);
        assertNull(nextIntent());
        tapItem(list, 0, R.id.tv_go);
        Intent jd = nextIntent();
        assertEquals(TaoBaoKeMainSecondActivity.class.getName(), jd.getComponent().getClassName());
        // The usable envelope's platform code is "2", and its button opens the second shopping
        // page with platform jd.
        assertEquals("jd", jd.getStringExtra("platform"));
    }
}
