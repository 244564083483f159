// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): data a
// DataSource answers with.
package com.bytedance.novel.data.source;

public class DataResponse {
}
