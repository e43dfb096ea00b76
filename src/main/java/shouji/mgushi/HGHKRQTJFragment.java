/*
 * Hosts a second tab page in a WebView that loads the configured second-page address, hides chosen
 * page elements by injecting JavaScript, and replaces matched ad requests with a blank image or an
 * empty response. Each time the tab becomes visible, cunchudate refreshes a per-day unlock counter
 * in the "SamSarah" preferences. If the dialog is still allowed and enough time has passed since
 * the last confirmation, a dialog then offers a reward video, and a reward or some dialog choices
 * call unlockPage, which spends one unit and reloads the page. The preference keys mCirDialog,
 * nicecishuvalue, cishuvalue, tenriqi and starttime1 carry this state between visits and launches.
 * Fragment has no key callback of its own, so the host must forward onKeyDown, which leaves
 * full-screen video first, then walks WebView history, and finally offers to quit.
 */
package shouji.mgushi;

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

public class HGHKRQTJFragment extends Fragment {
    /**
     * Host activity cast in onAttach; its tabLayout and viewPager are shown, hidden or switched
     * from this fragment, so the fragment only works inside that activity type.
     */
    private HGHUVaTabActivity tabActivity;
    /**
     * Set once in onCreateView from the configured second-page address and never changed
     * afterwards, so the site branches in onProgressChanged follow this configured value, not the
     * page currently shown.
     */
    String httpurl=null;
    /**
     * Receives the most recent request URL, already lowercased, from shouldInterceptRequest, which
     * WebView calls off the main thread.
     */
    String subHttpUrl=null;
    HGHUQuitDialog quitDialog;
    HGHCirformDialog cirformDialog;

