// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): a source
// of reader data handed along with a navigation.
package com.bytedance.novel.data.source;

public interface DataSource {
}
