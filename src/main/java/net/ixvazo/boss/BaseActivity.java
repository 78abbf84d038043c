/*
 * Base activity whose setupTitle shows a title and makes the left bar button finish the page.
 */
package net.ixvazo.boss;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class BaseActivity extends Activity {

    /**
     * 设置标题栏: 标题文字, 返回按钮关闭当前页面
     */
    public void setupTitle(String title) {
        // Needs a content view that holds title_text and nav_left_btn, so call it after
        // setContentView.
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(title);
        findViewById(R.id.nav_left_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
