/*
 * Looks up an order by its number on a chosen platform and then claims it for the user. Three
 * panels (search, not found, found) are switched by hand, and every switch sets all three
 * visibilities. A search sends orderType and the typed number. A non-empty result stores the first
 * order's trade parent id and fills the list. Confirming sends orderType with that id to
 * findBackOrder. Two failure codes lead to authorization dialogs, and other failures are toasted.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderBackInfo;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.KeyboardHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeMineOrderBackParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.PddAuthDialogs;
import com.hjq.demo.ui.dialog.TbAuthDialogs;
import com.hjq.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeMineOrderBackActivity extends MyActivity implements View.OnClickListener {

    /**
     * searchLayout, searchFailLayout and searchSuccessLayout are the three panels. Each handler
     * that changes panels sets all three, so only one is visible at a time.
     */
    private LinearLayout searchLayout;

    private TextView platformText;
    private ClearEditText orderInput;
    private LinearLayout searchButtonLayout;

    private LinearLayout searchFailLayout;
    private TextView researchText;

    private LinearLayout searchSuccessLayout;
    private ImageView shopIcon;
    private TextView orderNoText;
    private RecyclerView orderRecyclerView;
    private TextView confirmButton;

    /**
     * Platform code sent with both requests. "tb" is the code the platform menu assigns to its
     * first entry, so it is used until another entry is picked.
     */
    private String orderType = "tb";
    /**
     * Order id sent by recoverOrder. It is only assigned from a non-empty search result, so it
     * stays null until a search has found something.
     */
    private String tradeParentId;

    /**
     * searchOrder clears and refills this list and then notifies the adapter that was built from
     * it.
     */
    private ArrayList<TaoBaoKeMineOrderBackInfo> orderList = new ArrayList<>();
    private MineOrderBackAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_order_back;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        searchLayout = findViewById(R.id.ll_view_search);
        platformText = findViewById(R.id.tv_platform_type);
        orderInput = findViewById(R.id.et_input);
        searchButtonLayout = findViewById(R.id.ll_search);

        searchFailLayout = findViewById(R.id.ll_view_search_fail);
        researchText = findViewById(R.id.tv_research);

        searchSuccessLayout = findViewById(R.id.ll_view_search_success);
        shopIcon = findViewById(R.id.iv_shop);
        orderNoText = findViewById(R.id.tv_order_no);
        orderRecyclerView = findViewById(R.id.rv);
        confirmButton = findViewById(R.id.tv_confirm);

        platformText.setOnClickListener(this);
        searchButtonLayout.setOnClickListener(this);
        researchText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new MineOrderBackAdapter(orderList);
        orderRecyclerView.setAdapter(orderAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == platformText) {
            showPlatformDialog();
        } else if (v == searchButtonLayout) {
            searchOrder();
        } else if (v == researchText) {
            // Going back to the search panel only changes visibility. The typed number and the
            // last results are left as they were.
            searchLayout.setVisibility(View.VISIBLE);
            searchFailLayout.setVisibility(View.GONE);
            searchSuccessLayout.setVisibility(View.GONE);
        } else if (v == confirmButton) {
            recoverOrder();
        }
    }

    /**
     * An empty input is rejected with a toast before any request is made. Otherwise the keyboard
     * is hidden and the query uses the current orderType and the typed number.
     */
    private void searchOrder() {
        String keyword = orderInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            toast("订单号不能为空");
            return;
        }

        KeyboardHelper.hideKeyboard(orderInput);

        TaoBaoKeMineOrderBackParams params = new TaoBaoKeMineOrderBackParams();
        params.setOrderType(orderType);
        params.setOrderId(keyword);

        TaoBaoKeRepository.getOrderBackList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<TaoBaoKeMineOrderBackInfo>>() {
                    @Override
                    public void onSuccess(List<TaoBaoKeMineOrderBackInfo> orders) {
                        // A null list and an empty list both count as not found and show the fail
                        // panel.
                        if (orders == null || orders.isEmpty()) {
                            searchLayout.setVisibility(View.GONE);
                            searchFailLayout.setVisibility(View.VISIBLE);
                            searchSuccessLayout.setVisibility(View.GONE);
                        } else {
                            // Only the first order supplies the header: its trade parent id
                            // becomes tradeParentId and the shown order number, and its platform
                            // name picks the icon. For example, with three results the header
                            // comes from the first and all three are listed.
                            TaoBaoKeMineOrderBackInfo order = orders.get(0);
                            tradeParentId = order.getTradeParentId();
                            // A platform name not covered by this chain leaves whatever icon was
                            // set before.
                            if ("淘宝".equals(order.getOrderType())) {
                                shopIcon.setImageResource(R.drawable.taobaobiaoti);
                            } else if ("天猫".equals(order.getOrderType())) {
                                shopIcon.setImageResource(R.drawable.tianmaobiaoti);
                            } else if ("拼多多".equals(order.getOrderType())) {
                                shopIcon.setImageResource(R.drawable.pinduoduobiaoti);
                            } else if ("京东".equals(order.getOrderType())) {
                                shopIcon.setImageResource(R.drawable.jingdongbiaoti);
                            } else if ("唯品会".equals(order.getOrderType())) {
                                shopIcon.setImageResource(R.drawable.weipinhuibiaoti);
                            } else if ("抖音".equals(order.getOrderType())) {
                                shopIcon.setImageResource(R.drawable.douyinbiaoti);
                            }

                            orderNoText.setText(order.getTradeParentId());
                            orderList.clear();
                            orderList.addAll(orders);
                            orderAdapter.notifyDataSetChanged();

                            searchLayout.setVisibility(View.GONE);
                            searchFailLayout.setVisibility(View.GONE);
                            searchSuccessLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // A failed search leaves the panels as they are.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * orderType is read when this runs, not when the search ran. So the request uses whichever
     * platform is selected now, together with the id from the last successful search.
     */
    private void recoverOrder() {
        TaoBaoKeMineOrderBackParams params = new TaoBaoKeMineOrderBackParams();
        params.setOrderType(orderType);
        params.setOrderId(tradeParentId);

        TaoBaoKeRepository.findBackOrder(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        toast("找回成功");
                        // After a successful claim the input is cleared and the search panel is
                        // shown again, ready for another number.
                        orderInput.setText("");
                        searchLayout.setVisibility(View.VISIBLE);
                        searchFailLayout.setVisibility(View.GONE);
                        searchSuccessLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Error codes that require the user to authorize first
                        if (String.valueOf(3200010).equals(message)) {
                            new PddAuthDialogs.PddAuthDialog(TaoBaoKeMineOrderBackActivity.this).show();
                        } else if (String.valueOf(3200008).equals(message)) {
                            // This branch first fetches the authorization info and only then opens
                            // the TbAuthDialogBuilder with its relation auth URL. If that fetch
                            // fails, no dialog appears.
                            TaoBaoKeRepository.getAuthUrl().as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeMineOrderBackActivity.this))
                                    .subscribe(new ApiSingleObserver<TaoBaoKeAuthUrlInfo>() {
                                        @Override
                                        public void onSuccess(TaoBaoKeAuthUrlInfo authUrlInfo) {
                                            new TbAuthDialogs.TbAuthDialogBuilder(TaoBaoKeMineOrderBackActivity.this)
                                                    .setRedirectUrl(authUrlInfo.getRelationAuthUrl()).show();
                                        }

                                        @Override
                                        public void onFailure(String message) {

                                        }
                                    });
                        } else {
                            // Any other message is shown to the user as it is.
                            toast(message);
                        }
                    }
                });
    }

    /**
     * Menu positions map to platform codes: 0 to "tb", 1 to "jd", 2 to "pdd". The picked item's
     * text becomes the platform label, and cancelling keeps the current orderType.
     */
    private void showPlatformDialog() {
        List<String> list = new ArrayList<>();
        list.add("淘宝");
        list.add("京东");
        list.add("拼多多");

        new MenuDialogs.MenuDialog(this).setGravity(Gravity.CENTER)
                .setCancelText(null).setHeaderVisibility(View.GONE)
                .setItems(list)
                .setListener(new MenuDialogs.OnMenuItemListener<String>() {
                    @Override
                    public void onItemClick(BaseDialog dialog, int position, String text) {
                        switch (position) {
                            case 0:
                                orderType = "tb";
                                break;
                            case 1:
                                orderType = "jd";
                                break;
                            case 2:
                                orderType = "pdd";
                                break;
                            case 3:
                                orderType = "elm";
                                break;
                        }

                        platformText.setText(text);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    class MineOrderBackAdapter extends BaseQuickAdapter<TaoBaoKeMineOrderBackInfo, BaseViewHolder> {

        public MineOrderBackAdapter(@Nullable List<TaoBaoKeMineOrderBackInfo> data) {
            super(R.layout.item_taobaoke_mine_order_back, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMineOrderBackInfo item) {
            ImageView icon = helper.getView(R.id.iv_icon);
            // An image address that does not start with "http" gets "http:" prepended, so a value
            // starting with "//" becomes a full http address. Values already starting with "http",
            // including https ones, pass through unchanged.
            ImageLoader.with(TaoBaoKeMineOrderBackActivity.this).load(item.getItemImg().startsWith("http") ? item.getItemImg() : "http:" + item.getItemImg()).into(icon);

            helper.setText(R.id.tv_name, item.getItemTitle());
            // Price, fee and time values are shown as the server returned them, only wrapped in
            // fixed labels.
            helper.setText(R.id.tv_amount, String.format("付款：¥%s", item.getPayPrice()));
            helper.setText(R.id.tv_profit, String.format("¥%s", item.getPubSharePreFee()));
            helper.setText(R.id.tv_date, String.format("下单时间：%s", item.getTkCreateTime()));
        }
    }
}
