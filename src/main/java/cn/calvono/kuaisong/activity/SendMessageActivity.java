/*
 * Lets the user type a text message and hands it to the phone's messaging app. The send button,
 * wired by the view binding, calls onSendClick, which checks the text and then starts that app
 * through an smsto: intent.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import cn.calvono.kuaisong.R;

import com.cg.baseproject.utils.android.ToastUtils;

/**
 * 发送短信：输入内容后交给手机的短信应用（ACTION_SENDTO smsto:），收件人在短信应用里选择。
 */
public class SendMessageActivity extends BaseNormalActivity {

    EditText messageInput;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_send_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.screens_message_title);
    }

    @Override
    protected void initData() {
    }

    public void onSendClick() {
        // Trimmed so that a message of only spaces counts as empty and is refused with a toast
        // instead of opening the messaging app.
        String message = messageInput.getText().toString().trim();
        if (message.isEmpty()) {
            ToastUtils.showToast(getResources().getString(R.string.screens_message_empty));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }
}
