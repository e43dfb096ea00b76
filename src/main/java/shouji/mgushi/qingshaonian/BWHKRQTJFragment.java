/*
 * Shows a configured web page in a WebView tab and locks it until the user watches a rewarded
 * video ad. The lock is the string "mCirDialog" in the "SamSarah" preferences. While it is "1",
 * each time the tab becomes visible a confirm dialog offers an ad chosen by
 * ConfigStore.getAdSwitch(). The ad's reward callback, unlockPage, writes "0" and loads the page,
 * and onCreateView then loads it at once on later creations. Requests and links go through
 * AdFilterWebViewClient, and page-finish and progress callbacks inject scripts that hide elements
 * on a few hosts matched by substring. VideoChromeClient moves fullscreen video into
 * videoContainer, and onKeyDown unwinds back presses through fullscreen, history and a quit
 * dialog.
 */
package shouji.mgushi.qingshaonian;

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

import shouji.mgushi.AdFilterTool;
import shouji.mgushi.HGHCirformDialog;
import shouji.mgushi.HGHMyInterface;
import shouji.mgushi.fengzhuang.HGHUQuitDialog;
import shouji.mgushi.R;
import shouji.mgushi.fengzhuang.HGHUEApplicationController;
import core.app.common.config.ConfigStore;
import core.app.common.config.NetworkUtil;

public class BWHKRQTJFragment extends Fragment {

	/**
	 * Set in onAttach by casting the host activity, so the host must be a QingsnTabActivity. Its
	 * tabLayout, viewPager, preferences and assets are used throughout.
	 */
	private QingsnTabActivity tabActivity;
	private WebView videoWebView;
	private FrameLayout videoContainer;
	/**
	 * Kept so hideCustomView can reach the same client that holds the fullscreen state.
	 */
	private VideoChromeClient chromeClient;
	/**
	 * Non-null only while a fullscreen video view sits in videoContainer. inCustomView and the
	 * back-key handling test it.
	 */
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Set once in onCreateView from ConfigStore.getYouthPageUrl(). Most script choices test this
	 * configured start URL rather than the URL of the page currently shown.
	 */
	String httpurl = null;
	String subHttpUrl = null;
	/**
	 * Filled by splitToList and read by initAllValues at indexes 0 and 2.
	 */
	ArrayList<String> list = new ArrayList<String>();
	/**
	 * Lock flag parsed from preferences: 1 means locked behind the ad dialog, 0 means the page may
	 * load.
	 */
	private int mCirDialog = 1; 
	/**
	 * Only assigned here, so onShowCustomView always asks for landscape.
	 */
	private Boolean isLandscape = true;
	HGHCirformDialog cirformDialog;
	HGHUQuitDialog quitDialog;
	/**
	 * After each page finish, 0 or 1 shows the activity's tab bar and any other value hides it.
	 * initAllValues overwrites it from list index 0.
	 */
	private int topShowTurnOff = 1;
	private int buttonShowTurnOff = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout holds both the WebView and the FrameLayout that receives fullscreen video.
		View v = inflater.inflate(R.layout.wsubfragment, container, false);
		videoContainer = v.findViewById(R.id.video_view);
		videoWebView = v.findViewById(R.id.video_webview);
		
