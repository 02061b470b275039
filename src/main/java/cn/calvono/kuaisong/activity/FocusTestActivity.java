/*
 * Bare activity that sets no content view and implements a focus-change listener whose body is
 * empty, so focus events change nothing.
 */
package cn.calvono.kuaisong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class FocusTestActivity extends Activity implements View.OnFocusChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
