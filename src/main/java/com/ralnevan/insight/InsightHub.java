package com.ralnevan.insight;

import android.content.Context;

import java.util.Map;

/**
 * Shared state of the insight SDK: the app context, the config it reads device id and common
 * params from, and the device id once known. Whoever starts the SDK sets context and config.
 */
public final class InsightHub {
    public static Context context;
    private static final ConfigManager CONFIG_MANAGER = new ConfigManager();
    private static final DeviceIdHolder DEVICE_ID_HOLDER = new DeviceIdHolder();

    private InsightHub() {
    }

    public static Context getContext() {
        return context;
    }

    public static ConfigManager getConfigManager() {
        return CONFIG_MANAGER;
    }

    public static DeviceIdHolder getDeviceIdHolder() {
        return DEVICE_ID_HOLDER;
    }

    public static class ConfigManager {
        public volatile String deviceId;
        public volatile CommonParamsProvider commonParamsProvider;

        public String getDeviceId() {
            return deviceId;
        }

        public CommonParamsProvider getCommonParamsProvider() {
            return commonParamsProvider;
        }
    }

    public interface CommonParamsProvider {
        Map<String, Object> getCommonParams();
    }

    public static class DeviceIdHolder {
        private volatile String deviceId;

        public boolean hasDeviceId() {
            return deviceId != null;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
