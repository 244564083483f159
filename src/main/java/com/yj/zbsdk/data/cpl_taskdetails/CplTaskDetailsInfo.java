package com.yj.zbsdk.data.cpl_taskdetails;

import java.io.Serializable;

/**
 * The answer to a game (CPL) task detail request.
 */
public class CplTaskDetailsInfo implements Serializable {
    public CplTaskDetailsData cplTaskDetailsData = new CplTaskDetailsData();
}
