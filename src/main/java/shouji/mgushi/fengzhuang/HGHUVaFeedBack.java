/*
 * Feedback screen. The submit button reads the text in the input field, shows a thank-you toast,
 * and closes the activity; a failure while doing so is only printed.
 */
package shouji.mgushi.fengzhuang;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import shouji.mgushi.R;

public class HGHUVaFeedBack extends Activity {
    // 获取输入内容的组件
    public EditText feedbackInput;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.jianyiactivity);
        // 提交反馈按钮
        Button submitButton = findViewById(R.id.Vbut_help_feedback);


        this.feedbackInput = findViewById(R.id.UVhelp_feedback);


        // 提交按钮监听器[匿名类回调]
        submitButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {


                HGHUVaFeedBack.this.feedbackInput.getText().toString();


                try{
                        // The toast is shown before finish, and it stays on screen after the
                        // activity closes.
                        Toast.makeText(HGHUVaFeedBack.this, "感谢您的反馈。", Toast.LENGTH_SHORT).show();
                        HGHUVaFeedBack.this.finish();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }

        });
    }


}
