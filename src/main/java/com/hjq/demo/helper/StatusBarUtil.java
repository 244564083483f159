/*
 * Colours the status bar and sets its icon tint across Android versions and the systems detected
 * by isFlymeOs and isMiuiOs. applyStatusBarColor is the main entry. It first switches icons to
 * dark through a system-specific or platform routine, then colours the bar through
 * setStatusBarColorCompat, or on 4.4 through a translucent bar plus a coloured view added to the
 * decor. getColorWithAlpha folds the alpha factor into the colour, and the add* helpers push views
 * down by getStatusBarHeight when content draws under the bar.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtil {
    /**
     * Defaults read by the setDefault* methods; both start at 0, and a colour of 0 with alpha 0
     * comes out fully transparent.
     */
    public static int statusBarColor;
    public static float statusBarAlpha;

    public static void setDefaultStatusBar(Activity activity) {
        applyStatusBarColor(activity.getWindow(), statusBarColor, statusBarAlpha);
    }

    public static void setStatusBarColor(Activity activity, int statusColor, @FloatRange(from = 0.0,to = 1.0) float alpha) {
        applyStatusBarColor(activity.getWindow(),statusColor,alpha);
    }

    /**
     * Picks one icon routine in the same order as applyStatusBarColor, and on other systems below
     * API 23 it does nothing.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        if(isFlymeOs())
            setMeizuDarkIcon(activity.getWindow(),darkMode);
        else if(isMiuiOs())
            setMiuiDarkIcon(activity.getWindow(),darkMode);
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setMarshmallowDarkIcon(activity.getWindow(),darkMode);
    }

    public static final int defaultBarStyle = 17;
    /**
     * Every branch forces dark icons. On 6.0+ the icon flag is set before the colour because
     * setStatusBarColorCompat ORs its layout flags into the current visibility, keeping the
     * light-status-bar bit.
     */
    public static void applyStatusBarColor(Window window,int statusColor,@FloatRange(from = 0.0,to = 1.0) float alpha){
        if(isFlymeOs()) {
            setMeizuDarkIcon(window,true);
            setStatusBarColorCompat(window,statusColor,alpha);
        }else if(isMiuiOs()) {
            setMiuiDarkIcon(window,true);
            setStatusBarColorCompat(window,statusColor,alpha);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0+
            setMarshmallowDarkIcon(window,true);
            setStatusBarColorCompat(window,statusColor,alpha);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android 4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            addStatusBarColorView((ViewGroup) window.getDecorView(),statusColor,alpha);
        }else {
            setStatusBarColorCompat(window,statusColor,alpha);
        }
    }

    /** 设置 Flyme OS 状态栏图标颜色 */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        // Sets or clears a dark-icon bit in a flags field of the window's LayoutParams through
        // reflection, then reapplies the attributes. Returns false if the window is null or any
        // reflective step throws.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field read with a null target, while the flags value
                // is read from this window's LayoutParams instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // OR sets the bit and AND with its complement clears only that bit, e.g.
                    // 0b1010 with bit 0b0010 becomes 0b1000.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("StatusBar", "darkIcon: failed");
            }
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void setMarshmallowDarkIcon(Window window, boolean isSetDark) {
        // Starts from the current visibility so other flags survive, and toggles only the
        // light-status-bar bit, which gives dark icons on API 23+.
        int vis = window.getDecorView().getSystemUiVisibility();
        if (isSetDark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }

    public static boolean setMiuiDarkIcon(Window window, boolean darkmode) {
        Class<? extends Window> clazz = window.getClass();
        try {
            // Calls setExtraFlags(value, mask) on the window: passing the flag as value sets it,
            // and 0 with the same mask clears it. Reflection failures are only printed.
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also applies the platform light-status-bar flag on API 23+, and the method returns true
        // even when the reflective call failed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowDarkIcon(window, darkmode);
        }

        return true;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework status_bar_height dimension; when no id is found it falls back to
        // 24 dp in system metrics, e.g. 72 px at density 3.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    /**
     * Unlike setDefaultStatusBar, these Activity and Window setters call setStatusBarColorCompat
     * directly and leave the icon colour alone.
     */
    public static void setDefaultStatusBarAlpha(Activity activity) {
        setActivityStatusBarColorAlpha(activity,statusBarColor, statusBarAlpha);
    }

    public static void setActivityStatusBarColor(Activity activity, int statusColor) {
        setStatusBarColorCompat(activity.getWindow(), statusColor, 1.0f);
    }

    public static void setActivityStatusBarColorAlpha(Activity activity, int statusColor, @FloatRange(from = 0.0,to = 1.0) float alpha) {
        setStatusBarColorCompat(activity.getWindow(), statusColor, alpha);
    }

    public static void setDefaultWindowStatusBar(Window window) {
        setStatusBarColorCompat(window, statusBarColor, statusBarAlpha);
    }

    public static void setWindowStatusBarColor(Window window, int statusColor) {
        setStatusBarColorCompat(window, statusColor, 1.0f);
    }

    public static void setStatusBarColorCompat(Window window, int statusColor, @FloatRange(from = 0.0,to = 1.0) float alpha){
        // On 5.0+, setStatusBarColor takes effect only with translucency cleared and system bar
        // backgrounds enabled. The layout flags then let content extend under the bar, which the
        // add* helpers offset.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColorWithAlpha(statusColor, alpha));
            int vis = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(vis);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android 4.4
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                addStatusBarColorView((ViewGroup) window.getDecorView(), statusColor, alpha);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {//android 4.2
            // This branch covers API 17–18 and only sets layout flags without any colour; below
            // that nothing happens.
            int vis = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(vis);
        }
    }

    /**
     * Checks the fingerprint, incremental and display strings for version markers; the regex class
     * [4|5] accepts 4, 5 or a literal |.
     */
    public static boolean isFlymeOs(){
        return Build.FINGERPRINT.contains("Flyme_OS_4") ||
                Build.VERSION.INCREMENTAL.contains("Flyme_OS_4") ||
                Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    public static boolean isMiuiOs() {
        boolean isMiuiOs = false;
        // Reads a system property through the hidden SystemProperties.get by reflection and treats
        // a parsed value of 6 or more as a match. Any exception, including a non-numeric value,
        // gives false.
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class);
            String val = (String) mtd.invoke(null, "");
            String val2 = val.replaceAll("", "");
            int v = Integer.parseInt(val2);
            if (v >= 6) {
                isMiuiOs = true;
            }
        } catch (Exception e) {
            isMiuiOs = false;
        }
        return isMiuiOs;
    }

    public static void addStatusBarHeightToView(Context context,View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only a fixed positive height is enlarged, since MATCH_PARENT and WRAP_CONTENT are
            // negative; the padding grows by the same amount so content stays below the bar.
            if (view.getLayoutParams().height > 0) {
                view.getLayoutParams().height = view.getLayoutParams().height + getStatusBarHeight(context);
            }
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + getStatusBarHeight(context),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public static void addStatusBarMargin(Context context,View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Other layout param types are left unchanged but still reapplied, and setLayoutParams
            // makes the new margin take effect.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += getStatusBarHeight(context);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each call adds the height again, so two calls on the same view add it twice.
     */
    public static void addStatusBarPadding(Context context,View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + getStatusBarHeight(context),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public static void addStatusBarHeightAndPadding(Context context,View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null && layoutParams.height > 0) {
                layoutParams.height += getStatusBarHeight(context);
            }
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + getStatusBarHeight(context),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public static void addStatusBarColorView(ViewGroup decorViews, int statusColor, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final int systemColor = getColorWithAlpha(statusColor, alpha);
            // Reuses an existing view with id android.R.id.custom in the decor, so repeated calls
            // recolour it instead of stacking new views.
            View statusBarBackView = decorViews.findViewById(android.R.id.custom);
            // A fully transparent colour never creates the view, but it still recolours one that
            // already exists.
            if (statusBarBackView == null && systemColor != 0) {
                statusBarBackView = new View(decorViews.getContext());
                statusBarBackView.setId(android.R.id.custom);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(decorViews.getContext()));
                decorViews.addView(statusBarBackView, layoutParams);
            }
            if (statusBarBackView != null) {
                statusBarBackView.setBackgroundColor(systemColor);
            }
        }
    }

    public static int getColorWithAlpha(int color, @FloatRange(from = 0.0,to = 1.0) float alpha) {
        // Alpha is the colour's top byte scaled by the factor, e.g. 0xFF336699 with 0.5 gives 127,
        // so the result is 0x7F336699. When the masked test comes out zero, 255 is scaled instead,
        // and red, green and blue are kept unchanged.
        int a = (int) (((-16777216 & color) == 0 ? 0xFF : color >>> 24) * alpha);
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
