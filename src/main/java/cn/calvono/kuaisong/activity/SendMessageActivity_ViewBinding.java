/*
 * Looks up the message box and the send button in the activity's view tree. It stores the box in
 * the activity's field and forwards send clicks to onSendClick. unbind clears both again and may
 * be called only once.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

/**
 * Binds the message box and routes the send button to onSendClick.
 */
public class SendMessageActivity_ViewBinding implements Unbinder {
  private SendMessageActivity target;

  private View sendView;

  /**
   * Uses the window's decor view as the root, so both ids are searched in the whole activity
   * layout.
   */
  public SendMessageActivity_ViewBinding(SendMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.message_input, "field 'messageInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.message_send, "method 'onSendClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    SendMessageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageInput = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
