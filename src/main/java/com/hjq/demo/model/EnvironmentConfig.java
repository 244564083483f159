/*
 * Records which environment the app talks to and sets up XLog with a console printer plus, when
 * possible, a date-named file printer. init must run before ApiManager.initRetrofit, because the
 * Retrofit base URL is read once from getBaseUrl at build time.
 */
package com.hjq.demo.model;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.demo.model.rx.StorageUtils;

import com.elvishew.xlog.printer.AndroidPrinter;

import java.io.File;

public class EnvironmentConfig {

    public static int envType;
    private static final String logDirName = "log";

    /**
     * Maps ENV_TYPE values 1 to 4 to their URLs; any other value, including the default 0 before
     * init, falls back to baseUrlDev, which stays null unless assigned.
     */
    public static String getBaseUrl() {
        switch (envType) {
            case 1:
                return EnvConstants.baseUrlDev;
            case 2:
                return EnvConstants.baseUrlTest;
            case 3:
                return EnvConstants.baseUrlRelease;
            case 4:
                return EnvConstants.baseUrlBeta;
            default:
                return EnvConstants.baseUrlDev;
        }
    }

    public static void init(Context context, int envType) {
        EnvironmentConfig.envType = envType;
        initLogger(context);
    }

    private static void initLogger(Context context) {
        // Each entry is tagged with the package name and carries thread info, one stack frame and
        // a border.
        com.elvishew.xlog.LogConfiguration config = new com.elvishew.xlog.LogConfiguration.Builder()
                .tag(context.getPackageName())
                .enableThreadInfo()
                .enableStackTrace(1)
                .enableBorder()
                .build();
        AndroidPrinter printer = new AndroidPrinter();
        com.elvishew.xlog.printer.file.FilePrinter fileWriter = null;
        // A null or empty path skips the file printer; otherwise a log folder is reused or created
        // under it.
        String defaultDirPath = StorageUtils.getDefaultExternalFilesDirPath(context);
        if(!TextUtils.isEmpty(defaultDirPath)) {
            File file = new File(defaultDirPath, logDirName);
            boolean b = file.exists();
            if(b || file.mkdirs()) {
                String logPath = file.getAbsolutePath();
                fileWriter = new com.elvishew.xlog.printer.file.FilePrinter.Builder(logPath).fileNameGenerator(new com.elvishew.xlog.printer.file.naming.DateFileNameGenerator()).build();
            }
        }
        // Without a usable log directory only the console printer is installed
        if(fileWriter == null) {
            com.elvishew.xlog.XLog.init(Integer.MAX_VALUE, config, printer);
        } else {
            com.elvishew.xlog.XLog.init(Integer.MAX_VALUE, config, printer, fileWriter);
        }
    }
}
