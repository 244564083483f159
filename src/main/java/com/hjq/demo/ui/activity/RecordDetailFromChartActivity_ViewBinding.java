/*
 * Binds the five views the activity annotates with @BindView to their ids in the layout and clears
 * those fields again on unbind. Creating the binding with just the activity looks the views up
 * under its window's decor view, and unbind may be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.demo.widget.refresh.RecordDetailHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecordDetailFromChartActivity_ViewBinding implements Unbinder {
  private RecordDetailFromChartActivity activity;

  @UiThread
  public RecordDetailFromChartActivity_ViewBinding(RecordDetailFromChartActivity activity) {
    // The window's decor view is used as the root for every view lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    RecordDetailFromChartActivity activity = this.activity;
    // A second unbind throws instead of clearing the fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is dropped first, so this binding no longer holds it.
    this.activity = null;
    activity.mTitleBar = null;
    activity.smartRefreshLayout = null;
    activity.mRv = null;
    activity.mHeader = null;
    activity.mFooter = null;
  }

  @UiThread
  public RecordDetailFromChartActivity_ViewBinding(
      RecordDetailFromChartActivity activity, View view) {
    this.activity = activity;
    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    activity.mTitleBar = Utils.findRequiredViewAsType(view,  R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(view,  R.id.srl_record_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    activity.mRv = Utils.findRequiredViewAsType(view,  R.id.rv, "field 'mRv'", RecyclerView.class);
    activity.mHeader = Utils.findRequiredViewAsType(view,  R.id.rv_header, "field 'mHeader'", RecordDetailHeader.class);
    activity.mFooter = Utils.findRequiredViewAsType(view,  R.id.rv_footer, "field 'mFooter'", RecordDetailFooter.class);
  }
}
