/*
 * Centered dialog built from a caller-supplied layout and style, shown when the user quits. Both
 * buttons send their clicks through the dialog to one ButtonClickListener, which tells them apart
 * by view id. When created, it reads the stored ad switch and, if it is 1, loads a native express
 * ad into the layout's ad container, attached to the current foreground activity. A styled span
 * builder is also assembled here.
 */
package shouji.mgushi.fengzhuang;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.NativeExpressAdHelper;
import core.app.common.config.ConfigStore;
import shouji.mgushi.R;

/**
 * 自定义退出时提示的dialog
 */
public class HGHUQuitDialog extends Dialog implements View.OnClickListener {
    public FrameLayout adContainer;
    public String switchValue = "";
    public ButtonClickListener listener;

    /**
     * The layout must contain textView_canel and textview_ok, and also express_2_ad_container when
     * the ad switch is 1, because onCreate looks them up by those ids.
     */
    public HGHUQuitDialog(Context context, int width, int height, View layout,
                          int style, ButtonClickListener listener) {
        super(context, style);
        setContentView(layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // A null listener would make any button click throw NullPointerException in onClick.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view through unchanged, so the listener can compare its id with
        // textView_canel or textview_ok.
        listener.onClick(v);
    }

    public interface ButtonClickListener {
        void onClick(View v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView cancelButton = findViewById(R.id.textView_canel);
        TextView okButton = findViewById(R.id.textview_ok);
        //起来就要判断开关
        switchValue = ConfigStore.getAdSwitch();
        // parseInt throws on a non-numeric switch; after a failed config fetch the stored value is
        // "0", so no ad is loaded.
        if (Integer.parseInt(switchValue) == 1) {
            adContainer = findViewById(R.id.express_2_ad_container);
            NativeExpressAdHelper nativeExpressAd =
                    new NativeExpressAdHelper(HGHUEApplicationController.getInstance().getCurrentActivity(),adContainer);
            // prepare is called before loadAd on the same helper instance.
            nativeExpressAd.prepare();
            nativeExpressAd.loadAd(
                    "");
        }

        //加载文字超链接
        String linkText = "";
        final int linkStart = 0;

        // The builder starts from an empty string, and every span below uses the range 0 to 0, so
        // none of them covers any character; updateDrawState would draw blue text without an
        // underline.
        SpannableStringBuilder style = new SpannableStringBuilder(linkText);

        style.setSpan(new URLSpan("") {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {


            }
        }, linkStart, linkStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new URLSpan("") {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new URLSpan("") {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.GRAY); //更改字体颜色
        ForegroundColorSpan graySpan2 = new ForegroundColorSpan(Color.GRAY);//更改字体颜色
        style.setSpan(graySpan, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(graySpan2, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both buttons go through this dialog's onClick, which forwards to the listener.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }

}
