/*
 * Hosts one WebView tab that loads the configured start page, filters ad requests, hides page
 * elements, plays HTML5 video full screen, and puts the page behind a reward-video prompt.
 * onCreateView wires AdFilterWebViewClient (request filtering, URL routing, visibility and
 * history) and VideoChromeClient (alerts, full-screen video, per-host JavaScript that hides
 * elements) to the WebView. When the tab becomes visible, cunchudate and setUserVisibleHint read
 * daily counters from the "SamSarah" preferences and may show a confirm dialog; the reward
 * callback, or the cancel button in version 6, leads to unlockPage, which spends one unlock and
 * reloads the page. onKeyDown handles the back key when called: it leaves full-screen video, walks
 * WebView history or asks to quit. tabActivity is set in onAttach and is read by the clients and
 * dialogs.
 */
package shouji.mgushi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import chuanshanjia.CsjConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import core.app.common.config.ConfigStore;
import core.app.common.config.NetworkUtil;
import shouji.mgushi.fengzhuang.HGHUEApplicationController;
import shouji.mgushi.fengzhuang.HGHUQuitDialog;

public class HGHDongmanFragment extends Fragment{

    /**
     * Created in the layout; hidden while full-screen video is shown or after a load error, and
     * shown again when a page finishes.
     */
    private WebView videoWebView; //申明webview
    /**
     * Holds the full-screen video view from onShowCustomView; visible only while customView is
     * non-null.
     */
    private FrameLayout videoContainer; //申明全屏视频容器
    private VideoChromeClient chromeClient; //申请webclient
    /**
     * Non-null exactly while full-screen video is showing; inCustomView and onShowCustomView use
     * it to tell whether video is already up.
     */
    private View customView; //申明自定义视频view
    /**
     * Saved with customView so onHideCustomView can tell the WebView that the full-screen view was
     * removed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback; //声明视频回调
    /**
     * Cast from the host activity in onAttach; its tabLayout, viewPager, assets and preferences
     * are used after attach.
     */
    private HGHUVaTabActivity tabActivity; //申明整个activity类

    /**
     * Set to 1 when the next finished page should run the one-time click script; onPageFinished
     * clears it after injecting, and a back navigation sets it again.
     */
    int jinru_chushihua=1;
    /**
     * Configured start URL, without scheme; onProgressChanged matches host substrings against it,
     * not against the page currently shown.
     */
    String httpurl=null;
    /**
     * Last requested URL in lower case, written from shouldInterceptRequest, which WebView may
     * call off the main thread.
     */
    String subHttpUrl=null;
    /**
     * Filled by splitToList, so repeated calls append rather than replace; initAllValues reads
     * indexes 0 and 2.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Today's date as an eight-digit year-month-day string, built in cunchudate.
     */
    String tenriqi;
    /**
     * Date stored under "tenriqi" by the last unlockPage; compared with tenriqi to detect a new
     * day.
     */
    String dangtianriqi;
    /**
     * 1 means the unlock prompt may be shown, 0 means today's unlocks are used up; persisted as a
     * decimal string.
     */
    private int mtenCirDialog=1;
    /**
     * Unlocks left for the day; unlockPage decrements it and saves it under two preference keys.
     */
    int tencishuvalue=1;
    /**
     * Set by onKeyDown before jumping back to the first history entry, so doUpdateVisitedHistory
     * wipes the back stack once that load is recorded.
     */
    boolean needClearHistory=false;
    /**
     * 0 or 1 keeps the activity's tab bar visible after each page load; any other value hides it;
     * set from list index 0.
     */
    private int topShowTurnOff =1;
    /**
     * Set from list index 2 in initAllValues.
     */
    private int buttonShowTurnOff=0;
    HGHUQuitDialog quitDialog;
    /**
     * Time in milliseconds when the user last agreed to watch an ad; 0 means no wait is pending,
     * so the elapsed-time check always passes.
     */
    long starttime2=0;

    HGHCirformDialog cirformDialog;


