/*
 * Checks searching goods across shop platforms. Three goods whose titles share a tagged keyword
 * are stored for codes 0, 1 and 2. Typing then shows suggestions, and searching hides them, saves
 * the keyword as a JSON array in preferences and fills one tab per platform. An empty search is
 * then shown to change neither the saved history nor the search records. Each step calls quiet, so
 * requests started by a tap finish before the checks.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.ShoppingHomeJobsTest.indexOf;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest extends AppDriver {

    /**
     * Typing suggests matching titles, searching keeps the keyword in the history and lists each
     * platform's goods on its tab; an empty search does nothing; the keyword becomes a hot one.
     */
    @Test
    public void searchesGoodsPerPlatform() {
        String tag = String.valueOf(System.nanoTime());
        String word = "羽绒服" + tag;
        ShoppingHomeJobsTest.publishHome(tag);
        // The goods take no list ids, so they can only be reached through the keyword; their codes
        // are 0, 1 and 2 in turn.
        good("s1" + tag, "0", word + " 轻薄款", "299", "259", "15");
        good("s2" + tag, "1", word + " 加厚款", "499", "499", "30");
        good("s3" + tag, "2", word + " 京东自营", "399", "369", "18");
        Activity shopping = loginToShopping("tbk83" + tag);
        tap(shopping, R.id.tv_search);
        Activity search = follow();
        quiet();

        ((EditText) search.findViewById(R.id.et_input)).setText(word);
        // The pause plus quiet let the request that follows the text change return before the
        // suggestion list is read.
        settle(400);
        quiet();
        RecyclerView suggestions = search.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        List<String> suggested = listTexts(suggestions);
        assertTrue(suggested.toString(), suggested.contains(word + " 轻薄款") && suggested.contains(word + " 京东自营"));

        tap(search, R.id.tv_search);
        assertEquals(View.GONE, suggestions.getVisibility());
        // History is kept as a JSON array string under search_history; one search gives a
        // one-element array.
        assertEquals("[\"" + word + "\"]", SPUtils.getInstance().getString("search_history"));
        ViewPager tabs = search.findViewById(R.id.vp);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Tab 0 is awaited until the code-1 good appears, and it must also show the code-0 good
        // but not the code-2 one.
        List<String> taobao = listWhen(page(tabs, 0).findViewById(R.id.rv), l -> l.toString().contains("加厚款"));
        assertTrue(taobao.toString(), indexOf(taobao, "轻薄款") >= 0 && indexOf(taobao, "京东自营") < 0);
        tabs.setCurrentItem(1);
        quiet();
        // Tab 1 is awaited until the code-2 good appears, and the code-0 good must not be among
        // its items.
        List<String> jd = listWhen(page(tabs, 1).findViewById(R.id.rv), l -> l.toString().contains("京东自营"));
        assertTrue(jd.toString(), indexOf(jd, "轻薄款") < 0);

        // an empty keyword: nothing is searched or kept
        ((EditText) search.findViewById(R.id.et_input)).setText("");
        tap(search, R.id.tv_search);
        assertEquals("[\"" + word + "\"]", SPUtils.getInstance().getString("search_history"));
        // Exactly one backend search row holds the keyword, so the empty search added none.
        assertEquals(1, store().table("tbkSearches").find(s -> word.equals(s.get("keyword").getAsString())).size());

        // the next search screen offers the keyword among the hot ones and in the history
        search.finish();
        tap(shopping, R.id.tv_search);
        Activity again = follow();
        quiet();
        assertTrue(texts(again.findViewById(R.id.tagHot)).contains(word));
        // The history strip holds just the one keyword, the same single entry the preferences
        // held.
        assertEquals(List.of(word), texts(again.findViewById(R.id.tagHistory)));
    }
}
