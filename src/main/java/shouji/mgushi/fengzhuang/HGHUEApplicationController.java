/*
 * Application subclass that holds process-wide static state: the instance and application context
 * set in onCreate, the configuration version, and the maximum count that the launch screen
 * overwrites from remote config. It also records the current foreground activity through lifecycle
 * callbacks, which other classes read through getInstance().getCurrentActivity().
 */
package shouji.mgushi.fengzhuang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class HGHUEApplicationController extends Application {

    public Activity currentActivity;
    public static Context appContext;
    /**
     * Read by HGHFirsthActivity to choose which section of the remote configuration page to parse.
     */
    public static int version = 2;
    //最大次数
    public static int maxCount = 2;

    /**
     * 60 * 60 * 1000 ms = 3,600,000 ms, one hour.
     */
    public static long cacheInterval = 60 * 60 * 1000;

    public static HGHUEApplicationController instance;

    public static HGHUEApplicationController getAppFromContext() {
        // The cast holds because onCreate stores getApplicationContext(), which is this
        // Application; before onCreate runs, appContext is null and this returns null.
        return (HGHUEApplicationController) appContext;
    }

    public static HGHUEApplicationController getInstance() {
        return instance;
    }

    public static SharedPreferences getPrefs() {
        return getAppFromContext().getSharedPreferences("share.pref",
                Context.MODE_PRIVATE);
    }

    public final void registerActivityTracker(){
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // currentActivity is set on create and resume and cleared on pause, so between one
                // activity's pause and the next one's resume, getCurrentActivity returns null.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                currentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext are assigned before the tracker starts, so static accessors work
        // from the first activity onward.
        instance = this;
        appContext = this.getApplicationContext();
        //跟踪当前处于前台的Activity
        registerActivityTracker();
    }


}
