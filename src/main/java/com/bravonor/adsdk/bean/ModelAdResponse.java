package com.bravonor.adsdk.bean;

/**
 * One template (model) ad handed to the host app.
 */
public interface ModelAdResponse {
}
