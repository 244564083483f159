package com.yj.zbsdk.data.zb_tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's set-up: its tabs (up to five), the two entry icons and the tab first chosen.
 */
public class ZbTabsData implements Serializable {
    public List<Tab> tabs = new ArrayList<>();
    public Entry entry1 = new Entry();
    public Entry entry2 = new Entry();
    public int priority;

    /** A tab of task kinds. */
    public static class Tab implements Serializable {
        public int id;
        public String name = "";
    }

    /**
     * An entry icon; jump_id "0" is nothing, "1" the ranking, "2" the ASO tasks, anything else a
     * web address.
     */
    public static class Entry implements Serializable {
        public String img = "";
        public String jump_id = "0";
    }
}
