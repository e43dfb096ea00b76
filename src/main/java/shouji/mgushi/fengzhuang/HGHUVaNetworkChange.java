/*
 * Receiver that checks the mobile and Wi-Fi network states on each broadcast it gets. It shows a
 * non-cancelable dialog unless at least one of those networks exists and is connected. The dialog
 * offers to open the wireless settings or to cancel, and either choice finishes the activity that
 * received the broadcast.
 */
package shouji.mgushi.fengzhuang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import shouji.mgushi.R;

public class HGHUVaNetworkChange extends BroadcastReceiver {
    public Activity activity;
    @Override
    public void onReceive(final Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device does not have, which the
        // branches below handle.
        NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        // The context must be an Activity, so the receiver has to be registered by an activity;
        // any other context throws ClassCastException here.
        activity = (Activity) context;

        // Taken together, the branches show the dialog when no network that exists is connected:
        // for example, Wi-Fi present but disconnected with mobile connected shows nothing, and
        // both present and disconnected shows the dialog.
        if (mobileNetInfo == null && wifiNetInfo == null) {
            //网络都关闭了
            showNetworkDialog(context);
        } else if (mobileNetInfo == null && wifiNetInfo != null) {
            if (!wifiNetInfo.isConnected()) {
                //wifi没有连接
                showNetworkDialog(context);
            }
        } else if (mobileNetInfo != null && wifiNetInfo == null) {
            if (!mobileNetInfo.isConnected()) {
                //数据连接没有打开
                showNetworkDialog(context);
            }
        } else if (!wifiNetInfo.isConnected() && !mobileNetInfo.isConnected()) {
            //提示网络未连接
            showNetworkDialog(context);
        } else if (wifiNetInfo.isConnected() || mobileNetInfo.isConnected()) {
            //网络已连接
        }
    }
    public void showNetworkDialog(final Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back and outside taps cannot dismiss the dialog, so the user has to press one of its two
        // buttons.
        builder.setCancelable(false);
        builder.setTitle(R.string.title).setMessage(R.string.action_settings)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳到无线网络设置界面
                        Intent intent;
                        // Above API 10 (GINGERBREAD_MR1) the standard wireless-settings action is
                        // used; on API 10 and below, the settings component is named explicitly.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction(Intent.ACTION_VIEW);
                        }
                        context.startActivity(intent);
                        // The activity that received the broadcast is closed behind the settings
                        // screen.
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel dismisses the dialog and also closes the activity.
                        activity.finish();
                    }
                }).show();
    }


}
