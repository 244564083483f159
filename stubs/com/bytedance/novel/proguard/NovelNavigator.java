// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): opens a
// novel page: the "url" parameter of a novel:// link (or the link itself) in whatever app shows it.
package com.bytedance.novel.proguard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.novel.data.source.DataSource;

public class NovelNavigator {
    public void navigate(Context context, Uri uri, Bundle bundle, DataSource dataSource) {
        String url = uri.getQueryParameter("url");
        Intent intent = new Intent(Intent.ACTION_VIEW, url != null ? Uri.parse(url) : uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // nothing shows novel pages here
        }
    }
}
