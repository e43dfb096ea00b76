/*
 * A centred dialog built from a layout and theme that the caller supplies, whose cancel and ok
 * buttons both report to one ButtonClickListener.
 */
package shouji.mgushi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 观看激励视频前的确认dialog
 */
public class HGHCirformDialog extends Dialog implements View.OnClickListener {
    public ButtonClickListener listener;

    /**
     * The content view is set here, before show, so that onCreate can find the buttons.
     */
    public HGHCirformDialog(Context context, int width, int height, View layout,
                            int style, ButtonClickListener listener) {
        super(context, style);
        setContentView(layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons end up here, so the listener tells them apart by the clicked view's id.
        listener.onClick(v);
    }

    public interface ButtonClickListener {
        void onClick(View v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain both ids, and the buttons stay unwired until the first show runs
        // onCreate.
        findViewById(R.id.textView_canel).setOnClickListener(this);
        findViewById(R.id.textview_ok).setOnClickListener(this);
    }
}
