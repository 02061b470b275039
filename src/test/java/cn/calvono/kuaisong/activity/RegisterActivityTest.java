/*
 * Fills RegisterActivity's form, picks a region from its dialog, picks two ID images through the
 * activity-result picker, then registers. The first test uploads both images, registers, and logs
 * in with the new phone and password. The second test steps through the form's checks one at a
 * time. The third test makes the image upload and then the register call fail. The controller is
 * destroyed after each test so that the static flag named in its comment is cleared.
 */
package cn.calvono.kuaisong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends RobolectricBase {

    private final ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class);
    private RegisterActivity activity;

    /** isLoaded is static and cleared in onDestroy only. */
    @After
    public void destroy() {
        controller.destroy();
    }

    private void set(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks, runs pending main-looper work, then returns the latest toast text, which may be left
     * from an earlier click if this one raised none.
     */
    private String click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the province dialog and accepts its default choice, which the first test shows to be
     * 北京市北京市东城区.
     */
    private void pickRegion() {
        click(R.id.tv_show_province);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A size x size image of noise: at 700 it is over 1 MB, as a phone's photo is. */
    private void pickImage(int id, int size) throws Exception {
        int[] noise = new int[size * size];
        // Seeded by the view id, so each image is the same on every run; random colours barely
        // compress, which keeps the 700 size above 1 MB as PNG.
        Random random = new Random(id);
        for (int i = 0; i < noise.length; i++) {
            // The alpha byte is forced to 0xff, so every pixel is opaque and only the 24 colour
            // bits vary.
            noise[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File file = new File(activity.getCacheDir(), id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(noise, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image view's click starts a picker for result; its intent is taken and answered with
        // RESULT_OK and the file's URI, as a gallery would answer.
        click(id);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Valid values for every text field; each check in the second test breaks one of them.
     */
    private void fill() {
        set(R.id.et_name, "孙新人");
        set(R.id.et_id_car, "11010519491231002X");
        set(R.id.et_tel, "13800000009");
        set(R.id.et_pass, "654321");
        set(R.id.et_pass_ok, "654321");
    }

    @Test
    public void registerUploadsImagesThenRegisters() throws Exception {
        activity = controller.setup().get();
        fill();
        pickRegion();
        assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.tv_show_province)).getText().toString());
        // One large and one tiny image, so both a big and a small upload go through.
        pickImage(R.id.car_a, 700);
        pickImage(R.id.car_b, 4);
        ((CheckBox) activity.findViewById(R.id.agree)).setChecked(true);
        click(R.id.btn_register);
        waitFor(() -> activity.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A direct login call with the new credentials returns "success".
        assertEquals("success", RequestBusiness.getInstance().getAPI().login("13800000009", "654321").execute().body().getMsg());
    }

    @Test
    public void formChecksInOrder() throws Exception {
        activity = controller.setup().get();
        // With the form empty, the name is checked first.
        assertEquals("请输入名称", click(R.id.btn_register));
        fill();
        set(R.id.et_id_car, "110105194912310021");
        // The same 18 characters with a different last character are refused, so the ID check
        // looks beyond length.
        assertEquals("身份证格式错误", click(R.id.btn_register));
        set(R.id.et_id_car, "11010519491231002X");
        set(R.id.et_tel, "");
        assertEquals("手机号不能为空", click(R.id.btn_register));
        set(R.id.et_tel, "13800000009");
        set(R.id.et_pass_ok, "");
        // An empty confirmation field gives the password message.
        assertEquals("请输入密码", click(R.id.btn_register));
        set(R.id.et_pass_ok, "654320");
        assertEquals("两次密码不一致", click(R.id.btn_register));
        set(R.id.et_pass_ok, "654321");
        pickImage(R.id.car_a, 4);
        // With only car_a picked, the image check still fails.
        assertEquals("请选择图片", click(R.id.btn_register));
        pickImage(R.id.car_b, 4);
        // The region is checked after the images and before the agreement box.
        assertEquals("请选择所在地", click(R.id.btn_register));
        pickRegion();
        assertEquals("请勾选阅读并同意使用条款和隐私政策", click(R.id.btn_register));
    }

    @Test
    public void serverErrorsAreShown() throws Exception {
        activity = controller.setup().get();
        fill();
        pickRegion();
        pickImage(R.id.car_a, 4);
        pickImage(R.id.car_b, 4);
        ((CheckBox) activity.findViewById(R.id.agree)).setChecked(true);
        // Both images are picked, so the register click uploads first; a failed upload stops it
        // there with its own toast.
        StandInServer.fail("Upload/image", 500);
        click(R.id.btn_register);
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.fail("Edelivery/register", 500);
        // A second click, with the register path failing, shows the status text, and the screen
        // stays open.
        click(R.id.btn_register);
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
