/*
 * Carries a clock-in update: a name, and the list of custom entries, which is stored as the
 * caller's own list rather than a copy.
 */
package com.hjq.demo.model.params;

import com.hjq.demo.entity.ClockInInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改打卡信息
 */
public class ClockUpdateParams {
    private String name;
    private ArrayList<ClockInInfo.CustomsBean> customs;

    public void setName(String name) {
        this.name = name;
    }

    public void setCustoms(ArrayList<ClockInInfo.CustomsBean> customs) {
        this.customs = customs;
    }
}
