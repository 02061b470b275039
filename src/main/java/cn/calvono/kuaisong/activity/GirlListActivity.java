/*
 * Sets the activity_girl_list layout as the content view, then calls initView, whose body is
 * empty, so the RecyclerView and adapter fields stay unset.
 */
package cn.calvono.kuaisong.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.adapter.GanKAdapter;

public class GirlListActivity extends AppCompatActivity {

    private RecyclerView mRecyuclerView;
    private GanKAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_list);
        initView();

    }

    private void initView() {
    }
}
