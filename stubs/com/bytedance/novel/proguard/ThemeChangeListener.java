// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): told when
// the reader's theme (day, night ...) changes.
package com.bytedance.novel.proguard;

public interface ThemeChangeListener {
    void onThemeChanged(int theme);
}
