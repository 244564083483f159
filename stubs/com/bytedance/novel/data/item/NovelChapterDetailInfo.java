// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): a chapter
// of a book.
package com.bytedance.novel.data.item;

public class NovelChapterDetailInfo {
    private final String itemId;

    public NovelChapterDetailInfo(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
