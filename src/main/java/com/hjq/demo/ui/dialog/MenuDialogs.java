/*
 * Builds a bottom-animated menu whose rows come from any list of objects, shown through toString()
 * in a vertical RecyclerView, plus a cancel view and an optional header. The dialog listens to the
 * adapter's row clicks and to the cancel view; with autoDismiss on (the default) each click first
 * calls onDismiss() and then reports to an OnMenuItemListener, row clicks with the position and
 * object. MenuAdapter draws one selected position in the primary color and hides the divider under
 * the last row.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MenuDialogs {
	/**
	 * 菜单列表弹窗
	 */
	public static final class MenuDialog extends AppDialog.Builder<MenuDialog>
			implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {

		private final RelativeLayout headerView;
		private final RecyclerView listView;
		private final TextView cancelView;

		private final MenuAdapter adapter;

		/**
		 * Read on every row or cancel click; when true onDismiss() runs before the listener is
		 * called.
		 */
		private boolean autoDismiss = true;

		private OnMenuItemListener listener;

		public MenuDialog(FragmentActivity activity) {
			super(activity);
			setContentView(R.layout.dialog_menu);
			setAnimStyle(BaseDialog.AnimStyle.BOTTOM);

			headerView = (RelativeLayout) findViewById(R.id.ll_header);
			listView = (RecyclerView) findViewById(R.id.rv_menu_list);
			cancelView = (TextView) findViewById(R.id.tv_menu_cancel);

			listView.setLayoutManager(new LinearLayoutManager(getContext()));
			adapter = new MenuAdapter(getContext());
			adapter.setOnItemClickListener(this);
			listView.setAdapter(adapter);

			cancelView.setOnClickListener(this);
		}

		public MenuDialog setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		public MenuDialog setCancelTextRes(@StringRes int id) {
			return setCancelText(getString(id));
		}

		public MenuDialog setCancelText(CharSequence text) {
			cancelView.setText(text);
			return this;
		}

		public MenuDialog setSelectedPosition(int position) {
			adapter.setSelectedPosition(position);
			return this;
		}

		@Override
		public MenuDialog setGravity(int gravity) {
			// Centered menus get a scale animation instead of the bottom slide, and their cancel
			// text is cleared.
			if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
				setCancelText(null);
				setAnimStyle(BaseDialog.AnimStyle.SCALE);
			}
			return super.setGravity(gravity);
		}

		public MenuDialog setItems(List data) {
			adapter.setData(data);
			return this;
		}

		public MenuDialog setItemsRes(int... ids) {
			// Each string resource id is resolved in order; an empty ids array gives an empty
			// menu.
			List items = new ArrayList<>(ids.length);
			for (int id : ids) {
				items.add(getString(id));
			}
			return setItems(items);
		}

		public MenuDialog setItemsArray(String... items) {
			// Arrays.asList wraps the array without copying it before it is handed to the adapter.
			return setItems(Arrays.asList(items));
		}

		public MenuDialog setListener(OnMenuItemListener listener) {
			this.listener = listener;
			return this;
		}

		public MenuDialog setHeaderVisibility(int visibility) {
			headerView.setVisibility(visibility);
			return this;
		}

		@Override
		public void onClick(View v) {

			if (autoDismiss) {
				onDismiss();
			}

			// Only the cancel view is registered for this method, so row clicks never arrive here;
			// they go to onItemClick.
			if (v == cancelView) {
				if (listener != null) {
					listener.onCancel(getDialog());
				}
			}
		}

		@Override
		public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
			if (autoDismiss) {
				onDismiss();
			}

			if (listener != null) {
				// The listener receives the adapter's object at that position, e.g. the second
				// string passed to setItemsArray for position 1.
				listener.onItemClick(getDialog(), position, adapter.getItem(position));
			}
		}
	}

	private static final class MenuAdapter extends MyRecyclerViewAdapter<Object> {

		/**
		 * -1 matches no row because positions start at 0, so nothing is highlighted until
		 * setSelectedPosition is called; the value is only read when a row is bound.
		 */
		private int selectedPosition = -1;

		private MenuAdapter(Context context) {
			super(context);
		}

		@NonNull
		@Override
		public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new MenuViewHolder();
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		final class MenuViewHolder extends ItemViewHolder {

			private final TextView nameView;
			private final View lineView;

			public MenuViewHolder() {
				super(R.layout.item_menu);
				this.nameView = (TextView) findViewById(R.id.tv_menu_name);
				this.lineView = findViewById(R.id.v_menu_line);
			}

			@Override
			public void onBindView(int position) {
				// Any item type works since the label comes from toString().
				nameView.setText(getItem(position).toString());
				if (position == selectedPosition) {
					nameView.setTextColor(MenuAdapter.this.getResources().getColor(R.color.colorPrimary));
				} else {
					nameView.setTextColor(MenuAdapter.this.getResources().getColor(R.color.textColorBlack));
				}

				// The divider is hidden below the last item
				if (position == 0) {
					// Row 0 is also the last row when the list has one item, so it hides the
					// divider too; with three items rows 0 and 1 show it and row 2 hides it.
					if (getItemCount() == 1) {
						lineView.setVisibility(View.GONE);
					} else {
						lineView.setVisibility(View.VISIBLE);
					}
				} else if (position == getItemCount() - 1) {
					lineView.setVisibility(View.GONE);
				} else {
					lineView.setVisibility(View.VISIBLE);
				}

			}
		}
	}

	public interface OnMenuItemListener<T> {

		/**
		 * 选择条目
		 */
		void onItemClick(BaseDialog dialog, int position, T item);

		/**
		 * 取消
		 */
		void onCancel(BaseDialog dialog);
	}
}
