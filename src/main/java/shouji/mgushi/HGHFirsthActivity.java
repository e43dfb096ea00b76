/*
 * Launch screen that fetches a remote configuration string, stores its fields, and then picks the
 * next screen. onCreate checks connectivity, builds the main-thread handler, and only then calls
 * getConfig. getConfig's worker thread fills data, infoList and statusCode, and reports success
 * (0) or failure (-1) through handler. The handler reads those same fields back on the main
 * thread. It copies them into ConfigStore and shared preferences, then starts one of two splash
 * activities and finishes this one.
 */
package shouji.mgushi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import core.app.common.HtmlFetcher;
import core.app.common.config.ConfigStore;
import core.app.common.config.NetworkUtil;

import java.util.ArrayList;

import shouji.mgushi.fengzhuang.HGHUEApplicationController;
import shouji.mgushi.fengzhuang.ShenHeRSplashActivity;

public class HGHFirsthActivity extends Activity {

    public Handler handler;

    public String data;

    public String[] items;

    public ArrayList<String> infoList = new ArrayList<String>();
    public String statusCode = null;

    //将拼接为字符串的url内容切割为数组，存放到集合中
    public void splitToList (String data, String[] items, String separator) {
        // separator is a regular expression; a plain comma matches itself literally.
        items = data.split(separator);
        for (int i = 0; i < items.length; i++) {
            infoList.add(items[i]);
            System.out.println(items[i]);
        }
    }

    /**
     * Must be called after handler is assigned, because the thread ends by sending its message to
     * handler.
     */
    public final void getConfig() {
        // Runs off the main thread because the fetch does network I/O. The result reaches the UI
        // only through handler.
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();

                // HGHUEApplicationController.version picks which start/end marker pair is cut from
                // the page; any value outside 2–6 uses the first pair, so the default of 2 reads
                // the second section.
                try {
                    //按版本号从配置页中截取对应的配置串
                    if (HGHUEApplicationController.version == 1) {
                        data = HtmlFetcher.fetchMatch(
                                "http://config.example/csdnurlfour.html"
                                ,"广场舞1软件开始(.*?)广场舞1软件结束");
                    }else if (HGHUEApplicationController.version == 2) {
                        data = HtmlFetcher.fetchMatch(
                                "http://config.example/csdnurlfour.html"
                                ,"广场舞2软件开始(.*?)广场舞2软件结束");
                    } else if (HGHUEApplicationController.version == 3) {
                        data = HtmlFetcher.fetchMatch(
                                "http://config.example/csdnurlfour.html"
                                ,"广场舞3软件开始(.*?)广场舞3软件结束");
                    } else if (HGHUEApplicationController.version == 4) {
                        data = HtmlFetcher.fetchMatch(
                                "http://config.example/csdnurlfour.html"
                                ,"广场舞4软件开始(.*?)广场舞4软件结束");
                    } else if (HGHUEApplicationController.version == 5) {
                        data = HtmlFetcher.fetchMatch(
                                "http://config.example/csdnurlfour.html"
                                ,"广场舞5软件开始(.*?)广场舞5软件结束");
                    } else if (HGHUEApplicationController.version == 6) {
                        data = HtmlFetcher.fetchMatch(
                                "http://config.example/csdnurlfour.html"
                                ,"广场舞6软件开始(.*?)广场舞6软件结束");
                    } else {
                        data = HtmlFetcher.fetchMatch(
                                "http://config.example/csdnurlfour.html"
                                ,"广场舞1软件开始(.*?)广场舞1软件结束");
                    }
                    // A null data (no marker match) makes split throw, which the catch below turns
                    // into a failure message.
                    splitToList(data, items, ",");

                    // Fewer than ten fields leave statusCode null, which reports failure with -1.
                    if (infoList.size() > 9)
                        statusCode = infoList.get(7);

                    if (statusCode == null)
                        msg.what = -1;
                    else
                        msg.what = 0;
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any exception, whether from the fetch, the parsing or a null result, is
                    // reported the same way as a missing field.
                    msg.what = -1;
                }

                // The message is delivered on the thread whose Looper the handler was bound to,
                // here the main thread from onCreate.
                handler.sendMessage(msg);
            }
        }.start();
    }

    public final Handler createHandler() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on the
        // main thread before UI work is done in handleMessage.
        return new Handler() {
            @Override
            public void handleMessage(Message message) {
                // On failure the ad switch is forced to "0" before the fallback splash starts, so
                // later screens reading ConfigStore see ads turned off.
                if (message.what < 0) {
                    ConfigStore.setAdSwitch("0");
                    Intent intent = new Intent(HGHFirsthActivity.this, ShenHeRSplashActivity.class);
                    startActivity(intent);
                    //将启动页的Activity杀掉
                    finish();
                } else {
                    if (infoList != null) {
                        // Field layout used here: 0 youth page URL, 1 maximum count, 2 config item
                        // 2, 3 ad switch, 7 status code, 8 and 9 first and second page URLs;
                        // success guarantees at least ten entries, so indexes 0–9 exist.
                        ConfigStore.setAdSwitch(infoList.get(3));
                        ConfigStore.setConfigItem2(infoList.get(2));
                        ConfigStore.setYouthPageUrl(infoList.get(0));
                        ConfigStore.setStatusCode(infoList.get(7));
                        ConfigStore.setFirstPageUrl(infoList.get(8));
                        ConfigStore.setSecondPageUrl(infoList.get(9));
                        // A non-numeric field 1 throws NumberFormatException on the main thread,
                        // because nothing here catches it.
                        HGHUEApplicationController.maxCount = Integer.parseInt(infoList.get(1));
                        SharedPreferences share = getSharedPreferences("SamSarah", MODE_PRIVATE);
                        SharedPreferences.Editor ed = share.edit();
                        // The stored counters are written only on the first successful launch: if
                        // field 1 is "5" the first time, both keys get "5" and duqu becomes "1",
                        // and a later config of "8" leaves them unchanged.
                        int duqu = Integer.parseInt(share.getString("duqu", "0"));
                        if (duqu == 0) {
                            ed.putString("cishuvalue",infoList.get(1));
                            ed.putString("jdjmcishuvalue",infoList.get(1));
                            ed.putString("duqu", "1");
                            ed.commit();
                        }
                    }

                    Intent intent = null;
                    // Field 3 is also the stored ad switch: "1" goes to HGHCsjSplashActivity, and
                    // any other number goes to ShenHeRSplashActivity.
                    if (Integer.parseInt(infoList.get(3)) == 1) {
                        intent = new Intent(HGHFirsthActivity.this, HGHCsjSplashActivity.class);
                    } else {
                        intent = new Intent(HGHFirsthActivity.this, ShenHeRSplashActivity.class);
                    }
                    //将启动页的Activity杀掉
                    startActivity(intent);
                    finish();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Without a network the toast is shown and no handler or fetch is set up, so the activity
        // stays on the splash layout.
        if(!NetworkUtil.isNetworkAvailable(this)){
            Toast.makeText(getApplicationContext(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
            return;
        }
        // handler is assigned before getConfig starts the thread that sends to it.
        handler = createHandler();
        getConfig();
    }
}
