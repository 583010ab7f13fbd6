/*
 * The final screen inflates the num_verify layout and does nothing else; ScreensTest checks that
 * the layout's first view shows the verifying string.
 */
package us.ma.fr.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 最后一页：显示正在验证号码
 */
public class Num_verify extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.num_verify);
    }
}
