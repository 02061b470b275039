/*
 * Account-cancellation screen: initViews reads the UserInfo passed under the "user_info" extra,
 * and the only action, bound to the regional layout, shows a submitted toast without sending any
 * request.
 */
package cn.calvono.kuaisong.activity;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.JsonBean;
import cn.calvono.kuaisong.data.bean.response.UserInfo;

import com.cg.baseproject.utils.android.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销账号框
 **/
public class LogoutAccountActivity extends BaseNormalActivity {

    private UserInfo userInfo;
    /**
     * 省政市数据
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_logout_account;
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initViews() {
        super.initViews();
        // The cast yields null when the starting intent carries no "user_info" extra.
        userInfo=(UserInfo) getIntent().getSerializableExtra("user_info");

    }

    public void onRegionalSetting(){
        ToastUtils.showToast("注销账号提交成功！");
    }

}
