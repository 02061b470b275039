/*
 * Shows the rider's saved region and lets the rider change it with a three-level province, city
 * and area picker. initData reads the UserInfo extra, shows its region and then fills the three
 * picker lists from the province asset. A pick sends the names to the server. On success the same
 * UserInfo is updated, the text is refreshed and the object is posted on the event bus.
 */
package cn.calvono.kuaisong.activity;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.JsonBean;
import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.utils.android.ToastUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置：骑手所在区域。The province, city and area are picked from assets/province.json with the same
 * picker as the registration screen and saved at once with updateCity.
 */
public class SettingActivity extends BaseNormalActivity {

    TextView regionText;

    /**
     * Taken from the "user_info" extra; showRegion and updateCity use its delivery info without
     * null checks.
     */
    private UserInfo userInfo;
    /**
     * 省市区数据: options2Items[i] holds the cities of province i, options3Items[i][c] the areas of
     * city c, as in RegisterActivity.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.screens_setting_title);
    }

    @Override
    protected void initData() {
        // The extra is required: without it userInfo is null and showRegion throws.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user_info");
        showRegion();
        initJsonData();
    }

    private void showRegion() {
        UserInfo.DeliveryInfoDTO info = userInfo.getDeliveryInfo();
        // Null parts count as empty and the parts are joined with no separator, so province "A",
        // city null and area "C" give "AC"; an all-empty result shows the hint instead.
        String region = (info.getProvince() == null ? "" : info.getProvince())
                + (info.getCity() == null ? "" : info.getCity())
                + (info.getArea() == null ? "" : info.getArea());
        if (region.isEmpty()) {
            regionText.setText(R.string.screens_setting_region_hint);
        } else {
            regionText.setText(region);
        }
    }

    public void onRegionClick() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String op1 = "";
                if (options1Items.size() > 0)
                    op1 = options1Items.get(options1).getPickerViewText();
                // The size checks make a province with no cities, or a city with no areas, yield
                // an empty string for that level instead of an index error.
                String op2 = "";
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0)
                    op2 = options2Items.get(options1).get(options2);
                String op3 = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0)
                    op3 = options3Items.get(options1).get(options2).get(options3);
                updateCity(op1, op2, op3);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists are index-aligned: a pick of province 2, city 0 takes its third column
        // from options3Items.get(2).get(0).
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * On success the picked region is shown and the updated user info is posted (type 11), so the
     * personal centre opens this screen with it next time.
     */
    private void updateCity(final String province, final String city, final String area) {
        // Sends the logged-in user's token and WeChat id with the three names; Retrofit on Android
        // runs the callback on the main thread, so the views can be touched directly.
        RequestBusiness.getInstance().getAPI().updateCity(
                AppLoginInfo.getInstance().getToken(),
                AppLoginInfo.getInstance().getWechatID(),
                province,
                city,
                area
        ).enqueue(new Callback<ResponseResult>() {
            @Override
            public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                // A non-200 status or a negative code shows the server's message as a toast, or
                // the HTTP reason when there is no body, and leaves the local region unchanged.
                if (response.code() != 200 || response.body().getCode() < 0) {
                    ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                    return;
                }
                ToastUtils.showToast(getResources().getString(R.string.screens_setting_region_success));
                // The local copy changes only after the server accepts, so the shown region
                // follows the server's state.
                userInfo.getDeliveryInfo().setProvince(province);
                userInfo.getDeliveryInfo().setCity(city);
                userInfo.getDeliveryInfo().setArea(area);
                showRegion();
                EventBus.getDefault().post(new EventBusMessage(11, userInfo));
            }

            @Override
            public void onFailure(Call<ResponseResult> call, Throwable t) {
                // A transport failure only shows the network error toast; the previous region
                // stays shown.
                t.printStackTrace();
                ToastUtils.showToast(getResources().getString(R.string.network_error));
            }
        });
    }

    /**
     * Joins the asset's lines without newlines; on a read error it returns whatever was read so
     * far.
     */
    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void initJsonData() {
        // An unreadable or malformed asset yields an empty province list, and the picker then has
        // nothing to show.
        options1Items = parseData(getJson("province.json"));
        for (int i = 0; i < options1Items.size(); i++) {
            // For each province, one list of city names and one list of per-city area lists are
            // built, keeping index c the same in both.
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {
                cityList.add(options1Items.get(i).getCityList().get(c).getName());
                ArrayList<String> cityAreaList = new ArrayList<>();
                // Copied into an ArrayList to match the nested ArrayList type of options3Items.
                cityAreaList.addAll(options1Items.get(i).getCityList().get(c).getArea());
                provinceAreaList.add(cityAreaList);
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
    }

    /**
     * Parses each array element into a JsonBean with Gson; any failure stops the loop and returns
     * the provinces parsed so far.
     */
    private ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                detail.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
}
