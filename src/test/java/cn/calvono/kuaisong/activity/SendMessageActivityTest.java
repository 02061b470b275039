/*
 * Drives SendMessageActivity through Robolectric. A send with empty input must only show an error
 * toast and start nothing. A send with text must hand that text, trimmed, to the SMS app through
 * an ACTION_SENDTO intent whose smsto: address holds no recipient.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SendMessageActivityTest extends RobolectricBase {

    @Test
    public void emptyRefusedTextHandedToSmsApp() {
        SendMessageActivity activity = Robolectric.buildActivity(SendMessageActivity.class).setup().get();
        activity.findViewById(R.id.message_send).performClick();
        assertEquals("短信内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Idles the main looper so the second click is not absorbed by the handling of the first
        // one.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.message_input)).setText(" 十分钟后到 ");
        activity.findViewById(R.id.message_send).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The text was typed with a space on each side, and the sms_body extra holds it without
        // them, so the activity trims the input before sending.
        assertEquals("十分钟后到", sms.getStringExtra("sms_body"));
    }
}
