/*
 * Hosts a web page for a task, picking its URL from intent extras or from UserInfo, or handing off
 * to an SdkTaskLauncher when openType is "sdk". onCreate reads the extras, builds the IWebView
 * wrapper and binds its client, chrome and key callbacks, runs process-wide download and SDK setup
 * once behind a static flag, dispatches by open type, registers a local broadcast receiver and
 * puts a crash handler in front of the previous default handler. onDestroy undoes the receiver,
 * launcher listener, web view and crash handler. Back, pause, resume and activity-result events go
 * to the wrapper first; pageUrl, currentUrl and pageLoaded are shared by loading and error
 * reporting.
 */
package com.telsaria.jtrw.mzqjtrw.activity;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telsaria.jtrw.impl.ChromeClientCallback;
import com.telsaria.jtrw.impl.ClientCallback;
import com.telsaria.jtrw.impl.IWebView;
import com.telsaria.jtrw.impl.OnKeyListener;
import com.telsaria.jtrw.manager.WebViewFactory;
import com.telsaria.jtrw.mzqjtrw.R;
import com.telsaria.jtrw.user.UserInfo;
import com.mzqsdk.hx.SdkHolder;
import com.mzqsdk.hx.DownloadConfig;
import com.mzqsdk.hx.TaskExecutor;
import com.mzqsdk.hx.SdkInitializer;
import com.mzqsdk.hx.ToastMaker;
import com.mzqsdk.hx.SdkInitState;
import com.mzqsdk.hx.CrashHandler;
import com.mzqsdk.hx.MessageListener;
import com.mzqsdk.hx.StatusBarUtil;
import com.mzqsdk.hx.CommonUtil;
import com.mzqsdk.hx.DelayRunnable;
import com.mzqsdk.hx.HttpClientConfig;
import com.mzqsdk.hx.SdkTaskLauncher;
import com.mzqsdk.hx.ContextProvider;
import com.mzqsdk.hx.BaseActivity2;
import com.mzqsdk.hx.TaskLauncher;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * showToast, showErrorToast and loadTaskUrl are overrides that each post their work with
 * runOnUiThread, so they can be called from any thread.
 */
