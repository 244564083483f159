// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): the web
// UI the novel channel pages are shown in.
package com.bytedance.novel.channel;

public interface WebUIProxy {
}
