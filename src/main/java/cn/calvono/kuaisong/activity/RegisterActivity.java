/*
 * Collects a courier's sign-up details, two gallery images and a province/city/area choice, then
 * registers the account. onCarImageSelect records which image view was tapped and opens the
 * gallery. onActivityResult stores the chosen file in IMAGE and shows a preview. onShowProvince
 * loads the region tree from an asset on first use and fills mProvinceList through a picker.
 * onRegister checks the form with cheak, shows a loading dialog and calls doUpload. doUpload
 * uploads both images at once, waits on a latch for their server paths in mImageURL, and only then
 * calls submit with the form fields.
 */
package cn.calvono.kuaisong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.JsonBean;
import cn.calvono.kuaisong.data.bean.response.Register;
import cn.calvono.kuaisong.data.bean.response.UploadImage;
import cn.calvono.kuaisong.deprecated.RequestBusiness;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.cg.baseproject.base.BaseSupportActivity;
import com.cg.baseproject.utils.ValidateUtils;
import com.cg.baseproject.utils.android.ToastUtils;
import com.cg.baseproject.view.loading.CommonLoading;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseSupportActivity {

    /**
     * Set by initJsonData and cleared in onDestroy; while it is true, onShowProvince skips parsing
     * the asset again.
     */
    private static boolean isLoaded;
    /**
     * Chosen image files: slot 0 comes from view car_a and slot 1 from car_b, and cheak needs both
     * set.
     */
    private File[] IMAGE = new File[2];
    /**
     * Server paths returned by the uploads, in the same slot order as IMAGE; a slot still null
     * after the wait means that upload gave no path.
     */
    private String[] mImageURL = new String[2];

    private CommonLoading mAppCompatDialog;
    /**
     * Created fresh in each doUpload run and counted down by the two upload callbacks.
     */
    private CountDownLatch mCountDownLatch;
    /**
     * Parallel picker data: options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the area names of city c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    TextView mProvince;
    /**
     * Selected province, city and area names, in that order; cheak requires all three to be
     * non-null.
     */
    private String[] mProvinceList = new String[3];

    private TextView mTextView;
    private CheckBox agreeChk;
    /**
     * Follows the agreement checkbox through its change listener and is the last thing cheak
     * tests.
     */
    private boolean agreeCheck = false;

    @Override
    protected void setScreenManager() {
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * The order matters: screatAgreeCheckBox assigns agreeChk, which screatAgree then uses.
     */
    @Override
    protected void initViews() {
        mAppCompatDialog = new CommonLoading(this);
        screatAgreeCheckBox();
        screatAgree();
        screatAgreeTextViews();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {

    }

    /**
     * Parses the region asset only on first use, then opens the three-level picker.
     */
    public void onShowProvince(View view) {
        if (!isLoaded) {
            initJsonData();
        }
        showPickerView();
    }

    /**
     * 将文件转换成Part
     */
    private MultipartBody.Part convertToRequestBody(File file) {
        // Wraps the file as the form field iFile and keeps the file's own name as the part's
        // filename.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("iFile", file.getName(), requestFile);
    }


    /**
     * Shows a toast from any thread by posting to the UI thread; doUpload's worker thread relies
     * on this.
     */
    private void showToast(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
            }
        });

    }

    /**
     * Sends the form to the register endpoint with the token passed in the launching intent. The
     * arguments go in this order: password, name, phone, ID number, the two image paths, then
     * province, city and area. Only a reply whose msg is exactly success closes the screen.
     */
    private void submit(){
        String token = getIntent().getStringExtra("token");
        RequestBusiness.getInstance().getAPI().register(token, getTextViewValue(R.id.et_pass), getTextViewValue(R.id.et_name), getTextViewValue(R.id.et_tel), getTextViewValue(R.id.et_id_car), mImageURL[0], mImageURL[1], mProvinceList[0], mProvinceList[1], mProvinceList[2]).enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {

                // response.body() is null on a non-2xx reply, so its status text is shown instead.
                if (response.body() != null && "success".equals(response.body().getMsg())) {
                    ToastUtils.showToast("注册成功");
                    finish();
                } else {
                    ToastUtils.showToast(response.body() != null ? response.body().getMsg() : response.message());
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                // On a transport failure it shows a generic network message and leaves the screen
                // open, so the user can try again.
                ToastUtils.showToast(getResources().getString(R.string.network_error));
            }
        });
    }

    /**
     * Clears the chosen images, the uploaded paths and the region choice by replacing the arrays.
     */
    private void reset() {
        IMAGE = new File[2];
        mImageURL = new String[2];
        mProvinceList = new String[3];
    }

    private void doUpload() {
        // Runs on a worker thread because await blocks. The finally block closes the loading
        // dialog opened in onRegister on every path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The count of 2 matches the two IMAGE slots; each upload counts down once when it
                // gets a response or fails.
                mCountDownLatch = new CountDownLatch(2);
                for (int i = 0; i < IMAGE.length; i++) {
                    uploadForItem(IMAGE[i], i);
                }
                try {
                    // Waits at most 10 seconds, and a timeout is not treated apart: slots still
                    // null fail the test below. For example, if slot 0 uploads and slot 1 fails,
                    // the user gets the failure toast and submit is never called.
                    mCountDownLatch.await(10, TimeUnit.SECONDS);
                    if (mImageURL[0] == null || mImageURL[1] == null) {
                        showToast("图片上传失败");
                        return;
                    }
                    // submit only enqueues the request, so the dialog closes before the register
                    // reply arrives.
                    submit();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("上传失败");
                }finally {
                    mAppCompatDialog.closeLoading();
                }
            }
        }).start();
    }

    /**
     * index picks the mImageURL slot. The latch counts down on every answer and on a failed
     * request, so doUpload goes on at once.
     */
    private void uploadForItem(final File file,final int index){
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestBusiness.getInstance().getAPI().upload("10004", convertToRequestBody(file)).enqueue(new Callback<UploadImage>() {
                    @Override
                    public void onResponse(Call<UploadImage> call, Response<UploadImage> response) {
                        Log.i("TAG", "onResponse: " + response.body());
                        // Only a body whose code is 1 stores its file path in the slot; any other
                        // reply leaves the slot null.
                        if (response.body() != null && response.body().getCode() == 1) {
                            mImageURL[index] = response.body().getData().getUploadFile().getFile_path();
                        }
                        mCountDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<UploadImage> call, Throwable t) {
                        t.printStackTrace();
                        mCountDownLatch.countDown();
                    }
                });

            }
        }).start();
    }
    /**
     * Id of the image view that started the gallery pick; onActivityResult reads it back.
     */
    private int currentId;

    public void onCarImageSelect(View view) {
        currentId = view.getId();
        // Allows the gallery only and compresses the image to at most about 1024 KB; the file
        // comes back in onActivityResult.
        ImagePicker.Companion.with(this)
                .galleryOnly()
                .compress(1024)
                .start();
    }

    /**
     * Tests in this order and stops at the first failure with a toast: name, ID number format,
     * phone, both passwords present and equal, both images, all three region parts, then the
     * agreement box. Only the ID number is checked for format; the other fields are only checked
     * for being empty.
     */
    private boolean cheak() {
        if ("".equals(getTextViewValue(R.id.et_name))) {
            ToastUtils.showToast("请输入名称");
            return false;
        }

        if (!ValidateUtils.isIDCard(getTextViewValue(R.id.et_id_car))) {
            ToastUtils.showToast("身份证格式错误");

            return false;
        }

        if ("".equals(getTextViewValue(R.id.et_tel))) {
            ToastUtils.showToast("手机号不能为空");

            return false;
        }

        if ("".equals(getTextViewValue(R.id.et_pass)) || "".equals(getTextViewValue(R.id.et_pass_ok))) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        if (!getTextViewValue(R.id.et_pass_ok).equals(getTextViewValue(R.id.et_pass))) {
            ToastUtils.showToast("两次密码不一致");
            return false;
        }
        if (IMAGE[0] == null || IMAGE[1] == null) {
            ToastUtils.showToast("请选择图片");
            return false;
        }
        if (mProvinceList[0] == null || mProvinceList[1] == null || mProvinceList[2] == null) {
            ToastUtils.showToast("请选择所在地");
            return false;
        }
        if (!agreeCheck) {
            ToastUtils.showToast("请勾选阅读并同意使用条款和隐私政策");

            return false;
        }
        return true;
    }

    /**
     * When the form fails cheak, nothing happens beyond that toast. Otherwise the dialog stays up
     * until doUpload finishes.
     */
    public void onRegister(View view) {
        if (!cheak()) {
            return;
        }

        mAppCompatDialog.showLoading();
        doUpload();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves IMAGE and the preview unchanged, and requestCode is not checked.
        if (resultCode == Activity.RESULT_OK) {

            File file = ImagePicker.Companion.getFile(data);
            // An image from car_a goes to slot 0, and an image from any other id (car_b) goes to
            // slot 1. A later pick for the same view replaces that file.
            IMAGE[ currentId == R.id.car_a?0:1] = file;
            ImageView im;
            if (currentId == R.id.car_a) {
                im = findViewById(R.id.car_a);
            } else {
                im = findViewById(R.id.car_b);
            }
            Glide.with(this).load(file).into(im);
        }
    }

    /**
     * Reads the text of any view by id that derives from TextView, EditText included.
     */
    private String getTextViewValue(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    /**
     * Joins the asset's lines without separators, which still gives valid JSON. On an IOException
     * it returns whatever was read before the error.
     */
    public String getJson(String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the two lower picker levels from the parsed provinces. Each province gets a list of
     * city names and, in parallel, a list of area lists, one per city.
     */
    private void initJsonData() {

        String JsonData = getJson("province.json");

        options1Items = parseData(JsonData);

        for (int i = 0; i < options1Items.size(); i++) {

            ArrayList<String> CityList = new ArrayList<>();

            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {
                String cityName = options1Items.get(i).getCityList().get(c).getName();
                CityList.add(cityName);

                ArrayList<String> City_AreaList = new ArrayList<>();

                City_AreaList.addAll(options1Items.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);

            options3Items.add(Province_AreaList);
        }

        isLoaded = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the next instance parse the asset again, since its option lists start out empty.
        isLoaded = false;
    }

    /**
     * Maps each object of the JSON array to a JsonBean with Gson. On a parse error it returns the
     * entries read so far, or an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    private void showPickerView() {

        try {
            // When an EditText has focus, hides the soft keyboard first so it does not cover the
            // picker.
            View view = getCurrentFocus();
            if (view != null) {
                if (view instanceof EditText) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
            }

            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String op1 = "";
                    // Turns the three wheel positions into names and uses empty text for a level
                    // with no entries. For example, positions 0, 1, 2 give the first province, its
                    // second city and that city's third area, shown joined with no separator.
                    if (options1Items.size() > 0)
                        op1 = options1Items.get(options1).getPickerViewText();
                    String op2 = "";
                    if (options2Items.size() > 0
                            && options2Items.get(options1).size() > 0)
                        op2 = options2Items.get(options1).get(options2);
                    String op3 = "";
                    if (options2Items.size() > 0
                            && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(options2).size() > 0)
                        op3 = options3Items.get(options1).get(options2).get(options3);
                    String tx = op1 + op2 + op3;
                    mProvince.setText(tx);
                    mProvinceList[0] = op1;
                    mProvinceList[1] = op2;
                    mProvinceList[2] = op3;
                }
            })

                    .setTitleText("城市选择")

                    .setDividerColor(Color.BLACK)

                    .setTextColorCenter(Color.BLACK)

                    .setContentTextSize(20)

                    .build();

            pvOptions.setPicker(options1Items, options2Items);//二级选择器

            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        }catch (Exception e){

        }
    }

    /**
     * Makes links inside the checkbox's text respond to taps.
     */
    private void screatAgree(){

        agreeChk.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * 显示隐私协议内容
     */

    private SpannableString getClickableSpan() {

        SpannableString spanableInfo = new SpannableString("我已阅读并同意《示例站 隐私保护协议》");

        // The underline, the click handler and the red colour all cover characters 8 to 17, which
        // is the agreement title between the brackets.
        spanableInfo.setSpan(new UnderlineSpan(),8, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new ClickableSpan() {
            @Override

            public void onClick(View widget) {

            }
        }, 8, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new ForegroundColorSpan(0xFFFF0000),
                8, 18

                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;

    }
    /**
     * 目的允许点击的效果，把显示的内容设置为超链接
     */

    private void screatAgreeTextViews(){

        mTextView = findViewById(R.id.TextViewScreat);

        // Shows the agreement title as an HTML link, and LinkMovementMethod below makes a tap on
        // it open the link.
        mTextView.setText(Html.fromHtml("<a href=\"https://www.courier-app.example/mobile/about/privacy.html\">《示例站 隐私保护协议》</a>"));

        mTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }
    /**
     * 设置勾选按钮
     */

    private void screatAgreeCheckBox(){

        agreeChk = findViewById(R.id.agree);

        // Keeps agreeCheck in step with the checkbox, so cheak can read it without touching the
        // view.
        agreeChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                agreeCheck = isChecked;

            }

        });

    }

}