    /**
     * Builds the view, configures the WebView and its clients, restores the prompt flag and ad
     * time from preferences, and starts loading the start page over plain http.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subfragment,container,false);


        // Container that receives the full-screen video view; the WebView is swapped out for it
        // during playback.
        videoContainer = v.findViewById(R.id.video_view);

        videoWebView = v.findViewById(R.id.video_webview);
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放控件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置布局算法
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放大视图
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // Password and form saving, JavaScript, geolocation and DOM storage are enabled so the
        // loaded mobile sites and their players can run.
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setJavaScriptEnabled(true);// 启用javascript
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");// 设置定位的数据库路径

        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);

        // Both blocks run under the same API check, so the compatibility mode set second is the
        // one in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);}

        // Lets page video start without a tap, which the hide scripts and auto-click rely on when
        // elements are replaced.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            // Chromium flag to disable user gesture requirement.
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Kept in a field so hideCustomView can call onHideCustomView directly.
        chromeClient = new VideoChromeClient();
        videoWebView.setWebChromeClient(chromeClient );
        // Anonymous subclass adds visibility and history handling on top of the ad filtering in
        // AdFilterWebViewClient.
        videoWebView.setWebViewClient( new AdFilterWebViewClient() {
            // Hides the WebView on a load error; onPageFinished makes it visible again when a
            // later page completes.
            @Override
            public void onReceivedError(WebView view,int errorCode,String description,String failingUrl)
            {
                videoWebView.setVisibility(View.GONE);
            }
            // Cancelling the handler stops the load instead of proceeding with a certificate that
            // failed validation.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            // Runs after every finished page: updates the tab bar, optionally clicks one element,
            // then shows the WebView.
            @Override
            public void onPageFinished(WebView view, String url) {
                if(topShowTurnOff ==0||topShowTurnOff ==1){
                    tabActivity.tabLayout.setVisibility(View.VISIBLE);
                }else{
                    tabActivity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // The first definition only declares the function and the second call runs it; the
                // click fires only if an element with id '253' exists, and the flag stops it from
                // repeating on later pages until back navigation resets it.
                if(jinru_chushihua==1){
                    String javascript_hideone_hide = "javascript:" +
                            "function hideOtherinit() {" +
                            "if(document.getElementById('253'))document.getElementById('253').click();" +
                            "}";
                    view.loadUrl(javascript_hideone_hide);
                    view.loadUrl("javascript:hideOtherinit();");
                    jinru_chushihua=0;
                }
                // Undoes the GONE set by onReceivedError or onShowCustomView once a page has
                // loaded.
                videoWebView.setVisibility(View.VISIBLE);
            }

            // Clearing history here, after the new entry is recorded, leaves only the freshly
            // loaded first page, so canGoBack becomes false and the next back press reaches the
            // quit dialog.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if(needClearHistory){
                    needClearHistory = false;
                    videoWebView.clearHistory();

                }
            }


        });


        // Values are stored as decimal strings, so parseInt throws if the stored text is not a
        // number; a missing key defaults to 1.
        SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        mtenCirDialog = Integer.parseInt(sp.getString("mtenCirDialog","1"));
        httpurl= ConfigStore.getFirstPageUrl();
        starttime2 = sp.getLong("starttime2",0);
        videoWebView.loadUrl("http://"+ConfigStore.getFirstPageUrl());

        return v;
    }

    /**
     * Decides today's prompt state from the stored date and count: same day with no unlocks left
     * sets mtenCirDialog to "0"; a new day resets the count to maxCount, allows the prompt and
     * clears starttime2; same day with unlocks left allows the prompt.
     */
    void cunchudate(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);      //年
        int month = calendar.get(Calendar.MONTH) + 1;//月份是从0开始的
        int day=calendar.get(Calendar.DATE);
        // Month and day are padded to two digits so the string compares equal to the one
        // unlockPage stores, for example month 3 becomes "03".
        tenriqi = String.format("%d%02d%02d", year, month, day);
        SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        // "tenriqi" is written only by unlockPage, so until the user unlocks once on a new day
        // every visit takes the reset branch.
        dangtianriqi = sp.getString("tenriqi","0");
        tencishuvalue = Integer.parseInt(sp.getString("tencishuvalue","1"));
        if(tenriqi.equals(dangtianriqi)&&tencishuvalue==0){
            SharedPreferences pref1 =  getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref1.edit();
            editor.putString("mtenCirDialog", "0");
            editor.commit();
        }else if(!tenriqi.equals(dangtianriqi)){
            tencishuvalue=HGHUEApplicationController.maxCount;
            SharedPreferences pref1 =  getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref1.edit();
            editor.putString("tencishuvalue", String.valueOf(tencishuvalue));
            editor.putString("mtenCirDialog", "1");
            editor.putLong("starttime2", 0);
            editor.commit();
        }else{
            SharedPreferences pref1 =  getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref1.edit();
            editor.putString("mtenCirDialog", "1");
            editor.commit();
        }

    }

    /**
     * fragment可见状态变化时执行
     * @param isVisibleToUser 当前fragment是否展示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Must run first: it sets tenriqi and dangtianriqi and rewrites mtenCirDialog, which
            // the next line reads back.
            cunchudate();
            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            mtenCirDialog = Integer.parseInt(sp.getString("mtenCirDialog","1"));

            // On a new day the count comes from the status code; on the same day it comes from
            // "jdjmcishuvalue", which unlockPage keeps equal to the saved count.
            if(!tenriqi.equals(dangtianriqi)){
                tencishuvalue = Integer.parseInt(ConfigStore.getStatusCode());
            }else{
                tencishuvalue = Integer.parseInt(sp.getString("jdjmcishuvalue","1"));
            }
            String tip = "oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能";
            // Version 6 uses different dialog text; its cancel button also unlocks without an ad.
            if(HGHUEApplicationController.version==6){
                tip = "精彩广告视频！！！\n点击播放即可愿意观看一段独一无二的广告视频";
            }

            starttime2 = sp.getLong("starttime2",0);
            // Prompts only when unlocks remain and more than cacheInterval milliseconds have
            // passed since the ad was accepted; with starttime2 at 0 the difference is the current
            // epoch time, so the prompt shows.
            if(mtenCirDialog==1&&(System.currentTimeMillis()-starttime2)>HGHUEApplicationController.cacheInterval){
                showCirformDialog(tip);
            }else{
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Applies flags parsed by splitToList; a non-empty list must hold at least three numeric
     * entries, or get(2) or parseInt throws.
     */
    public void initAllValues(){
        if(list.size()>0){
            topShowTurnOff = Integer.parseInt(list.get(0));
            buttonShowTurnOff = Integer.parseInt(list.get(2));
        }

    }

    /**
     * Splits str with separator treated as a regular expression, appends each part to list and
     * prints it; items is not read.
     */
    public void splitToList(String str, String[] items,String separator){
        String[] parts = str.split(separator);
        for (int i=0 ; i<parts.length; i++){
                list.add(parts[i]);
                System.out.println(parts[i]);
        }
    }

    /**
     * Chrome client that turns JavaScript alerts into toasts, swaps in full-screen video, supplies
     * a poster bitmap, and injects per-host element-hiding scripts.
     */
    public class VideoChromeClient extends WebChromeClient {
        private View loadingProgressView;//申明视频播放时进度圈
        private Bitmap defaultVideoPoster; //申请视频播放时显示开始视频的图标

        /**
         * Shows the alert text as a long toast and confirms at once, so page script resumes
         * without a blocking dialog; true marks the alert as handled.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Toast.makeText(tabActivity,message,Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        /**
         * Forces landscape and hides the WebView, then attaches the video view unless one is
         * already showing.
         */
        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
        tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        videoWebView.setVisibility(View.GONE);

        //如果视频已经播放了返回
            if (customView != null)
            {
                callback.onCustomViewHidden();
                return;
            }
            //把视频View添加到frameLayout上
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }

        /**
         * Reverses onShowCustomView: portrait orientation, video view removed, container hidden,
         * callback notified, WebView shown.
         */
        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView()
        {
            // Nothing to undo when no video is showing, so repeated calls are harmless.
            if (customView == null)
            {
                return;
            }
            tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            //隐藏视频
            customView.setVisibility(View.GONE);
            //从frameLayout中移除视频View
            videoContainer.removeView(customView);
            // Cleared before the callback runs so inCustomView reports false from then on.
            customView = null;
            videoContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            videoWebView.setVisibility(View.VISIBLE);
        }

        /**
         * Decodes the poster drawable on first request and reuses the same bitmap afterwards.
         */
        @Override
        public Bitmap getDefaultVideoPoster()
        { if (defaultVideoPoster == null)
        {
            defaultVideoPoster = BitmapFactory.decodeResource(HGHDongmanFragment.this.getResources(), R.drawable.videoicon);
        }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView()
        { return loadingProgressView;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title)
        {
        }

        /**
         * On every progress update, injects a hide function chosen by which host substring httpurl
         * contains and starts a 100 ms timer, so elements that appear after load are hidden as
         * well.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);


            // 按站点隐藏页面中的多余元素
            if(httpurl!=null&&httpurl.contains("m.tangdou.com")){
                String javascript_hideone_hide = "javascript:" +
                        "function hideOther1113() {" +
                        "if(document.getElementsByClassName('van-sticky')[0])document.getElementsByClassName('van-sticky')[0].style.display='none';" +
                        "if(document.getElementsByClassName('link-bar')[0])document.getElementsByClassName('link-bar')[0].style.display='none';" +
                        "if(document.getElementsByClassName('user-bar')[0])document.getElementsByClassName('user-bar')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-list').length>0){var choice=document.getElementsByClassName('van-list');" +
                        "if(choice[0].getElementsByClassName('subtitle').length>0){var item=choice[0].getElementsByClassName('subtitle');" +
                        "for(var i = 0;i<(item.length);i++){if(item[i]){item[i].style.display='none';}}}}" +
                        "}";
                view.loadUrl(javascript_hideone_hide);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }

            // For this host, a status code of 1 also hides the search box with its own timer;
            // setInterval keeps the function object passed at call time, so the search-hiding
            // timer keeps running after hideOther1113 is redefined below.
            if(httpurl!=null&&httpurl.contains("m.wu888.cn")){
                if(Integer.parseInt(ConfigStore.getStatusCode())==1){
                    String javascript_hide_search = "javascript:" +
                            "function hideOther1113() {" +
                            "if(document.getElementsByClassName('input-group search-input-group')[0])document.getElementsByClassName('input-group search-input-group')[0].style.display='none';" +
                            "}";
                    view.loadUrl(javascript_hide_search);
                    view.loadUrl("javascript:setInterval(hideOther1113,100);");
                }
                // Hides a column, footer and nav, the link at index 1 in the first two picture
                // lists, the fourth list item in the first picture list, and every iframe.
                String javascript_hideone_hide = "javascript:" +
                        "function hideOther1113() {" +
                        "if(document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0])document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0].style.display='none';" +
                        "if(document.getElementsByTagName('footer').length>0)document.getElementsByTagName('footer')[0].style.display='none';" +
                        "if(document.getElementsByTagName('nav').length>0)document.getElementsByTagName('nav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pics-list')[1]){var picslist1=document.getElementsByClassName('pics-list')[1];" +
                        "if(picslist1.getElementsByTagName('a').length>0){var a=picslist1.getElementsByTagName('a');" +
                        "for(var i = 0;i<(a.length);i++){if(i==1){a[i].style.display='none';}}}}" +
                        "if(document.getElementsByClassName('pics-list')[0]){var picslist1=document.getElementsByClassName('pics-list')[0];" +
                        "if(picslist1.getElementsByTagName('a').length>0){var a=picslist1.getElementsByTagName('a');" +
                        "for(var i = 0;i<(a.length);i++){if(i==1){a[i].style.display='none';}}}}" +
                        "if(document.getElementsByClassName('pics-list').length>0){var nav=document.getElementsByClassName('pics-list')[0];" +
                        "if(nav.getElementsByTagName('li').length>0){var li=nav.getElementsByTagName('li');" +
                        "for(var i = 0;i<(li.length);i++){if(i==3){li[i].style.display='none';}}}}" +
                        "if(document.getElementsByTagName('iframe').length>0){var iframe=document.getElementsByTagName('iframe');" +
                        "for(var i = 0;i<(iframe.length);i++){if(iframe[i]){iframe[i].style.display='none';}}}" +
                        "}";
                view.loadUrl(javascript_hideone_hide);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }

            // Hides navigation, search, footer and advert blocks by class, removes info boxes
            // whose first strong element title starts with the escaped text, and removes every
            // x-advert element.
            if(httpurl!=null&&httpurl.contains("52op.net")){
                String javascript_hideone_hide = "javascript:" +
                        "function hideOther1113() {" +
                        "if(document.getElementsByClassName('siteUrl')[0])document.getElementsByClassName('siteUrl')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footNav')[0])document.getElementsByClassName('footNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('rightPart')[0])document.getElementsByClassName('rightPart')[0].style.display='none';" +
                        "if(document.getElementsByClassName('conNav')[0])document.getElementsByClassName('conNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('searchBox')[0])document.getElementsByClassName('searchBox')[0].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox')[4])document.getElementsByClassName('infoBox')[4].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox')[1])document.getElementsByClassName('infoBox')[1].style.display='none';" +
                        "if(document.getElementsByClassName('rightPart')[1])document.getElementsByClassName('rightPart')[1].style.display='none';" +
                        "if(document.getElementsByClassName('mainNav')[0])document.getElementsByClassName('mainNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert')[0])document.getElementsByClassName('x-advert')[0].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox').length>0){var infoBox=document.getElementsByClassName('infoBox');" +
                        "for(var i = 0;i<(infoBox.length);i++){if(infoBox[i].getElementsByTagName('strong').length>0){var a=infoBox[i].getElementsByTagName('strong');" +
                        "if(a[0].title.indexOf('\u5e7f\u573a\u821e\u66f2\u4e0b\u8f7d')==0)if(infoBox[i]){infoBox[i].remove();}}}}" +
                        "if(document.getElementsByClassName('x-advert').length>0){var infoBox=document.getElementsByClassName('x-advert');" +
                        "for(var i = 0;i<(infoBox.length);i++){if(infoBox[i]){infoBox[i].remove();}}}" +
                        "}";
                view.loadUrl(javascript_hideone_hide);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }

            // Hides header, menu, banner, main and footer blocks, menu links whose titles start
            // with any of the escaped prefixes, and choice items whose title text starts with
            // either escaped word.
            if(httpurl!=null&&httpurl.contains("m.boosj.com")){
                String javascript_hideone_hide = "javascript:" +
                        "function hideOther1113() {" +
                        "if(document.getElementsByClassName('pub-header js-pub-header ')[0])document.getElementsByClassName('pub-header js-pub-header ')[0].style.display='none';" +
                        "if(document.getElementsByClassName('shangChuan')[0])document.getElementsByClassName('shangChuan')[0].style.display='none';" +
                        "if(document.getElementsByClassName('iconfont icon-denglu1')[0])document.getElementsByClassName('iconfont icon-denglu1')[0].style.display='none';" +
                        "if(document.getElementsByClassName('headCenter')[0])document.getElementsByClassName('headCenter')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-menu')[0])document.getElementsByClassName('pub-menu')[0].style.display='none';" +
                        "if(document.getElementsByClassName('posterMovieMobile')[0])document.getElementsByClassName('posterMovieMobile')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-footer')[0])document.getElementsByClassName('pub-footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-head')[0])document.getElementsByClassName('pub-head')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub_teacher')[0])document.getElementsByClassName('pub_teacher')[0].style.display='none';" +
                        "if(document.getElementsByClassName('banner')[0])document.getElementsByClassName('banner')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ad_00')[0])document.getElementsByClassName('ad_00')[0].style.display='none';" +
                        "if(document.getElementsByClassName('main')[0])document.getElementsByClassName('main')[0].style.display='none';" +
                        "if(document.getElementsByClassName('headLeft')[0])document.getElementsByClassName('headLeft')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-column bjp-row')[3])document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';" +
                        "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');" +
                        "if(infoBox[0].getElementsByClassName('link').length>0){var a=infoBox[0].getElementsByClassName('link');" +
                        "for(var i = 0;i<(a.length);i++){if(a[i].title.indexOf('\u91d1\u724c\u5bfc\u5e08')==0||a[i].title.indexOf('\u821e\u66f2')==0||a[i].title.indexOf('\u656c\u8bf7\u671f\u5f85')==0||a[i].title.indexOf('APP\u4e0b\u8f7d')==0||a[i].title.indexOf('\u516c\u5f00\u8bfe')==0)if(a[i]){a[i].style.display='none';}}}}" +
                        "if(document.getElementsByClassName('choice bjp-row').length>0){var choice=document.getElementsByClassName('choice bjp-row');" +
                        "if(choice[0].getElementsByClassName('item').length>0){var item=choice[0].getElementsByClassName('item');" +
                        "for(var i = 0;i<(item.length);i++){if(item[i].getElementsByClassName('title').length>0){var title=item[i].getElementsByClassName('title');" +
                        "if(title[0].innerHTML.indexOf('\u96be\u5ea6')==0||title[0].innerHTML.indexOf('\u901f\u5ea6')==0)item[i].style.display='none';}}}}" +
                        "}";
                view.loadUrl(javascript_hideone_hide);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }

            // Hides the logo, footer and the two advert blocks on this host.
            if(httpurl!=null&&httpurl.contains("v.m117.com")){
                String javascript_hideone_hide = "javascript:" +
                        "function hideOther1113() {" +
                        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-detail')[0])document.getElementsByClassName('x-advert-detail')[0].style.display='none';" +
                        "}";
                view.loadUrl(javascript_hideone_hide);
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }

        }

    }

    /**
     * WebView client that replaces ad images with a blank PNG, blocks ad hosts, and decides which
     * navigations stay in the WebView.
     */
    public class AdFilterWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Lower-casing before the AdFilterTool checks lets them match without regard to case.
            url=url.toLowerCase();
            subHttpUrl = url;
            // Ad images get the blank asset as image/png; if the asset cannot be opened the
            // response stays null, which tells WebView to load the request normally.
            if (AdFilterTool.isAdImage(tabActivity, url)) {
                WebResourceResponse response = null;
                try {
                    InputStream mh = tabActivity.getAssets().open(AdFilterTool.blankImage);
                    response = new WebResourceResponse("image/png", "UTF-8", mh);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return response;
            } else if (AdFilterTool.isAdHost(tabActivity, url)) {

                return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(view, url);

        }
        /**
         * Returns true to block or hand off a URL and false to let the WebView load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Two fixed URL prefixes and two app schemes are swallowed: returning true with
            // nothing loaded drops the navigation.
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html") || url.startsWith("http://www.yygjuu.club/hmwwxx/")) {
                return true;
            } else if (url.startsWith("alipays:")) {
                return true;
            }else if (url.startsWith("qingtingfm://app:")) {
                return true;
            }else if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // Otherwise allow the OS to handle it
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {

            }
            return true;
        }
    }

    /**
     * True while full-screen video is showing.
     */
    public boolean inCustomView()
    {
        return (customView != null);
    }

    /**
     * Leaves full-screen video through the chrome client so state and orientation are restored the
     * same way as a page-initiated exit.
     */
    public void hideCustomView()
    { chromeClient.onHideCustomView();
    }




    /**
     * Back key: leave full-screen video first, then navigate WebView history, otherwise ask to
     * quit; returns true whenever the back key was handled and false for other keys.
     */
    public boolean onKeyDown(int keycode, KeyEvent event) {

        if (keycode == KeyEvent.KEYCODE_BACK) {
            // 如果视频正在播放则退出视频
            if (inCustomView())
            {
                hideCustomView();
                return true;
            }
            else if(videoWebView.canGoBack())
            {
                // Re-arms the one-time click script for the page that back navigation will load.
                jinru_chushihua=1;
                // When the WebView is hidden after an error, the key is consumed without
                // navigating.
                if (videoWebView.getVisibility() != View.GONE)
                {

                    WebBackForwardList backForwardList=videoWebView.copyBackForwardList();
                    String currentUrl=backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()).getUrl();
                    // From pages matching these patterns, back returns to the first history entry
                    // and clears history instead of stepping back one entry.
                    if (currentUrl.contains("tv.cctv.com/v/v3")||currentUrl.contains("tv.cctv.com/v/vs5")||currentUrl.contains("msite/prd/detail.html"))
                    {
                        String firstUrl = backForwardList.getItemAtIndex(0).getUrl();
                        needClearHistory = true;
                        videoWebView.loadUrl(firstUrl);


                    }else{
                        videoWebView.goBack();

                    }
                }
                return true;
            }else{

                showQuitDialog();
                return true;
            }
        }
        return false;
    }
    /**
     * Shows a non-cancelable quit dialog: cancel dismisses it, OK ends the process with
     * System.exit(0).
     */
    private  void showQuitDialog(){
        LayoutInflater inflater = getLayoutInflater();
        View layout=inflater.inflate(R.layout.quitdialog_layout,null);
        quitDialog=new HGHUQuitDialog(getActivity(),0,0,layout,R.style.MyUsualDialog, new HGHUQuitDialog.ButtonClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView_canel:
                        quitDialog.cancel();
                        break;
                    case R.id.textview_ok:
                        System.exit(0);
                        break;
                    default:
                        break;
                }
            }});
        // Non-cancelable, so only the dialog's buttons close it.
        quitDialog.setCancelable(false);
        quitDialog.show();
    }

    /**
     * Shows the non-cancelable unlock prompt with the given text and wires its two buttons.
     */
    private void showCirformDialog(String content){
        LayoutInflater inflater = getLayoutInflater();
        View layout=inflater.inflate(R.layout.cirformdialog_layout,null);
        TextView tip = layout.findViewById(R.id.tip);
        tip.setText(content);
        cirformDialog=new HGHCirformDialog(getActivity(),0,0,layout,R.style.MyUsualDialog, new HGHCirformDialog.ButtonClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Cancel unlocks without an ad in version 6; otherwise it moves the activity's
                    // pager to tab 0, leaving this page locked.
                    case R.id.textView_canel:
                        cirformDialog.cancel();
                        if(HGHUEApplicationController.version==6){
                            unlockPage();
                        }else{
                            tabActivity.viewPager.setCurrentItem(0);
                        }
                        break;
                    // OK records the accept time in memory; for ad switch 1 or 6 it also persists
                    // it, loads a reward video with the matching slot id and unlocks on reward;
                    // any other switch value closes the dialog with no unlock.
                    case R.id.textview_ok:
                        cirformDialog.cancel();
                        starttime2 = System.currentTimeMillis();
                        if(Integer.parseInt(ConfigStore.getAdSwitch())==1){
                            SharedPreferences pref1 =  getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref1.edit();
                            // Persisting the time starts the cacheInterval wait even if the ad
                            // never pays out.
                            editor.putLong("starttime2", System.currentTimeMillis());
                            editor.commit();
                            CsjConstants csjConstants = new CsjConstants(HGHUEApplicationController.getInstance().getCurrentActivity(),null);
                            csjConstants.initTTSDKConfig();
                            csjConstants.loadRewardVideoAd("YOUR_REWARD_AD_SLOT_ID_1", 1);
                            csjConstants.setRewardListener(new HGHMyInterface() {
                                @Override
                                public void onRewarded() {
                                    unlockPage();
                                }

                            });
                        }else if(Integer.parseInt(ConfigStore.getAdSwitch())==6){
                            SharedPreferences pref1 =  getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putLong("starttime2", System.currentTimeMillis());
                            editor.commit();
                            CsjConstants csjConstants = new CsjConstants(HGHUEApplicationController.getInstance().getCurrentActivity(),null);
                            csjConstants.initTTSDKConfig();
                            csjConstants.loadRewardVideoAd("YOUR_REWARD_AD_SLOT_ID_6", 1);
                            csjConstants.setRewardListener(new HGHMyInterface() {
                                @Override
                                public void onRewarded() {
                                    unlockPage();
                                }

                            });
                        }
                        break;
                    default:
                        break;
                }
            }

        });

        cirformDialog.setCancelable(false);
        cirformDialog.show();
    }

    /**
     * Spends one unlock: decrements the count, keeps the prompt enabled only while unlocks remain,
     * saves the count under both keys with today's date, then reloads the start page if the
     * network is up.
     */
    public void unlockPage(){
        SharedPreferences pref1 =  tabActivity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref1.edit();
        tencishuvalue = tencishuvalue-1;
        // For example a count of 2 becomes 1 and the prompt stays on; a count of 1 becomes 0 and
        // mtenCirDialog is set to "0", so cunchudate keeps the prompt off for the rest of that
        // day.
        if(tencishuvalue>0){
            editor.putString("mtenCirDialog", "1");
        }else{
            editor.putString("mtenCirDialog", "0");
        }
        editor.putString("tencishuvalue", String.valueOf(tencishuvalue));
        editor.putString("jdjmcishuvalue", String.valueOf(tencishuvalue));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);      //年
        int month = calendar.get(Calendar.MONTH) + 1;//月份是从0开始的
        int day=calendar.get(Calendar.DATE);
        // Same eight-digit format as cunchudate, so on later visits that day the date check
        // matches and takes the same-day branch.
        editor.putString("tenriqi", String.format("%d%02d%02d", year, month, day));
        editor.commit();
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        } else {
            videoWebView.loadUrl("http://"+ConfigStore.getFirstPageUrl());
        }
    }


    /**
     * Casts the host activity; attaching to any other activity type throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        tabActivity = (HGHUVaTabActivity) getActivity();
    }
}
