/*
 * Shows the details of one order passed in through the intent. initView binds the views and
 * initData fills them, so binding must happen first. The settlement status decides the status
 * label and the settlement date, and the platform name picks an icon. The remaining fields are
 * copied into text views as returned.
 */
package com.hjq.demo.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeMineOrderInfo;
import com.hjq.demo.enums.SettlementStatusEnum;
import com.hjq.demo.glide.ImageLoader;

public final class TaoBaoKeMineOrderDetailActivity extends MyActivity {

    private TextView statusText;
    private ImageView itemIcon;
    private ImageView platformIcon;
    private TextView shopNameText;
    private TextView itemNameText;
    private TextView amountText;
    private TextView mallText;
    private TextView orderNoText;
    private TextView orderDateText;
    private TextView settlementDateText;
    private TextView profitText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_order_detail;
    }

    @Override
    protected void initData() {

        // Expects the starting intent to carry an order of this type under "data". The cast and
        // every call below assume it is present.
        TaoBaoKeMineOrderInfo.ListBean order = (TaoBaoKeMineOrderInfo.ListBean) getIntent().getSerializableExtra("data");

        // Status and settlement date come from one branch. NOHANDLE gets fixed date text, FINISH
        // shows the server's settle time, and CANCEL puts the same text in both views. A status
        // matching none of them leaves both views as the layout set them.
        if (SettlementStatusEnum.NOHANDLE.getCode().equals(order.getSettlementStatus())) {
            statusText.setText("即将到账");
            settlementDateText.setText("确认收货后的次月21日");
        } else if (SettlementStatusEnum.FINISH.getCode().equals(order.getSettlementStatus())) {
            statusText.setText("已到账");
            settlementDateText.setText(order.getSettleTime());
        } else if (SettlementStatusEnum.CANCEL.getCode().equals(order.getSettlementStatus())) {
            statusText.setText("已失效");
            settlementDateText.setText("已失效");
        }

        // This follows the same rule as the order lists: an address missing the "http" prefix gets
        // "http:" added.
        ImageLoader.with(this).load(order.getItemImg().startsWith("http") ? order.getItemImg() : "http:" + order.getItemImg()).into(itemIcon);

        if ("淘宝".equals(order.getOrderType())) {
            platformIcon.setImageResource(R.drawable.taobaobiaoti);
        } else if ("天猫".equals(order.getOrderType())) {
            platformIcon.setImageResource(R.drawable.tianmaobiaoti);
        } else if ("拼多多".equals(order.getOrderType())) {
            platformIcon.setImageResource(R.drawable.pinduoduobiaoti);
        } else if ("京东".equals(order.getOrderType())) {
            platformIcon.setImageResource(R.drawable.jingdongbiaoti);
        } else if ("唯品会".equals(order.getOrderType())) {
            platformIcon.setImageResource(R.drawable.weipinhuibiaoti);
        } else if ("抖音".equals(order.getOrderType())) {
            platformIcon.setImageResource(R.drawable.douyinbiaoti);
        }

        shopNameText.setText(order.getSellerShopTitle());
        itemNameText.setText(order.getItemTitle());
        amountText.setText(order.getPayPrice());
        mallText.setText(order.getOrderType());
        orderNoText.setText(order.getTradeId());
        orderDateText.setText(order.getCreateTime());
        // The return fee is shown as returned, with a currency suffix appended.
        profitText.setText(String.format("%s元", order.getReturnFee()));
    }

    @Override
    protected void initView() {
        statusText = findViewById(R.id.tv_status);
        itemIcon = findViewById(R.id.iv_icon);
        platformIcon = findViewById(R.id.iv_shop);
        shopNameText = findViewById(R.id.tv_shop_name);
        itemNameText = findViewById(R.id.tv_name);
        amountText = findViewById(R.id.tv_amount);
        mallText = findViewById(R.id.tv_mall);
        orderNoText = findViewById(R.id.tv_order_no);
        orderDateText = findViewById(R.id.tv_order_date);
        settlementDateText = findViewById(R.id.tv_settlement_date);
        profitText = findViewById(R.id.tv_profit);
    }
}