    /**
     * Filled by splitToList and read by initAllValues; index 0 feeds topShowTurnOff and index 2
     * feeds buttonShowTurnOff.
     */
    ArrayList<String> list = new ArrayList<String>();
    private WebView videoWebView;
    private FrameLayout videoContainer;
    private View customView;
    private VideoChromeClient chromeClient;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * 1 lets setUserVisibleHint show the confirmation dialog and 0 blocks it; the value is
     * mirrored as a string under the same preference key.
     */
    private int mCirDialog=1;
    /**
     * tenriqi is today's date built as a yyyyMMdd-style string and dangtianriqi is the date stored
     * with the last unlock; cunchudate fills both, and setUserVisibleHint reads them right after.
     */
    String tenriqi,dangtianriqi;
    /**
     * Remaining unlocks for the day; unlockPage decrements it and stores it under both
     * "nicecishuvalue" and "cishuvalue".
     */
    int nicecishuvalue=1;
    /**
     * Set by onKeyDown before it jumps to the first history entry, and consumed once by
     * doUpdateVisitedHistory, so that the jump leaves no back entries behind.
     */
    boolean needClearHistory = false ;
    // 顶部工具栏显示开关，为0或1时显示，其他值不显示
    private int topShowTurnOff = 1;
    // 底部按钮条是否需要显示，1表示显示，0表示不显示
    private int buttonShowTurnOff = 0;
    /**
     * 1 means the next finished page load runs the one-time click script; onPageFinished clears it
     * and back navigation sets it again.
     */
    int jinru_chushihua=1;
    /**
     * Timestamp in milliseconds of the last confirmed ad offer; 0 means none yet today, which
     * makes the interval check in setUserVisibleHint pass at once.
     */
    long starttime1=0L;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subfragment, container, false);
        videoContainer = view.findViewById(R.id.video_view);

        videoWebView = view.findViewById(R.id.video_webview);
        WebSettings settings = videoWebView.getSettings();

        //其他设置
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        // No cache is used, so every load of the page goes to the network; unlockPage depends on
        // this to fetch a fresh copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets page video start without a tap; the guarded call exists only from API 17 on.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }


        // Kept in a field so hideCustomView and onKeyDown can close full-screen video through the
        // same client that opened it.
        chromeClient=new VideoChromeClient();//WebChromeClient的创建，设置
        videoWebView.setWebChromeClient(chromeClient);
        AdFilterWebViewClient webViewClient;  //实例化WebViewClient
        // Anonymous subclass of AdFilterWebViewClient: it keeps the request and navigation
        // filtering and adds visibility, one-time script and history handling on top.
        webViewClient =new AdFilterWebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {  //当加载页面出错时，隐藏页面
                // A load error hides the page; onKeyDown then swallows Back while it is hidden,
                // and the next onPageFinished shows it again.
                videoWebView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error){
                // Cancelling refuses the certificate, so a page with a bad certificate does not
                // load at all.
                handler.cancel();// 证书有误时不加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                // Values 0 and 1 both show the tab bar and any other value hides it; with the
                // default of 1 the bar stays visible.
                if (topShowTurnOff == 0) {
                    tabActivity.tabLayout.setVisibility(View.VISIBLE);
                } else if (topShowTurnOff == 1) {
                    tabActivity.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    tabActivity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // Runs once per entry: the script defines a function that clicks the element with
                // id '166' if it exists, then calls it; the flag drops to 0 so later loads skip it
                // until Back sets it to 1 again.
                if(jinru_chushihua==1){
                    view.loadUrl("javascript:" + "function hideOtherinit() {" +
                                "if(document.getElementById('166'))document.getElementById('166').click();" +
                            "}");
                    view.loadUrl("javascript:" + "hideOtherinit();");
                    jinru_chushihua=0;
                }
                // Undoes the GONE set by onReceivedError once a load completes.
                videoWebView.setVisibility(View.VISIBLE);
            }
            @Override
            public void doUpdateVisitedHistory (WebView view, String url, boolean isReload){
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing here, after the history update for the jump made in onKeyDown, removes
                // every entry except the current one, so the next Back with no history opens the
                // quit dialog.
                if (needClearHistory) {
                    needClearHistory=false;
                    videoWebView.clearHistory();
                }
            }
        };
        //WebViewClient的创建，设置
        videoWebView .setWebViewClient(webViewClient);

        // A missing key yields "1", so on a first run the dialog is allowed; the string must be
        // numeric or parseInt throws NumberFormatException.
        SharedPreferences preferences = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        mCirDialog = Integer.parseInt(preferences.getString("mCirDialog", "1"));
        httpurl= ConfigStore.getSecondPageUrl();
        starttime1= preferences.getLong("starttime1", 0);

        // The loaded address and httpurl come from the same ConfigStore call, so the site checks
        // in onProgressChanged match the page that is first loaded.
        videoWebView.loadUrl("http://" + ConfigStore.getSecondPageUrl());
        return view;
    }
    /**
     * Works out today's unlock state and writes it back to preferences before setUserVisibleHint
     * reads mCirDialog; it also leaves tenriqi and dangtianriqi set for that caller.
     */
    void cunchudate(){
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);//公元年
        int month = mCalendar.get(Calendar.MONTH) + 1;//   0-11所以要+1
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);//日
        // Month gets +1 because Calendar months start at 0, and %02d pads, so year Y, month 3 and
        // day 7 give Y followed by "0307"; this format must match the one unlockPage stores or the
        // same-day test never succeeds.
        tenriqi=String.format("%d%02d%02d", year, month, day);
        SharedPreferences preferences = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        dangtianriqi= preferences.getString("tenriqi", "0");
        nicecishuvalue= Integer.parseInt(preferences.getString("nicecishuvalue","1"));
        // Same day with 0 unlocks left blocks the dialog; a new day resets the count, allows the
        // dialog and zeroes the timer; same day with unlocks left allows the dialog. For example,
        // a stored date of yesterday takes the second branch even if the count was 0.
        if(tenriqi.equals(dangtianriqi)&&nicecishuvalue==0){ //当天次数已用完，不再弹框
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit();
            editor.putString("mCirDialog", "0");
            editor.commit();
        }else if(!tenriqi.equals(dangtianriqi)){
            //第二天初始化，次数和时间间隔都重新初始化
            nicecishuvalue=HGHUEApplicationController.maxCount;
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit();
            editor.putString("nicecishuvalue", String.valueOf(nicecishuvalue));
            editor.putString("mCirDialog", "1");
            editor.putLong("starttime1", 0);
            editor.commit();
        }else{//当天还有次数，继续弹框
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit();
            editor.putString("mCirDialog", "1");
            editor.commit();
        }

    }//当前子页面显示的时候做的动作
    /**
     * Runs each time the pager reports this page visible, and only does work for true; it calls
     * getActivity, so it relies on the fragment being attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            // Must come first: it updates "mCirDialog" and sets tenriqi and dangtianriqi, which
            // the next lines read.
            cunchudate();
            SharedPreferences preferences = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            mCirDialog = Integer.parseInt(preferences.getString("mCirDialog", "1"));
            // tenriqi differs from dangtianriqi only when cunchudate took its new-day branch; then
            // the count comes from the configured status code, otherwise from the "cishuvalue"
            // left by the last unlock (default "1").
            if(!tenriqi.equals(dangtianriqi)){
                nicecishuvalue=Integer.parseInt(ConfigStore.getStatusCode());
            }else{
                nicecishuvalue=Integer.parseInt(preferences.getString("cishuvalue","1"));
            }
            // version 6 uses the wording where watching is offered as optional; any other version
            // says the feature is locked until a video is watched.
            String tip = HGHUEApplicationController.version == 6 ?
                    "精彩广告视频！！！\n点击播放即可愿意观看一段独一无二的广告视频":
                    "oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能";

            starttime1= preferences.getLong("starttime1", 0);
            // With starttime1 at 0 the elapsed time equals the current epoch milliseconds, which
            // exceeds any realistic cacheInterval, so the dialog shows; right after a confirmation
            // the difference is small and no dialog appears. The network toast shows only when the
            // dialog does not.
            if(mCirDialog==1&&System.currentTimeMillis()-starttime1>HGHUEApplicationController.cacheInterval){//超过时间间隔才再次弹框
                showCirformDialog(tip);
            }else if(!NetworkUtil.isNetworkAvailable(getActivity())){//再检查一次网络情况，有可能出现网络变弱的情况页面打不开
                Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 初始化所有的可控参数
     */
    public void initAllValues()  {
        // Needs at least three entries when the list is not empty, since index 2 is read; fewer
        // than three, or a non-numeric entry, throws.
        if (list.size() > 0) {
            topShowTurnOff = Integer.parseInt(list.get(0));
            buttonShowTurnOff = Integer.parseInt(list.get(2));
        }
    }
    /*
     * 拆分读到的字符值
     */
    public void splitToList(String str, String[] items, String separator) {
        int j;
        // String.split treats the separator as a regular expression, so characters such as "|" or
        // "." must be escaped, and trailing empty parts are dropped; parts are appended, so
        // repeated calls keep growing the list that initAllValues reads from the front.
        String[] parts = str.split(separator);
        for (j = 0; j < parts.length; j++) {
            list.add(parts[j]);
            System.out.println(parts[j]);
        }
    }
    /*
    * 判断是否是全屏
    * */
    public boolean inCustomView() {
        // customView is non-null exactly while VideoChromeClient has a full-screen view attached
        // to videoContainer.
        return (customView != null);
    }
    /*
    * 隐藏视频全屏
    * */
    public void hideCustomView() {
        // Goes through onHideCustomView, which restores portrait, the container and the WebView
        // and notifies the stored callback.
        chromeClient.onHideCustomView();
    }

    //设置回退
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: leave full-screen video, then step through page history, then
        // ask to quit; every Back press is consumed, and other keys return false so the caller can
        // handle them.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else {
                if (videoWebView.canGoBack()){
                    // Re-arms the one-time click script for the page reached by going back.
                    jinru_chushihua=1;
                    // While an error has hidden the page, Back does nothing rather than navigating
                    // an invisible WebView.
                    if(videoWebView.getVisibility()==View.GONE)
                        return true;
                    WebBackForwardList mWebBackForwardList = videoWebView.copyBackForwardList();
                    // The URL is read from the current index before any navigation, so it names
                    // the page being left, not the one going back to.
                    String currentUrl=mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();//保存当前的，使用下面的时，那前一浏览页面，因为已经回退过了
                    // Pages whose URL contains one of these three substrings are left by loading
                    // the first history entry instead of going back one step; needClearHistory
                    // then wipes the history after that load.
                    if(currentUrl.contains("tv.cctv.com/v/v3")||currentUrl.contains("tv.cctv.com/v/vs5")||currentUrl.contains("msite/prd/detail.html")){
                        needClearHistory=true;
                        videoWebView.loadUrl(mWebBackForwardList.getItemAtIndex(0).getUrl() );
                    } else {
                        videoWebView.goBack();
                    }
                    return true;
                } else {
                    showQuitDialog();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a modal quit prompt; because setCancelable is false, only its two buttons close it.
     */
    private void showQuitDialog() {
        // 退出程序对话框
        LayoutInflater inflater = this.getLayoutInflater();
        View dialog = inflater.inflate(R.layout.quitdialog_layout, null);
        final int wid=0;
        final int het=0;
        HGHUQuitDialog.ButtonClickListener listener=new HGHUQuitDialog.ButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are told apart by view id; ids other than the two buttons do nothing.
                switch (v.getId()) {
                    case R.id.textView_canel:
                        quitDialog.cancel();//取消弹出框
                        break;
                    case R.id.textview_ok:
                        // Ends the whole process immediately, skipping the normal activity and
                        // fragment teardown.
                        System.exit(0);  //退出程序
                        break;
                    default:
                        break;
                }
            }
        };
        // The dialog is kept in a field so the listener, created before it exists, can cancel it
        // when a button is clicked.
        quitDialog = new HGHUQuitDialog(getActivity(),wid,het,dialog,
                R.style.MyUsualDialog,listener);//自定义对话框
        //按空白处不能取消
        quitDialog.setCancelable(false);
        // 显示对话框
        quitDialog.show();
    }
    /**
     * Shows the ad offer with the given tip in a non-cancelable dialog; the listener reads
     * cirformDialog, which is assigned below before the dialog can receive a click.
     */
    private void showCirformDialog(String tip) {
        LayoutInflater inflater = this.getLayoutInflater();
        View dialog = inflater.inflate(R.layout.cirformdialog_layout, null);
        ((TextView)dialog.findViewById(R.id.tip)).setText(tip);
        final int wid=0;
        final int het=0;
        HGHCirformDialog.ButtonClickListener listener=new HGHCirformDialog.ButtonClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView_canel:
                        cirformDialog.cancel();//取消弹出框
                        // Declining still unlocks under version 6; otherwise the pager switches to
                        // page 0, so the user leaves this tab.
                        if(HGHUEApplicationController.version==6){
                            unlockPage();
                        }else{
                            tabActivity.viewPager.setCurrentItem(0);//跳转到指定页
                        }

                        break;
                    case R.id.textview_ok:
                        cirformDialog.cancel();//取消弹出框
                        // Set in memory for every confirmation, but stored only in the branches
                        // below; with any other ad switch value the stored timer stays unchanged
                        // and no ad is loaded.
                        starttime1 = System.currentTimeMillis() ;
                        // The ad switch must parse as an integer; values 1 and 6 differ only in
                        // the slot id passed to loadRewardVideoAd.
                        if (Integer.parseInt(ConfigStore.getAdSwitch()) == 1) {
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit();
                            editor.putLong("starttime1", System.currentTimeMillis() );//记录计时起点
                            editor.commit();
                            // The ad is tied to the controller's current activity, not to this
                            // fragment's activity.
                            CsjConstants csjConstants=new CsjConstants(HGHUEApplicationController.getInstance().getCurrentActivity(),null);
                            csjConstants.initTTSDKConfig();
                            csjConstants.loadRewardVideoAd("YOUR_AD_SLOT_ID_1", 1);
                            // Only a reward unlocks the page, so closing the ad without a reward
                            // leaves the count and the stored timer as they are.
                            csjConstants.setRewardListener(new HGHMyInterface() {
                                @Override
                                public void onRewarded() {
                                    unlockPage();
                                }
                            });
                        } else if (Integer.parseInt(ConfigStore.getAdSwitch()) == 6) {
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit();
                            editor.putLong("starttime1", System.currentTimeMillis() );//记录计时起点
                            editor.commit();
                            CsjConstants csjConstants=new CsjConstants(HGHUEApplicationController.getInstance().getCurrentActivity(),null);
                            csjConstants.initTTSDKConfig();
                            csjConstants.loadRewardVideoAd("YOUR_AD_SLOT_ID_2", 1);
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
        };

        // The same two-value size arguments as the quit dialog are passed, with the tip already
        // set on the inflated layout.
        cirformDialog = new HGHCirformDialog(getActivity(),wid,het,dialog,
                R.style.MyUsualDialog,listener);//自定义对话框
        //按空白处不能取消
        cirformDialog.setCancelable(false);
        // 显示对话框
        cirformDialog.show();

    }
    /**
     * Spends one unlock and records it under today's date. For example, a count of 3 becomes 2 and
     * keeps mCirDialog at "1", while a count of 1 becomes 0 and sets mCirDialog to "0", which
     * blocks further offers until the date changes.
     */
    public void unlockPage() {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit();
        // The count is not floored, so calling this at 0 stores -1, which still counts as no
        // unlocks left.
        nicecishuvalue=nicecishuvalue-1;
        if(nicecishuvalue>0){//次数大于0，表明还可以加载
            editor.putString("mCirDialog", "1");
        }else{
            editor.putString("mCirDialog", "0");
        }
        editor.putString("nicecishuvalue", String.valueOf(nicecishuvalue));
        // Both keys get the new value because cunchudate reads "nicecishuvalue" and
        // setUserVisibleHint reads "cishuvalue".
        editor.putString("cishuvalue", String.valueOf(nicecishuvalue));
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);//公元年
        int month = mCalendar.get(Calendar.MONTH) + 1;//   0-11所以要+1
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);//日
        // Same date format as cunchudate, so the next visible check that day compares equal and
        // keeps the stored count.
        editor.putString("tenriqi", String.format("%d%02d%02d", year, month, day));
        editor.commit();
        // The reload happens only when the network is up; otherwise only a toast shows and the
        // page stays as it was.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {//检查一次网络状态
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        } else {
            videoWebView.loadUrl("http://" + ConfigStore.getSecondPageUrl());
        }
    }
    /**
     * After super.onAttach, getActivity returns the host, which is cast to HGHUVaTabActivity; any
     * other host throws ClassCastException.
     */
    @Override  //给fragment页面绑定活动
    public void onAttach(Activity activity){
        super.onAttach(activity);
        tabActivity=(HGHUVaTabActivity)getActivity();
    }
    //声明WebChromeClient子类和WebViewClient子类
    public class VideoChromeClient extends WebChromeClient {

        /**
         * Decoded from resources on first request and then reused.
         */
        private Bitmap defaultVideoPoster;   // 默认的加载视频时的图片
        private View loadingProgressView;    // 播放网络视频时全屏会被显示的布局
        @Override  // 拦截h5 js的alert html代码段
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // 对alert警告框进行处理，如modify button等事件
            Toast.makeText(tabActivity, message, Toast.LENGTH_LONG).show();
            // Confirming lets the page's script continue, and returning true stops WebView from
            // showing its own alert dialog, so the toast is the only visible sign of the alert.
            result.confirm();
            return true;
        }
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //全屏播放时切换为横屏
            tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The screen rotates and the page is hidden before the duplicate check, so a second
            // request also leaves the page hidden.
            videoWebView.setVisibility(View.GONE);
            // 如果已有全屏视图，直接结束新的视图
            if (customView != null) {
                // When a full-screen view is already showing, the new one is rejected at once
                // through its own callback, and the existing view stays in place.
                callback.onCustomViewHidden();
                return;
            }
            // The video view goes into the separate container, and customView marks full-screen
            // mode for inCustomView and onKeyDown.
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }
        // 视频播放退出全屏会被调用的
        public void onHideCustomView() {

            // Without a full-screen view there is nothing to undo, so repeated calls are harmless.
            if (customView == null) {
                return;
            }
            //退出全屏之后切换为竖屏
            tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);//隐藏视图
            // 从视图层级中移除
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            // Tells WebView the full-screen view is gone; the callback stored by onShowCustomView
            // is used, and the page is shown again last.
            customViewCallback.onCustomViewHidden();
            videoWebView.setVisibility(View.VISIBLE);
        }
        // 视频未播放时的默认海报
        public Bitmap getDefaultVideoPoster() {
            // Lazy loading means the bitmap is decoded only if WebView asks for a poster.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.videoicon);
            }
            return defaultVideoPoster;
        }
        // 视频加载时进程loading
        public View getVideoLoadingProgressView() {
            return loadingProgressView;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
        //加载进度的变化回调，按站点隐藏页面中的多余元素
        @Override
        public void onProgressChanged (WebView view, int newProgress){
            // WebView reports progress many times per load, and each call below injects its script
            // again, so several setInterval timers can run at once on one page.
            super.onProgressChanged(view, newProgress);
            // The site branches are chosen by substring tests on httpurl, so a configured address
            // can match more than one branch.
            if (httpurl != null && httpurl.contains("m.tangdou.com")) {
                view.loadUrl("javascript:" + "function hideOther1113() {" +
                        "if(document.getElementsByClassName('van-sticky')[0])document.getElementsByClassName('van-sticky')[0].style.display='none';" +
                        "if(document.getElementsByClassName('link-bar')[0])document.getElementsByClassName('link-bar')[0].style.display='none';" +
                        "if(document.getElementsByClassName('user-bar')[0])document.getElementsByClassName('user-bar')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-list').length>0){" +
                        "var choice = document.getElementsByClassName('van-list');" +
                        "if(choice[0].getElementsByClassName('subtitle').length>0){" +
                        "var item=choice[0].getElementsByClassName('subtitle');" +
                        "for (var i = 0; i < (item.length); i++) {" +
                        "if (item[i]) {" +
                        "item[i].style.display = 'none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "}");
                // Runs the hiding function every 100 ms so elements that the page adds later are
                // hidden too.
                view.loadUrl("javascript:" + "setInterval(hideOther1113,100);");
            }
            if (httpurl != null && httpurl.contains("m.wu888.cn")) {
                    // setInterval keeps a reference to the function defined just before it, so
                    // when the status code is 1 the search-box routine and the later routine of
                    // the same name both keep running.
                    if(Integer.parseInt(ConfigStore.getStatusCode())==1){
                    view.loadUrl("javascript:" + "function hideOther1113() {" +
                            "if(document.getElementsByClassName('input-group search-input-group')[0])document.getElementsByClassName('input-group search-input-group')[0].style.display='none';" +
                            "}");
                    view.loadUrl("javascript:" + "setInterval(hideOther1113,100);");
                }

                // Hides the first listed column block, footer and nav, link 1 in each of the first
                // two pics-list blocks, item 3 of the first list, and every iframe.
                view.loadUrl("javascript:" + "function hideOther1113() {" +
                        "if(document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0])document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0].style.display='none';" +
                        "if(document.getElementsByTagName('footer').length>0)document.getElementsByTagName('footer')[0].style.display='none';" +
                        "if(document.getElementsByTagName('nav').length>0)document.getElementsByTagName('nav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pics-list')[1]){" +
                        "var picslist1=document.getElementsByClassName('pics-list')[1];" +
                        "if(picslist1.getElementsByTagName('a').length>0){" +
                        "var a=picslist1.getElementsByTagName('a');" +
                        "for (var i = 0; i < (a.length); i++) {" +
                        "if (i == 1) {" +
                        "a[i].style.display = 'none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('pics-list')[0]){" +
                        "var picslist1=document.getElementsByClassName('pics-list')[0];" +
                        "if(picslist1.getElementsByTagName('a').length>0){" +
                        "var a=picslist1.getElementsByTagName('a');" +
                        "for (var i = 0; i < (a.length); i++) {" +
                        "if (i == 1) {" +
                        "a[i].style.display = 'none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('pics-list').length>0){" +
                        "var nav = document.getElementsByClassName('pics-list');" +
                        "if(nav[0].getElementsByTagName('li').length>0){" +
                        "var li=nav[0].getElementsByTagName('li');" +
                        "for (var i = 0; i < (li.length); i++) {" +
                        "if (i == 3) {" +
                        "li[i].style.display = 'none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByTagName('iframe').length>0){" +
                        "var iframe = document.getElementsByTagName('iframe');" +
                        "for (var i = 0; i < (iframe.length); i++) {" +
                        "if (iframe[i]) {" +
                        "iframe[i].style.display = 'none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}");
                // The interval started here calls this second definition of the function.
                view.loadUrl("javascript:" + "setInterval(hideOther1113,100);");

            }
            // Hides fixed navigation and ad blocks by class name, then removes from the DOM each
            // infoBox whose first strong element's title starts with the given text and every
            // x-advert element.
            if (httpurl != null && httpurl.contains("52op.net")) {
                view.loadUrl("javascript:" + "function hideOther1113() {" +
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

                        "if(document.getElementsByClassName('infoBox').length>0){" +
                        "var infoBox = document.getElementsByClassName('infoBox');" +
                        "for (var i = 0; i < (infoBox.length); i++) {" +
                        "if(infoBox[i].getElementsByTagName('strong').length>0){"+
                        "var a=infoBox[i].getElementsByTagName('strong');"+
                        "if(a[0].title.indexOf('广场舞曲下载')==0)"+
                        "if (infoBox[i]) {" +
                        "infoBox[i].remove();" +
                        "}" +
                        "}"+
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('x-advert').length>0){" +
                        "var infoBox = document.getElementsByClassName('x-advert');" +
                        "for (var i = 0; i < (infoBox.length); i++) {" +
                        "if (infoBox[i]) {" +
                        "infoBox[i].remove();" +
                        "}" +
                        "}" +
                        "}" +
                        "}");
                view.loadUrl("javascript:" + "setInterval(hideOther1113,100);");
            }
            // Hides header, menu, banner and footer blocks, then hides menu links and filter items
            // whose titles or text start with any of the listed words.
            if (httpurl != null && httpurl.contains("m.boosj.com")) {
                view.loadUrl("javascript:" + "function hideOther1113() {" +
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

                        "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){"+
                        "var infoBox = document.getElementsByClassName(' bjp-row pub-menu-dance '); " +
                        "if(infoBox[0].getElementsByClassName('link').length>0){"+
                        "var a=infoBox[0].getElementsByClassName('link');"+
                        "for (var i = 0; i < (a.length); i++) {" +
                        "if(a[i].title.indexOf('金牌导师')==0||a[i].title.indexOf('舞曲')==0||a[i].title.indexOf('敬请期待')==0||a[i].title.indexOf('APP下载')==0||a[i].title.indexOf('公开课')==0)"+
                        "if (a[i]) {" +
                        "a[i].style.display = 'none';"+
                        "}" +
                        "}" +
                        "}"+
                        "}" +

                        "if(document.getElementsByClassName('choice bjp-row').length>0){"+
                        "var choice = document.getElementsByClassName('choice bjp-row'); " +
                        "if(choice[0].getElementsByClassName('item').length>0){"+
                        "var item=choice[0].getElementsByClassName('item');"+
                        "for (var i = 0; i < (item.length); i++) {" +
                        "if(item[i].getElementsByClassName('title').length>0){"+
                        "var title=item[i].getElementsByClassName('title');"+
                        "if(title[0].innerHTML.indexOf('舞种')==0||title[0].innerHTML.indexOf('速度')==0)"+
                        "item[i].style.display = 'none';"+
                        "}" +
                        "}" +
                        "}"+
                        "}" +

                        "}");
                view.loadUrl("javascript:" + "setInterval(hideOther1113,100);");

            }
            // Hides logo, footer and ad blocks; this branch checks every 300 ms instead of 100 ms.
            if (httpurl != null && httpurl.contains("v.m117.com")) {
                view.loadUrl("javascript:" + "function hideOther1113() {" +
                        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-detail')[0])document.getElementsByClassName('x-advert-detail')[0].style.display='none';" +
                        "}");
                view.loadUrl("javascript:" + "setInterval(hideOther1113,300);");

            }
        }
    }
    /**
     * Filters outgoing requests against AdFilterTool and decides which clicked links stay inside
     * the WebView and which go to other apps.
     */
    public class  AdFilterWebViewClient extends WebViewClient{//页面跳转的，自动跳转不了不能跳转
        /**
         * The last blank-image response, kept across calls; each intercepted ad image gets a new
         * one from a freshly opened asset stream.
         */
        WebResourceResponse response;
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String lowerUrl) {
            // Matching is done on the lowercased URL, and that lowercased URL is also what the
            // default handler receives.
            lowerUrl = lowerUrl.toLowerCase();//都转成小写，忽略大小写
            subHttpUrl=lowerUrl;
            // Ad images are answered with the bundled blank PNG from assets, so the page layout
            // keeps an image without fetching the ad.
            if (AdFilterTool.isAdImage(tabActivity, lowerUrl)) {
                InputStream in = null;
                try {
                    in = tabActivity.getAssets().open(AdFilterTool.blankImage);
                    response = new WebResourceResponse("image/png", "UTF-8", in);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                return response;
            }else if(AdFilterTool.isAdHost(tabActivity, lowerUrl)){//广告请求返回空响应，不加载
                // A response with no MIME type, encoding or data gives the page an empty reply
                // instead of the ad host's content.
                return new WebResourceResponse(null,null,null);
            } else {
                // Non-ad requests go to the default handler, which lets WebView load them
                // normally.
                return super.shouldInterceptRequest(view,lowerUrl);
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//点击页面跳转的，自动跳转不了
            // These prefixes are consumed with true and nothing is loaded or opened, so the page
            // stays where it is.
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")||
                    url.startsWith("http://www.yygjuu.club/hmwwxx/") ||
                    url.startsWith("alipays:")||url.startsWith("qingtingfm://app:")) {
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // Returning false lets the WebView itself load ordinary web links.
                return false;
            }
            // Any other scheme is handed to the system as a view intent; if no app can handle it,
            // the exception is swallowed and the click still counts as handled.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
    }
}
