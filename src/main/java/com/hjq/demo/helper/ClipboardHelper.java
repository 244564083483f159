/*
 * Reads and writes the system clipboard, checks text against a list of regular expressions, and
 * converts one model type into another by round-tripping it through Gson. The regex list is kept
 * as JSON in SPUtils under the key "tkl_pattern". saveTklPatterns writes it, getTklPatterns reads
 * it and appends built-in patterns, and containsTklPattern runs the combined list against a
 * string.
 */
package com.hjq.demo.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.common.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Clipboard and model-conversion utilities.
 */
public class ClipboardHelper {

    /**
     * Copy text into the system clipboard.
     */
    public static boolean copyText(String text) {
        // Any exception while getting the clipboard or setting the clip, such as a null service,
        // is caught and reported as false.
        boolean result = false;
        try {
            //获取剪贴板管理器
            ClipboardManager clipboardManager = (ClipboardManager) MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clipData = ClipData.newPlainText("Label", text);
            //把数据集设置（复制）到剪贴板
            clipboardManager.setPrimaryClip(clipData);
            result = true;
        } catch (Exception e) {
            //失败返回false
            result = false;
        }
        return result;
    }

    /**
     * Saved patterns come first and the nine built-ins are appended on every call, so the list is
     * never empty. Saving this returned list back would store the built-ins, and later reads would
     * append them again.
     */
    private static List<String> getTklPatterns() {
        final List<String> tklList;
        String tklJson = SPUtils.getInstance().getString("tkl_pattern");
        if (!TextUtils.isEmpty(tklJson)) {
            tklList = new Gson().fromJson(tklJson, new TypeToken<List<String>>() {
            }.getType());
        } else {
            tklList = new ArrayList<>();
        }
        List<String> list;
        if (tklList == null) {
            list = new ArrayList<>();
        } else {
            list = tklList;
        }
        // Each built-in matches a run of ASCII letters and digits between two identical
        // delimiters. The star allows an empty run, so "()" matches as well as "(Ab3)".
        list.add("€([A-Z]|[a-z]|[0-9])*€");
        list.add("￥([A-Z]|[a-z]|[0-9])*￥");
        list.add("\\(([A-Z]|[a-z]|[0-9])*\\)");
        list.add("\\$([A-Z]|[a-z]|[0-9])*\\$");
        list.add("₴([A-Z]|[a-z]|[0-9])*₴");
        list.add("₤([A-Z]|[a-z]|[0-9])*₤");
        list.add("¢([A-Z]|[a-z]|[0-9])*¢");
        list.add("₳([A-Z]|[a-z]|[0-9])*₳");
        list.add("£(([A-Z]|[a-z]|[0-9])*£)");
        return list;
    }

    /**
     * Only the first clip item is read. When there is no item, or it coerces to null, an empty
     * string is returned, never null.
     */
    public static CharSequence getClipboardText() {
        //1、获取剪贴板管理器服务
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        //2、获取剪贴数据
        ClipData primaryClip = clipboard.getPrimaryClip();
        // 判断剪贴板是否有数据
        //3.1 有数据，进行相应处理；
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            //3.1.1 先取到要复制的ClipData.Item
            ClipData.Item item = primaryClip.getItemAt(0);
            //3.1.2 获取item中的数据（也就是我们需要粘贴的内容）
            CharSequence clipboardText = item.coerceToText(Utils.getApp());
            if (clipboardText != null) {
                return clipboardText;
            }
        }
        //3.2 如果剪贴板没有内容，返回空字符串
        return "";
    }

    public static boolean containsTklPattern(String text) {
        final List<String> patterns = getTklPatterns();
        boolean containsRegex = false;
        for (int i = 0; i < patterns.size(); i++) {
            // Patterns are compiled on every call, and the first one that finds a match anywhere
            // in the text ends the loop. A malformed stored pattern makes compile throw out of
            // this method.
            Pattern pattern = Pattern.compile(patterns.get(i));
            boolean ret = pattern.matcher(text).find();
            if (ret) {
                containsRegex = ret;
                break;
            }

        }
        return containsRegex;
    }

    public static <B> B convertModel(Object a, Class<B> typeB) {
        try {
            final Gson gson = new Gson();
            // Fields carry over only where their JSON names line up between the two types. Any
            // failure is logged and yields null.
            B b = gson.fromJson(gson.toJson(a), typeB);
            Log.e("CopyUtils", "modelA2B A=" + a.getClass() + " B=" + typeB + " 转换后=" + b);
            return b;
        } catch (Exception e) {
            Log.e("CopyUtils", "modelA2B Exception=" + a.getClass() + " " + typeB + " " + e.getMessage());
        }
        return null;
    }

    public static void saveTklPatterns(ArrayList<String> data) {
        String json = new Gson().toJson(data);
        SPUtils.getInstance().put("tkl_pattern", json);
    }
}