		// JavaScript and DOM storage must stay enabled because the element-hiding scripts run
		// through javascript: URLs. A wide viewport with overview mode fits wide pages to the
		// screen width.
		WebSettings webSettings = videoWebView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS );
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(false);
		
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
		// Both API 21+ blocks run in order, so the compatibility mode set second is the one that
		// stays in effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //5.x开始需要的接口
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Lets video start without a tap on API 17 and later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
	
		
		// Setting a custom chromeClient to inject video poster
		chromeClient = new VideoChromeClient();
		// The WebView keeps a reference to this client, so its fullscreen callbacks and script
		// injection apply to every page loaded here.
		videoWebView.setWebChromeClient(chromeClient);

		// Setting a custom webViewClient
		videoWebView.setWebViewClient(new AdFilterWebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// A failed load hides the WebView. Only onHideCustomView makes it visible again,
				// and while it is hidden onKeyDown consumes back presses without navigating.
				videoWebView.setVisibility(View.GONE);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs on every page finish, so the tab bar follows topShowTurnOff even after
				// in-page navigation. With the default 1 it is shown.
				if(topShowTurnOff==0||topShowTurnOff==1) {
					tabActivity.tabLayout.setVisibility(View.VISIBLE);
				}else {
					tabActivity.tabLayout.setVisibility(View.GONE);
				}
				  // The base class runs before the scripts below are injected.
				  super.onPageFinished(view, url);
				// Unlike the checks that follow, this one tests the finished page's own URL, so it
				// fires only while that host is actually displayed.
				if (url != null && url.contains("www.tuxiaobei.com")) {
				// Each statement checks that the element exists before hiding it, so missing
				// elements are skipped instead of throwing. Besides hiding blocks, it relabels one
				// nav link and removes the second conBox when its HTML contains a given phrase.
				String  script = "function hideOther() {"+
					"if(document.getElementsByClassName('logo')[0])"+
					"document.getElementsByClassName('logo')[0].style.display='none';"+
					"if(document.getElementsByClassName('swiper-container slideBox').length>0){"+
					"if(document.getElementsByClassName('conBox')[0])"+
					"document.getElementsByClassName('conBox')[0].style.display='none';}"+
					"if(document.getElementsByClassName('footer')[0])"+
					"document.getElementsByClassName('footer')[0].style.display='none';"+
					"if(document.getElementsByClassName('tuxiaobei-mobile mobile-menu')[0])"+
					"document.getElementsByClassName('tuxiaobei-mobile mobile-menu')[0].style.display='none';"+
					"if(document.getElementsByClassName('menuCon mip-layout-nodisplay mip-element show').length>0){"+
					"var inner=document.getElementsByClassName('menuCon mip-layout-nodisplay mip-element show');"+
					"if(inner[0].getElementsByTagName('ul').length>0){"+
					"var topb=inner[0].getElementsByTagName('ul');"+
					"if(topb[0].getElementsByTagName('li').length>0){"+
					"var btn=topb[0].getElementsByTagName('li');"+
					"if(btn[5])"+
					"btn[5].style.display='none';}}}"+
					
					"if(document.getElementsByClassName('nav-list nav-box').length>0){"+
					"var inner=document.getElementsByClassName('nav-list nav-box');"+
					"if(inner[0].getElementsByClassName('items ').length>1){"+
					"var topb=inner[0].getElementsByClassName('items ');"+
					"if(topb[1].getElementsByTagName('a').length>0){"+
					"var btn=topb[1].getElementsByTagName('a');"+
					"if(btn[0])"+
					"btn[0].innerHTML = '每天开心';}}}"+

					"if(document.getElementsByClassName('app-download')[0])"+
					"document.getElementsByClassName('app-download')[0].style.display='none';"+
					"if(document.getElementsByClassName('detail').length<=0){"+
					"if(document.getElementsByClassName('conBox')[2])"+
					"document.getElementsByClassName('conBox')[2].style.display='none';}"+
					"if(document.getElementsByClassName('detail').length>0){"+
					"if(document.getElementsByClassName('conBox')[3])"+
					"document.getElementsByClassName('conBox')[3].style.display='none';}"+
					"if(document.getElementsByClassName('video').length>0){"+
					"if(document.getElementsByTagName('div')[14])"+
					"document.getElementsByTagName('div')[14].style.display='none';}"+

					"if(document.getElementsByClassName('conBox').length>0){"+
					"var blocks=document.getElementsByClassName('conBox');"+
					"if(blocks[1]){"+
					"if(blocks[1].innerHTML.indexOf('推荐应用')>=0){"+
					"blocks[1].remove();}}}"+
					"if(document.getElementsByClassName('conBox').length>0){"+
					"box=document.getElementsByClassName('conBox');"+
					"if(box[0].getElementsByClassName('title').length>0){"+
					"var portal=box[0].getElementsByClassName('title');"+
					"if(portal[0])"+
					"portal[0].style.display='none';}}"+
					"}";
	          
				// The first load defines the function in the page's global scope, and the second
				// repeats it every 100 ms so content added later is hidden too. Each page finish
				// starts another interval on the current document.
				view.loadUrl("javascript:" + script);			
				view.loadUrl("javascript:setInterval(hideOther,100);");			
				}
				// The script clicks the third item (index 2) of the first nav or nav-wrap list,
				// and only when that list has at least three items. Because it runs every 100 ms,
				// the click repeats for as long as the page stays open.
				if(httpurl!=null&&httpurl.contains("m.ringbox.cn")) {	
					String script = "function hideOtherinit() {"+
										"if(document.getElementsByClassName('nav').length>0){"+
										"var nav=document.getElementsByClassName('nav');"+
										"if(nav[0].getElementsByTagName('li').length>0){"+
										"var lis=nav[0].getElementsByTagName('li');"+
									    "for(var i = 0;i<(lis.length);i++){if(i==2)lis[2].click();}}}"+
										"if(document.getElementsByClassName('nav-wrap').length>0){"+
									    "var nav=document.getElementsByClassName('nav-wrap');"+
									    "if(nav[0].getElementsByTagName('li').length>0){"+
									    "var lis=nav[0].getElementsByTagName('li');"+
									    "for(var i = 0;i<(lis.length);i++){if(i==2)lis[2].click();}}}"+
									    "}";
					view.loadUrl("javascript:" + script);
					view.loadUrl("javascript:setInterval(hideOtherinit,100);");		
				}
			
			}
	
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Any certificate error cancels that load, and no exception is made for any host.
				handler.cancel(); 
			}
		});
		// The same preference file is read in setUserVisibleHint and written in unlockPage. A
		// stored value that is not a number makes Integer.parseInt throw, and a missing one
		// defaults to "1", locked.
		SharedPreferences settings1 = getActivity().getSharedPreferences("SamSarah",
				Context.MODE_PRIVATE);
		 mCirDialog = Integer.parseInt(settings1.getString("mCirDialog", "1"));
		// Stored even while locked, so the host-specific scripts already match once unlockPage
		// loads the page.
		httpurl = ConfigStore.getYouthPageUrl();
		 // Only an unlocked fragment loads on creation. A locked one stays blank until unlockPage
		 // runs.
		 if(mCirDialog==0) {
			 videoWebView.loadUrl("http://"+ConfigStore.getYouthPageUrl());	
		 }
		return v;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The preference is reread on every visibility change, so an unlock committed earlier
		// takes effect at once.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// 进入Fragment
			SharedPreferences settings = getActivity().getSharedPreferences("SamSarah",
					Context.MODE_PRIVATE);
			 mCirDialog = Integer.parseInt(settings.getString("mCirDialog", "1"));
			 // A locked fragment shows the ad dialog each time the tab becomes visible. An
			 // unlocked one only warns when offline and does not reload the page.
			 if(mCirDialog==1) {
				 showCirformDialog("精彩广告视频！！！\n点击播放即可愿意观看一段独一无二的广告视频");
			 }else {
				 if (!NetworkUtil.isNetworkAvailable(getActivity())) {
						Toast.makeText(getActivity(), "网络不给力，检查下网络吧",
								Toast.LENGTH_SHORT).show();
					}			 }

		}
	}
	
	private void showCirformDialog(final String content) {
		 // The dialog body is a fresh inflate of the layout, with the passed text put in its tip
		 // view.
		 View view = getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);
		 TextView cirformview=view.findViewById(R.id.tip);
		 cirformview.setText(content);
		 // The listener refers to the cirformDialog field, which is assigned here before any click
		 // can reach it.
		 cirformDialog = new HGHCirformDialog(getActivity(), 0, 0, view,
				R.style.MyUsualDialog, new HGHCirformDialog.ButtonClickListener() {
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
						case R.id.textview_ok:
							// The dialog closes before the ad starts. With a switch value other
							// than 1 or 6, no ad loads and the page stays locked until the tab is
							// shown again.
							cirformDialog.cancel();
							// 显示广告
							if(Integer.parseInt(ConfigStore.getAdSwitch())==1) {
								// The ad helper is built on the application's current activity
								// rather than this fragment's. Only its reward callback, via
								// unlockPage, lifts the lock.
								CsjConstants csjConstants=new CsjConstants(HGHUEApplicationController.getInstance().getCurrentActivity(),null);
		 						csjConstants.initTTSDKConfig();
								csjConstants.loadRewardVideoAd("YOUR_CSJ_REWARD_VIDEO_CODE_ID_1", 1);
								csjConstants.setRewardListener(new HGHMyInterface() {
									
									@Override
									public void onRewarded() {
										unlockPage();
									}
									
								});	
							}else if(Integer.parseInt(ConfigStore.getAdSwitch())==6) {
								// Same flow as switch value 1, with a different reward code id.
								CsjConstants csjConstants=new CsjConstants(HGHUEApplicationController.getInstance().getCurrentActivity(),null);
		 						csjConstants.initTTSDKConfig();
								csjConstants.loadRewardVideoAd("YOUR_CSJ_REWARD_VIDEO_CODE_ID_2", 1);
								csjConstants.setRewardListener(new HGHMyInterface() {
								@Override
							public void onRewarded() {
										unlockPage();
									}		
								});
							}
							
							break;
						case R.id.textView_canel:
							// Declining closes the dialog and moves the pager to tab 0, away from
							// the locked page.
							cirformDialog.cancel();	
							tabActivity.viewPager.setCurrentItem(0);
							break;					
						default:
							break;
						} // end of switch
					}

				});  
		 // The dialog cannot be dismissed with back or an outside tap, so the user must pick OK or
		 // cancel.
		 cirformDialog.setCancelable(false);
		 cirformDialog.show();		
	}
	
	public void unlockPage(){
		
		// Writes the same "SamSarah" file that onCreateView and setUserVisibleHint read, through
		// the activity's context.
		SharedPreferences mSharedPreferences = tabActivity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("mCirDialog", "0");
		// commit writes synchronously, so the unlock is stored before the load is tried and holds
		// even if the device is offline right now.
		editor.commit();
       if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), "网络不给力，检查下网络吧",
					Toast.LENGTH_SHORT).show();
		}else {
			// Loads the same http-prefixed configured URL that onCreateView uses for unlocked
			// fragments.
			videoWebView.loadUrl("http://"+ConfigStore.getYouthPageUrl());
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The super call attaches the host first, so getActivity is non-null here. A host of
		// another type makes the cast throw ClassCastException.
		tabActivity = (QingsnTabActivity) getActivity();
	}

	
	public void initAllValues(){
		// An empty list leaves both flags at their defaults. A non-empty list needs at least three
		// entries, or get(2) throws IndexOutOfBoundsException, and entries 0 and 2 must parse as
		// integers. For example, the list "0","x","2" gives topShowTurnOff 0 and buttonShowTurnOff
		// 2.
		if(list.size()>0) {
			topShowTurnOff=Integer.parseInt(list.get(0));
			buttonShowTurnOff=Integer.parseInt(list.get(2));
			}
	}
	
	public void splitToList(String pSource, String[] items, String pSeparator){
		// The separator is a regular expression for String.split, so "|" or "." must be escaped,
		// and trailing empty fields are dropped. For example, "1,0,1" with "," adds three entries.
		String[] strArray = pSource.split(pSeparator); //按分隔符拆分，结果交给数组strArray
        // Entries are appended and the list is never cleared, so a second call leaves the first
        // call's values at the indexes initAllValues reads.
        for(int i=0;i<strArray.length;i++) //逐个加入list
        {   
        	list.add(strArray[i]);
        	System.out.println(strArray[i]);
        }
	}
	
	public void hideCustomView() {
		// Delegates to the chrome client, which owns the fullscreen teardown.
		chromeClient.onHideCustomView();
	}

	public boolean inCustomView() {
		return (customView != null);
	}

	/**
	 * Fragments receive no key events themselves, so this acts only when a caller passes them in.
	 * Back is handled in priority order: leave fullscreen, then go back in history, then offer to
	 * quit. Every back press returns true so the caller skips its default handling, and other keys
	 * return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		 if (keyCode == KeyEvent.KEYCODE_BACK){
			if (inCustomView()) {
				hideCustomView();
	            return true;
			} else if (videoWebView.canGoBack()) {
				
				// After a load error the WebView is GONE, and the press is then consumed without
				// navigating.
				if(videoWebView.getVisibility()!=View.GONE) {
					videoWebView.goBack();				
				}
				
			
	            return true;
			} else {
				showQuitDialog();
				
				return true;
			}
			
		}
		return false;
	}
	
	private void showQuitDialog() {

		View view = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
		// The listener refers to the quitDialog field, which is assigned here before any click.
		quitDialog = new HGHUQuitDialog(getActivity(), 0, 0, view,
				R.style.MyUsualDialog, new HGHUQuitDialog.ButtonClickListener() {
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
						case R.id.textview_ok:
							// System.exit ends the whole process at once, without finishing
							// activities or running their lifecycle callbacks.
							System.exit(0);
							break;
						case R.id.textView_canel:
							quitDialog.cancel();	
							break;					
						default:
							break;
						} // end of switch
					}

				});  
		// Like the ad dialog, it can only be closed through its buttons.
		quitDialog.setCancelable(false);
		quitDialog.show();
			
	}

	/**
	 * Inner, non-static class: it reads and writes the fragment's customView, customViewCallback,
	 * videoContainer and httpurl fields directly.
	 */
	public class VideoChromeClient extends WebChromeClient {
		private View loadingProgressView;
		private Bitmap defaultVideoPoster;
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// The page's alert becomes a long toast, and confirming right away lets the page
			// script continue. Returning true stops WebView from showing its own dialog.
			Toast.makeText(tabActivity, message, Toast.LENGTH_LONG).show();
			result.confirm();
			return true;
		}
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Orientation is requested and the WebView hidden before the duplicate check, so a
			// second request while fullscreen is already showing still leaves the WebView hidden.
			if(isLandscape) {
				tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			videoWebView.setVisibility(View.GONE);
			// Only one fullscreen view is kept. A second one is refused through its own callback
			// and the first stays in place.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			videoContainer.addView(view);
			customView = view;
			customViewCallback = callback; 
			videoContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			// The null guard makes repeated calls, such as back presses after fullscreen has
			// ended, no-ops.
			if (customView == null)
				return;
			// Hide the custom view.
			tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// Portrait is forced whatever orientation the activity had before fullscreen.
			customView.setVisibility(View.GONE);
			// Remove the custom view from its container.
			videoContainer.removeView(customView);
			// customView is cleared before the callback so inCustomView already reports false
			// while WebView ends its fullscreen state.
			customView = null;
			videoContainer.setVisibility(View.GONE); 
			// Tells WebView that fullscreen has ended, using the callback saved in
			// onShowCustomView.
			customViewCallback.onCustomViewHidden();
			// Show the browser view.
			videoWebView.setVisibility(View.VISIBLE);
		 
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Decoded on first request and cached in the field, so later videos without a poster
			// reuse one bitmap.
			if (defaultVideoPoster == null) {
				defaultVideoPoster = BitmapFactory.decodeResource(getResources(),
						R.drawable.videoicon);	
			}
			return defaultVideoPoster;
		}

		@Override
		public View getVideoLoadingProgressView() {
			return loadingProgressView;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// WebView calls this many times per load as progress rises toward 100. Each matching
			// call reinjects the function and starts one more 100 ms interval, so intervals pile
			// up during a single load.
			super.onProgressChanged(view, newProgress);
			// The match is on the configured start URL, so once it matches, these scripts run on
			// every page browsed in this WebView, whatever its host.
			if (httpurl != null && httpurl.contains("52op.net")) {
				// The script hides listed blocks, removes each infoBox whose first strong
				// element's title starts with a given phrase, and removes every x-advert element.
				String	script = "function hideOther1113() {"+
								"if(document.getElementsByClassName('siteUrl')[0])"+
								"document.getElementsByClassName('siteUrl')[0].style.display='none';"+
								"if(document.getElementsByClassName('footNav')[0])"+
								"document.getElementsByClassName('footNav')[0].style.display='none';"+
								"if(document.getElementsByClassName('rightPart')[0])"+
								"document.getElementsByClassName('rightPart')[0].style.display='none';"+
								"if(document.getElementsByClassName('conNav')[0])"+
								"document.getElementsByClassName('conNav')[0].style.display='none';"+
								
								
								"if(document.getElementsByClassName('x-advert-skip')[0])"+
								"document.getElementsByClassName('x-advert-skip')[0].style.display='none';"+
								"if(document.getElementsByClassName('footer')[0])"+
								"document.getElementsByClassName('footer')[0].style.display='none';"+
								"if(document.getElementsByClassName('searchBox')[0])"+
								"document.getElementsByClassName('searchBox')[0].style.display='none';"+
								"if(document.getElementsByClassName('infoBox')[4])"+
								"document.getElementsByClassName('infoBox')[4].style.display='none';"+
								"if(document.getElementsByClassName('infoBox')[1])"+
								"document.getElementsByClassName('infoBox')[1].style.display='none';"+
								
								"if(document.getElementsByClassName('rightPart')[1])"+
								"document.getElementsByClassName('rightPart')[1].style.display='none';"+
								
								"if(document.getElementsByClassName('mainNav')[0])"+
								"document.getElementsByClassName('mainNav')[0].style.display='none';"+	
								"if(document.getElementsByClassName('x-advert')[0])"+
								"document.getElementsByClassName('x-advert')[0].style.display='none';"+

								
								"if(document.getElementsByClassName('infoBox').length>0){"+
								"var infoBox=document.getElementsByClassName('infoBox');"+
								"for(var i = 0;i<(infoBox.length);i++){"+
								"if(infoBox[i].getElementsByTagName('strong').length>0){"+
								"var a=infoBox[i].getElementsByTagName('strong');"+
								"if(a[0].title.indexOf('广场舞曲下载')==0)"+
								"if(infoBox[i]){"+
								"infoBox[i].remove();}}}}"+
								
								"if(document.getElementsByClassName('x-advert').length>0){"+
								"var infoBox=document.getElementsByClassName('x-advert');"+
								"for(var i = 0;i<(infoBox.length);i++){"+
								"if(infoBox[i]){"+
								"infoBox[i].remove();}}}"+
								"}";
	          
				// Same define-then-repeat pair as in onPageFinished, so blocks that appear later
				// are still hidden.
				view.loadUrl("javascript:" + script);			
				view.loadUrl("javascript:setInterval(hideOther1113,100);");		
			}
			if (httpurl != null && httpurl.contains("m.boosj.com")) {
				// The script hides header, menu, footer and banner blocks, plus menu links and
				// filter items whose title or text starts with one of the listed phrases.
				String	script = "function hideOther1113() {"+
								"if(document.getElementsByClassName('pub-header js-pub-header ')[0])"+
								"document.getElementsByClassName('pub-header js-pub-header ')[0].style.display='none';"+
								"if(document.getElementsByClassName('pub-header js-pub-header ')[0])"+
								"document.getElementsByClassName('pub-header js-pub-header ')[0].style.display='none';"+
								"if(document.getElementsByClassName('shangChuan')[0])"+
								"document.getElementsByClassName('shangChuan')[0].style.display='none';"+
								"if(document.getElementsByClassName('iconfont icon-denglu1')[0])"+
								"document.getElementsByClassName('iconfont icon-denglu1')[0].style.display='none';"+
								"if(document.getElementsByClassName('headCenter')[0])"+
								"document.getElementsByClassName('headCenter')[0].style.display='none';"+
								
								
								"if(document.getElementsByClassName('pub-menu')[0])"+
								"document.getElementsByClassName('pub-menu')[0].style.display='none';"+
								"if(document.getElementsByClassName('posterMovieMobile')[0])"+
								"document.getElementsByClassName('posterMovieMobile')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('pub-footer')[0])"+
								"document.getElementsByClassName('pub-footer')[0].style.display='none';"+
								"if(document.getElementsByClassName('pub-head')[0])"+
							    "document.getElementsByClassName('pub-head')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('pub_teacher')[0])"+
								"document.getElementsByClassName('pub_teacher')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('banner')[0])"+
								"document.getElementsByClassName('banner')[0].style.display='none';"+
								"if(document.getElementsByClassName('ad_00')[0])"+
								"document.getElementsByClassName('ad_00')[0].style.display='none';"+
								"if(document.getElementsByClassName('main')[0])"+
								"document.getElementsByClassName('main')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('headLeft')[0])"+
								"document.getElementsByClassName('headLeft')[0].style.display='none';"+	
								"if(document.getElementsByClassName('pub-column bjp-row')[3])"+
								"document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';"+							
								
							    "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){"+
								"var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');"+
								"if(infoBox[0].getElementsByClassName('link').length>0){"+
								"var a=infoBox[0].getElementsByClassName('link');"+
								"for(var i = 0;i<(a.length);i++){"+
								"if(a[i].title.indexOf('金牌导师')==0||a[i].title.indexOf('舞曲')==0||a[i].title.indexOf('敬请期待')==0||a[i].title.indexOf('APP下载')==0||a[i].title.indexOf('公开课')==0)"+
								"if(a[i]){"+
								"a[i].style.display='none';}}}}"+
								
								"if(document.getElementsByClassName('choice bjp-row').length>0){"+
								"var choice=document.getElementsByClassName('choice bjp-row');"+
								"if(choice[0].getElementsByClassName('item').length>0){"+
								"var item=choice[0].getElementsByClassName('item');"+
								"for(var i = 0;i<(item.length);i++){"+
								"if(item[i].getElementsByClassName('title').length>0){"+
								"var title=item[i].getElementsByClassName('title');"+
								"if(title[0].innerHTML.indexOf('舞种')==0||title[0].innerHTML.indexOf('难度')==0)"+
								"item[i].style.display='none';"+
								
								"}}}}"+
								
								"}";
	          
				view.loadUrl("javascript:" + script);			
				view.loadUrl("javascript:setInterval(hideOther1113,100);");		
			}
			if (httpurl != null && httpurl.contains("www.pj12355.com")) {
				// The script hides fixed blocks and the same prefix-matched menu links as the
				// block above.
				String	script = "function hideOther1113() {"+
								"if(document.getElementsByClassName('bottom')[0])"+
								"document.getElementsByClassName('bottom')[0].style.display='none';"+
								"if(document.getElementsByClassName('logo fl')[0])"+
								"document.getElementsByClassName('logo fl')[0].style.display='none';"+
								"if(document.getElementsByClassName('hidden-md')[0])"+
								"document.getElementsByClassName('hidden-md')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('pub-menu')[0])"+
								"document.getElementsByClassName('pub-menu')[0].style.display='none';"+
								"if(document.getElementsByClassName('posterMovieMobile')[0])"+
								"document.getElementsByClassName('posterMovieMobile')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('pub-footer')[0])"+
								"document.getElementsByClassName('pub-footer')[0].style.display='none';"+
								"if(document.getElementsByClassName('pub-head')[0])"+
							    "document.getElementsByClassName('pub-head')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('pub_teacher')[0])"+
								"document.getElementsByClassName('pub_teacher')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('banner')[0])"+
								"document.getElementsByClassName('banner')[0].style.display='none';"+
								"if(document.getElementsByClassName('ad_00')[0])"+
								"document.getElementsByClassName('ad_00')[0].style.display='none';"+
								"if(document.getElementsByClassName('main')[0])"+
								"document.getElementsByClassName('main')[0].style.display='none';"+
								
								"if(document.getElementsByClassName('headLeft')[0])"+
								"document.getElementsByClassName('headLeft')[0].style.display='none';"+	
								"if(document.getElementsByClassName('pub-column bjp-row')[3])"+
								"document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';"+								
							    "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){"+
								"var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');"+
								"if(infoBox[0].getElementsByClassName('link').length>0){"+
								"var a=infoBox[0].getElementsByClassName('link');"+
								"for(var i = 0;i<(a.length);i++){"+
								"if(a[i].title.indexOf('金牌导师')==0||a[i].title.indexOf('舞曲')==0||a[i].title.indexOf('敬请期待')==0||a[i].title.indexOf('APP下载')==0||a[i].title.indexOf('公开课')==0)"+
								"if(a[i]){"+
								"a[i].style.display='none';}}}}"+
								"}";
	          
				view.loadUrl("javascript:" + script);			
				view.loadUrl("javascript:setInterval(hideOther1113,100);");		
			}
			if (httpurl != null && httpurl.contains("m.wu888.cn")) {
				// The status-code script and one of the two ad-switch scripts can both run.
				// setInterval holds the function object it was given, so the earlier interval
				// keeps calling the first version after the later script redefines the name.
				if(Integer.parseInt(ConfigStore.getStatusCode())==1) {
					String	script = "function hideOther1113() {"+
							"if(document.getElementsByClassName('input-group search-input-group')[0])"+
							"document.getElementsByClassName('input-group search-input-group')[0].style.display='none';"+										
							"}";
					view.loadUrl("javascript:" + script);
					view.loadUrl("javascript:setInterval(hideOther1113,100);");	
				}
				// Switch value 4 also hides the search group and the art-list beside tag lists.
				// The other branch leaves those visible and hides nav items 2 and 4 instead of
				// item 3.
				if(Integer.parseInt(ConfigStore.getAdSwitch())==4) {
					// In both pics-list blocks only the anchor at index 1 is hidden, and in the
					// first one the li at index 3. The loops reach those indexes only when the
					// lists are long enough.
					String	script = "function hideOther1113() {"+
							"if(document.getElementsByTagName('footer').length>0)"+
							"document.getElementsByTagName('footer')[0].style.display='none';"+
							"if(document.getElementsByClassName('input-group search-input-group')[0])"+
							"document.getElementsByClassName('input-group search-input-group')[0].style.display='none';"+
					
							"if(document.getElementsByClassName('tags-list').length>0){"+
							"if(document.getElementsByClassName('art-list')[0])"+
							"document.getElementsByClassName('art-list')[0].style.display='none';"+
							"}"+
							
							"if(document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0])"+
							"document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0].style.display='none';"+
							"if(document.getElementsByClassName('tags-list').length>0){"+
							"var tagslist=document.getElementsByClassName('tags-list');"+
							"for(var i = 0;i<(tagslist.length);i++){"+
							"tagslist[i].style.display='none';"+
							"}"+
							"}"+
							
							"if(document.getElementsByTagName('iframe').length>0){"+
							"var iframe=document.getElementsByTagName('iframe');"+
							"for(var i = 0;i<(iframe.length);i++){"+
							"if(iframe[i]){"+
							"iframe[i].style.display='none';}"+
							"}"+
							"}"+
							
							//第一个
							"if(document.getElementsByClassName('pics-list')[1]){"+
							"var picslist1=document.getElementsByClassName('pics-list')[1];"+
							"if(picslist1.getElementsByTagName('a').length>0){"+
							"var a=picslist1.getElementsByTagName('a');"+
							"for(var i = 0;i<(a.length);i++){"+
							"if(i==1){"+
							"a[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+

							
							"if(document.getElementsByClassName('pics-list')[0]){"+
							"var picslist1=document.getElementsByClassName('pics-list')[0];"+
							"if(picslist1.getElementsByTagName('a').length>0){"+
							"var a=picslist1.getElementsByTagName('a');"+
							"for(var i = 0;i<(a.length);i++){"+
							"if(i==1){"+
							"a[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+

							
							"if(document.getElementsByClassName('pics-list').length>0){"+
							"var nav=document.getElementsByClassName('pics-list')[0];"+
							"if(nav.getElementsByTagName('li').length>0){"+
							"var li=nav.getElementsByTagName('li');"+
							"for(var i = 0;i<(li.length);i++){"+
							"if(i==3){"+
							"li[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							//第二个
							"if(document.getElementsByClassName('pics-list')[1]){"+
							"var picslist1=document.getElementsByClassName('pics-list')[1];"+
							"if(picslist1.getElementsByTagName('a').length>0){"+
							"var a=picslist1.getElementsByTagName('a');"+
							"for(var i = 0;i<(a.length);i++){"+
							"if(i==1){"+
							"a[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							"if(document.getElementsByClassName('pics-list')[0]){"+
							"var picslist1=document.getElementsByClassName('pics-list')[0];"+
							"if(picslist1.getElementsByTagName('a').length>0){"+
							"var a=picslist1.getElementsByTagName('a');"+
							"for(var i = 0;i<(a.length);i++){"+
							"if(i==1){"+
							"a[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							"if(document.getElementsByClassName('pics-list').length>0){"+
							"var nav=document.getElementsByClassName('pics-list')[0];"+
							"if(nav.getElementsByTagName('li').length>0){"+
							"var li=nav.getElementsByTagName('li');"+
							"for(var i = 0;i<(li.length);i++){"+
							"if(i==3){"+
							"li[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+

							
							"if(document.getElementsByTagName('nav').length>0){"+
							"var nav=document.getElementsByTagName('nav')[0];"+
							"if(nav.getElementsByTagName('li').length>0){"+
							"var li=nav.getElementsByTagName('li');"+
							"for(var i = 0;i<(li.length);i++){"+
							"if(i==3){"+
							"li[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+							
							"}";
					view.loadUrl("javascript:" + script);
					view.loadUrl("javascript:setInterval(hideOther1113,100);");	
				}else {
					// Hides tag lists, the footer, every iframe, the same pics-list entries as the
					// branch above, and nav items at indexes 2 and 4.
					String	script = "function hideOther1113() {"+					
							"if(document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0])"+
							"document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0].style.display='none';"+
							"if(document.getElementsByClassName('tags-list').length>0){"+
							"var tagslist=document.getElementsByClassName('tags-list');"+
							"for(var i = 0;i<(tagslist.length);i++){"+
							"tagslist[i].style.display='none';"+
							"}"+
							"}"+
							"if(document.getElementsByTagName('footer').length>0)"+
							"document.getElementsByTagName('footer')[0].style.display='none';"+
							"if(document.getElementsByTagName('iframe').length>0){"+
							"var iframe=document.getElementsByTagName('iframe');"+
							"for(var i = 0;i<(iframe.length);i++){"+
							"if(iframe[i]){"+
							"iframe[i].style.display='none';}"+
							"}"+
							"}"+
							
							//第一个
							"if(document.getElementsByClassName('pics-list')[1]){"+
							"var picslist1=document.getElementsByClassName('pics-list')[1];"+
							"if(picslist1.getElementsByTagName('a').length>0){"+
							"var a=picslist1.getElementsByTagName('a');"+
							"for(var i = 0;i<(a.length);i++){"+
							"if(i==1){"+
							"a[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							"if(document.getElementsByClassName('pics-list')[0]){"+
							"var picslist1=document.getElementsByClassName('pics-list')[0];"+
							"if(picslist1.getElementsByTagName('a').length>0){"+
							"var a=picslist1.getElementsByTagName('a');"+
							"for(var i = 0;i<(a.length);i++){"+
							"if(i==1){"+
							"a[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							"if(document.getElementsByClassName('pics-list').length>0){"+
							"var nav=document.getElementsByClassName('pics-list')[0];"+
							"if(nav.getElementsByTagName('li').length>0){"+
							"var li=nav.getElementsByTagName('li');"+
							"for(var i = 0;i<(li.length);i++){"+
							"if(i==3){"+
							"li[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							//第二个
							"if(document.getElementsByClassName('pics-list')[1]){"+
							"var picslist1=document.getElementsByClassName('pics-list')[1];"+
							"if(picslist1.getElementsByTagName('a').length>0){"+
							"var a=picslist1.getElementsByTagName('a');"+
							"for(var i = 0;i<(a.length);i++){"+
							"if(i==1){"+
							"a[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							"if(document.getElementsByClassName('pics-list')[0]){"+
							"var picslist1=document.getElementsByClassName('pics-list')[0];"+
							"if(picslist1.getElementsByTagName('a').length>0){"+
							"var a=picslist1.getElementsByTagName('a');"+
							"for(var i = 0;i<(a.length);i++){"+
							"if(i==1){"+
							"a[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							"if(document.getElementsByClassName('pics-list').length>0){"+
							"var nav=document.getElementsByClassName('pics-list')[0];"+
							"if(nav.getElementsByTagName('li').length>0){"+
							"var li=nav.getElementsByTagName('li');"+
							"for(var i = 0;i<(li.length);i++){"+
							"if(i==3){"+
							"li[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+

							"if(document.getElementsByTagName('nav').length>0){"+
							"var nav=document.getElementsByTagName('nav')[0];"+
							"if(nav.getElementsByTagName('li').length>0){"+
							"var li=nav.getElementsByTagName('li');"+
							"for(var i = 0;i<(li.length);i++){"+
							"if(i==2||i==4){"+
							"li[i].style.display='none';"+
							"}"+
							"}"+
							"}"+
							"}"+
							"}";
					view.loadUrl("javascript:" + script);
					view.loadUrl("javascript:setInterval(hideOther1113,100);");	
				}
			}
			if (httpurl != null && httpurl.contains("m.tangdou.com")) {
					// Hides the sticky bar, the link and user bars, and every subtitle inside the
					// first van-list.
					String	script = "function hideOther1113() {"+
							"if(document.getElementsByClassName('van-sticky')[0])"+
							"document.getElementsByClassName('van-sticky')[0].style.display='none';"+
							
							"if(document.getElementsByClassName('link-bar')[0])"+
							"document.getElementsByClassName('link-bar')[0].style.display='none';"+
							"if(document.getElementsByClassName('user-bar')[0])"+
							"document.getElementsByClassName('user-bar')[0].style.display='none';"+							
							"if(document.getElementsByClassName('van-list').length>0){"+
							"var choice=document.getElementsByClassName('van-list');"+
							"if(choice[0].getElementsByClassName('subtitle').length>0){"+
							"var subtitle=choice[0].getElementsByClassName('subtitle');"+
							"for(var i = 0;i<(subtitle.length);i++){"+
							"if(subtitle[i]){"+
							"subtitle[i].style.display='none';}"+
							"}"+
							"}"+
							"}"+
							"}";
					view.loadUrl("javascript:" + script);
					view.loadUrl("javascript:setInterval(hideOther1113,100);");	
				
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}

	}

	/**
	 * Filters subresource requests through AdFilterTool and decides which navigations stay in the
	 * WebView. The anonymous client in onCreateView extends it.
	 */
	public class AdFilterWebViewClient extends WebViewClient {

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Lowercasing makes both AdFilterTool checks case-insensitive, and the lowercased URL
			// is also what reaches super.
			url=url.toLowerCase();
			subHttpUrl=url;
			// Image matches are served a blank PNG from the app's assets. If the asset fails to
			// open, response stays null, and returning null lets WebView load the original
			// request.
			if (AdFilterTool.isAdImage(tabActivity,url)) {
				WebResourceResponse response = null;
				try {
                	InputStream localInputStream = tabActivity.getAssets().open(AdFilterTool.blankImage);
                	response=new WebResourceResponse("image/png", "UTF-8", localInputStream);
                } catch (IOException e) {
                e.printStackTrace();
    			}					
    			return response;
			} else if (AdFilterTool.isAdHost(tabActivity,url)) {
				// Host matches get a response with no MIME type, encoding or data, so the request
				// yields no content.
				return new WebResourceResponse(null, null, null);
		    }
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // The listed prefixes, one web page, one web path and two app schemes, are swallowed:
	        // returning true without starting anything means nothing opens.
	        if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")||url.startsWith("http://www.yygjuu.club/hmwwxx/") || url.startsWith("alipays:") || url.startsWith("qingtingfm://app:")) {
	            return true;
	        }
	        // Plain web links return false so WebView loads them in place.
	        if(url.startsWith("http:")||url.startsWith("https:")){
	            return false;
	        }
	        // 其他协议交给外部应用打开
	        Intent intent;
	        try {
				// Other schemes go out as a browsable VIEW intent. Clearing the component and the
				// selector leaves the choice of app to normal intent resolution.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				// Exceptions, such as no matching app or a bad URI, are dropped, and true is
				// returned either way so WebView never tries to load the scheme itself.
				startActivity(intent);
			} catch (Exception e) {
			}
	        return true;
	    }
	}
}