public class MzqJtrwWebActivity extends BaseActivity2 implements MessageListener {
    /**
     * Starts as the "url" extra; loadTaskUrl replaces it when taskType is 1 or 2, and
     * applyStatusBarStyle reads its statusBarColor and hasHead values.
     */
    private String pageUrl;
    private FrameLayout webContainer;
    private Context appContext;
    private ProgressBar progressBar;
    /**
     * Set only after the web view is attached to the container; once true, later loadTaskUrl calls
     * return at once.
     */
    private boolean pageLoaded;
    /**
     * The main page URL last loaded or navigated to; the error callbacks report only failures
     * whose URL equals this value.
     */
    private String currentUrl;
    private String logTag="MZQTASK";
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;
    private String openType;
    /**
     * Defaults to 0 when the extra is missing; 1 and 2 choose between UserInfo URL pairs in
     * loadTaskUrl, and in "sdk" mode the value is passed to the launcher.
     */
    public int taskType;
    public boolean isMyTask;
    private IWebView webView;
    /**
     * Assigned only in "sdk" mode, so onDestroy checks it for null before clearing its listener.
     */
    private TaskLauncher callback;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mzq_task_activity_jtrwweb);
        //用于获取输入参数
        readIntentExtras();
        // Must be set before initView, which hands appContext to WebViewFactory.create and
        // webView.initView; readIntentExtras runs earlier and uses the activity itself instead.
        appContext =this;
        //初始化视图
        initView();
        Application app = MzqJtrwWebActivity.this.getApplication();
        //初始化下载相关配置，指定了http访问模块
        if(!SdkInitState.initialized){
            // SdkInitState.initialized is static, so this block runs for the first instance in the
            // process and every later activity skips it.
            HttpClientConfig client = new HttpClientConfig();
            DownloadConfig config = DownloadConfig.instance;
            config.readTimeout = 20000;
            config.connectTimeout = 20000;
            config.userAgent = "PRDownloader";
            config.httpClient = client;
            config.contextProvider = new ContextProvider(app);
            //交给线程池执行
            ((TaskExecutor) SdkHolder.getInstance().executor).backgroundExecutor.execute(new DelayRunnable(30));
            //初始化工具类
            SdkInitializer.init();
            //标记已初始化
            SdkInitState.initialized=true;
        }
        // Unlike the guarded block above, this runs on every creation.
        CommonUtil.initCommon(appContext);
        //根据类型打开任务或其他页面
        openByType();
        // 注册广播
        initBroadcastReceiver();
        //初始化崩溃处理
        if (CrashHandler.instance == null) {
            // Creates the shared crash handler lazily; onDestroy does the same so neither depends
            // on the other having run.
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        Context applicationContext = getApplicationContext();
        // Installing only when defaultHandler is null means a second activity created while one is
        // already installed does not save crashHandler as its own previous handler, which would
        // make the chain point back to itself.
        if (crashHandler.defaultHandler == null) {
            crashHandler.context = applicationContext;
            // The previous default handler is kept so onDestroy can put it back.
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }
    @Override
    public void onDestroy (){
        // Both checks matter because onCreate may not have reached initBroadcastReceiver before
        // the activity is destroyed.
        if (broadcastManager != null) {
            if (receiver != null) {
                broadcastManager.unregisterReceiver(receiver);
            }
        }
        // Detaches the launcher's listener field so the launcher no longer calls back into a
        // destroyed screen.
        if(callback!=null){
            ((SdkTaskLauncher) callback).listener = null;
        }
        if (webView != null) {
            webView.destroyWebView();
        }
        //移除崩溃监听
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.context = null;
        // Restores the previous handler only if this crash handler is still the default, so a
        // handler installed later by other code is not replaced.
        if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler.defaultHandler);
        }
        // Clearing defaultHandler lets the next onCreate install the crash handler again.
        crashHandler.defaultHandler = null;
        super.onDestroy();
    }
    //根据类型打开任务或其他页面  分发类型
    public void openByType() {
        // Only an exact "sdk" match takes the launcher path; a null or any other openType loads
        // the page.
        if("sdk".equals(openType)){
            //sdk本地服务调用
            SdkTaskLauncher launcher = new SdkTaskLauncher(MzqJtrwWebActivity.this);
            callback = launcher;
            launcher.launch(MzqJtrwWebActivity.this,null,taskType);
        }else{
            //默认是跳转
            loadTaskUrl("jump");
        }

    }
    /**
     * Listens for in-process broadcasts from initBroadcastReceiver and unbinds the web view's
     * service only when the "unBindService" extra is true; a missing extra counts as false.
     */
    public class ServiceUnbindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean unBindService = intent.getBooleanExtra("unBindService",false);
                if (unBindService && webView != null) {
                    webView.unBindService();
                }

        }
    }
    private void initBroadcastReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent within this app process, and the
        // receiver is removed again in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        receiver = new ServiceUnbindReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.telsaria.jtrw.mzqjtrw.activity.MzqMsgReceiver");
        broadcastManager.registerReceiver(receiver, intentFilter);
    }
    //初始化浏览器配置
    private void bindKeyListener(){
        if(webView==null){
            return;
        }
        //按键监听
        webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKeyDown(View webView, int keyCode, KeyEvent keyEvent) {
                // Only a back key press while the page has history is consumed; every other key
                // returns false so normal handling, including onBackPressed, still runs.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (MzqJtrwWebActivity.this.webView.canGoBack()) {
                            MzqJtrwWebActivity.this.webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }
    //初始化浏览器配置
    private void bindChromeClient(){
        if(webView==null){
            return;
        }
        webView.setWebChromeClient(appContext, new ChromeClientCallback() {
            @Override
            public boolean onJsAlert(String url, String message) {
                return false;
            }

            @Override
            public boolean onJsConfirm(String url, String message) {
                return false;
            }

            @Override
            public void onProgressChanged(int progress) {
                ProgressBar pb = progressBar;
                // At 100 the bar is hidden; for any other value it is shown again if hidden and
                // set, so a new page load brings it back.
                if (progress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (View.GONE == pb.getVisibility()) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(progress);
                }
                // Activity.setProgress takes 0 to 10000, so the 0 to 100 page value is scaled by
                // 100; for example 45 becomes 4500.
                MzqJtrwWebActivity.this.setProgress(progress * 100);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFiles) {

            }

            @Override
            public boolean showFileChooser(ValueCallback<Uri[]> uploadFiles, Intent captureIntent) {
                return false;
            }


        });
    }
    //初始化浏览器配置
    private void bindWebViewClient(){
        if(webView==null){
            return;
        }
        webView.setWebViewClient(new ClientCallback() {

            @Override
            public void onReceivedSslError(int errorCode, String currentView, String backForwardList) {
                // SSL errors are reported under code "10003" for every URL, while the other error
                // callbacks below filter on currentUrl.
                CommonUtil.reportError(appContext,"10003","onReceivedSslError-"+errorCode+"--"+currentView+"--"+backForwardList);
            }
            @Override
            public void onReceivedError(String  description, int errorCode,String failingUrl ) {
                String txt="onReceivedError1-"+errorCode+"-"+failingUrl+"-"+description;
                // Reports only when the failing URL is the tracked main page, so failures of
                // images or scripts on the page are not reported.
                if(CommonUtil.isNotEmpty(failingUrl)&&failingUrl.equals(currentUrl)){
                    CommonUtil.reportError(appContext,"10003","onReceivedError-1-"+errorCode+"--"+failingUrl+"--"+description);
                }
            }
            @Override
            public void onReceivedError(int errorCode ,String  description,String   failingUrl ) {
                String txt="onReceivedError2-"+errorCode+"-"+failingUrl+"-"+description;
                if(CommonUtil.isNotEmpty(failingUrl)&&failingUrl.equals(currentUrl)){
                    CommonUtil.reportError(appContext,"10003","onReceivedError-2-"+errorCode+"--"+pageUrl+"--"+description);
                }
            }
            @Override
            public void onReceivedHttpError(String  url,  String description ,int statusCode) {
                String txt="onReceivedHttpError-"+statusCode+"-"+url+"-"+description;
                if(CommonUtil.isNotEmpty(url)&&url.equals(currentUrl)){
                    CommonUtil.reportError(appContext,"10003","onReceivedError-2-"+statusCode+"--"+pageUrl+"--"+description);
                }
            }

            @Override
            public void onPageFinished(String backForwardList) {
                String txt="onPageFinished-"+backForwardList;
                // Page start and finish events are passed back to the wrapper so it can react to
                // them.
                if (webView != null) {
                    webView.onPageFinished(backForwardList);
                }
            }

            @Override
            public void onPageStarted(String backForwardList) {
                String txt="onPageStarted-"+backForwardList;
                if (webView != null) {
                    webView.onPageStarted(backForwardList);
                }
            }

            /**
             * 非 http/https/ftp 链接交给系统中能处理它的应用打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // currentUrl is updated before the scheme check, so later error callbacks compare
                // against the page being navigated to.
                currentUrl = url;
                // Returning false lets the web view load http, https and ftp links itself; a link
                // such as "tel:123" falls to the else branch.
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    return false;
                } else {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // BROWSABLE plus null component and selector make the system resolve the
                        // link only through intent filters of activities that accept links;
                        // NEW_TASK is set on the intent as well.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        List<ResolveInfo> resolves = getPackageManager().queryIntentActivities(intent, 0);
                        // Starting only when some activity resolves avoids
                        // ActivityNotFoundException, and true is returned either way so the web
                        // view never tries to load such a scheme.
                        if (!resolves.isEmpty()) {
                            MzqJtrwWebActivity.this.startActivity(intent);
                        }
                        return true;
                    } catch (final Exception e) {
                        // If parsing or starting throws, false hands the URL back to the web view.
                        return false;
                    }
                }
            }

        });
    }

    @Override
    public void showToast(int type, final String msg, final String destroyType) {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Context ctx=appContext;
                // Concatenating with "" turns a null message into the text "null" instead of
                // failing.
                String txt=msg+"";
                if(null!=ctx){
                    try{
                        ToastMaker.make(ctx.getApplicationContext(), txt, 1).toast.show();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void showErrorToast(Exception e, final String msg) {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Context ctx=appContext;
                String txt=msg+"";
                if(null!=ctx){
                    try{
                        ToastMaker.make(ctx.getApplicationContext(), txt, 1).toast.show();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    private void applyStatusBarStyle() {
        try {
            // With no URL the status bar keeps its current look.
            if(!CommonUtil.isNotEmpty(pageUrl)){
                return;
            }
            String statusBarColor=CommonUtil.getParam(pageUrl,"statusBarColor");
            String hasHead=CommonUtil.getParam(pageUrl,"hasHead");
            // A missing color gives white with light mode; a value starting with "#" is parsed;
            // any other value leaves the color unchanged. A malformed value such as "#12" makes
            // Color.parseColor throw, the catch below absorbs it and hideHeader is then skipped.
            if(!CommonUtil.isNotEmpty(statusBarColor)){
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                StatusBarUtil.setLightMode(new WeakReference<Activity>(this).get().getWindow(), true);
            }else if(statusBarColor.startsWith("#")){
                StatusBarUtil.setStatusBarColor(this, Color.parseColor(statusBarColor));
            }
            // Only the exact value "0" hides the header.
            if(CommonUtil.isNotEmpty(hasHead)&&"0".equals(hasHead)){
                hideHeader(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {

            // Missing extras leave pageUrl and openType null, taskType 0 and isMyTask false.
            pageUrl = intent.getStringExtra("url");
            openType=intent.getStringExtra("openType");
            taskType=intent.getIntExtra("taskType",0);
            isMyTask=intent.getBooleanExtra("isMyTask",false);
            // Runs here with the raw "url" extra and again in loadTaskUrl after the URL may have
            // been replaced.
            applyStatusBarStyle();

        }
    }
    public void initView() {
        webContainer =  findViewById(R.id.fl_web);
        progressBar = findViewById(R.id.myProgressBar);
        // If the factory returns null, no callbacks are bound and every later webView-guarded call
        // does nothing, so no page is ever shown.
        webView= WebViewFactory.create(appContext);
        if(null==webView){
            return;
        }
        webView.initView(appContext);
        //注册浏览器事件
        bindWebViewClient();
        bindChromeClient();
        bindKeyListener();
    }
    //注意下 这里跳转要传递给webview
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are forwarded so the wrapper can handle results of activities it started.
        super.onActivityResult(requestCode, resultCode, intent);
        if(webView!=null){
            webView.onActivityResult(requestCode,resultCode,intent);
        }
    }
    @Override
    public void onBackPressed() {
        // The wrapper gets the first chance at back; if it is missing or returns false, the
        // default behaviour finishes the activity.
        if (webView == null || !webView.onBackPressed()) {
            super.onBackPressed();
        }
    }
    //下面的生命周期也要传递给webview
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Pause and resume are passed on so the wrapper can pause and resume its page with the
            // activity.
            webView.lowOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.lowOnResume();
        }
    }

    @Override
    public void loadTaskUrl(String type) {
        if(pageLoaded){
            return;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // taskType 1 picks the my-mission URL when isMyTask is set, else the do-task URL;
                // 2 picks the my-order or public-task URL; any other value keeps the "url" extra.
                if(taskType==1){
                    pageUrl=isMyTask?UserInfo.getInstance().getMyMissionUrl(appContext):UserInfo.getInstance().getDoTaskUrl(appContext);
                }else if(taskType==2){
                    pageUrl=isMyTask?UserInfo.getInstance().getMyOrderUrl(appContext):UserInfo.getInstance().getPublicTaskUrl(appContext);
                }
                applyStatusBarStyle();
                // With no URL (no extra and taskType 0) nothing loads and pageLoaded stays false,
                // so a later call can try again.
                if (webView != null && pageUrl != null) {
                    // Set before loading so error callbacks for this page match currentUrl.
                    currentUrl = pageUrl;
                    webView.lowCreate(pageUrl);
                    webView.loadUrl(pageUrl);
                    String txt="";
                    txt+=pageUrl;
                    // Clearing the container first keeps only the web view's own view inside it;
                    // pageLoaded is set only once that view is actually added.
                    webContainer.removeAllViews();
                    if (webView.getWebView() != null) {
                        webContainer.addView(webView.getWebView());
                        pageLoaded=true;
                    }
                }
            }
        });
    }
}
