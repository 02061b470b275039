/*
 * Connects PersonalFragment to its layout. The constructor looks up views by ID, writes eight of
 * them into the fragment's fields, and attaches click listeners to thirteen more that call the
 * matching fragment handler. DebouncingOnClickListener ignores clicks that follow right after a
 * handled one, so a quick double tap acts once. The clickable views are kept in fields only so
 * that unbind can detach their listeners, and unbind may run once per binding.
 */
package cn.calvono.kuaisong.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the binding has already been
   * released.
   */
  private PersonalFragment target;

  /**
   * Each of these is kept only so unbind can remove its listener; the lookup description below
   * names the handler it drives.
   */
  private View incomeToday;
  private View layoutMyOrder;
  private View seeCashRecord;
  private View accountCash;
  private View nameMessage;
  private View nameLogoutAccount;
  private View layoutSetting;
  private View llPeisong;
  private View inviteAward;
  private View realNameVerify;
  private View layoutRiderManage;
  private View layoutAccountBalance;
  private View btnLogout;

  /**
   * source must contain every ID looked up here: findRequiredView and findRequiredViewAsType throw
   * IllegalStateException naming the field or method when an ID is missing, and the AsType form
   * also fails when the view has the wrong class.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so every lookup is copied into its own field before
    // the next one overwrites it.
    View view;
    target.personalHead = Utils.findRequiredViewAsType(source, R.id.personal_head, "field 'personalHead'", ImageView.class);
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    target.personalLevel = Utils.findRequiredViewAsType(source, R.id.personal_level, "field 'personalLevel'", ImageView.class);
    target.personalLineState = Utils.findRequiredViewAsType(source, R.id.personal_line_state, "field 'personalLineState'", Button.class);
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
    target.accountBond = Utils.findRequiredViewAsType(source, R.id.account_bond, "field 'accountBond'", TextView.class);
    target.accountTodayRevenue = Utils.findRequiredViewAsType(source, R.id.account_today_revenue, "field 'accountTodayRevenue'", TextView.class);
    target.accountCreditScore = Utils.findRequiredViewAsType(source, R.id.account_credit_score, "field 'accountCreditScore'", TextView.class);
    // The "method 'onIncomeDetail'" text only labels the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.income_today, "method 'onIncomeDetail'");
    incomeToday = view;
    // target is final so the anonymous listener can call into the fragment; the handler itself
    // decides whether userInfo allows the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncomeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_order, "method 'onMyOrder'");
    layoutMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.see_cash_record, "method 'onCashRecord'");
    seeCashRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_cash, "method 'onCash'");
    accountCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_message, "method 'onMessage'");
    nameMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_logout_account, "method 'onLogoutAccount'");
    nameLogoutAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onSetting'");
    layoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peisong, "method 'onPeiSong'");
    llPeisong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeiSong();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_award, "method 'onInviteAward'");
    inviteAward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteAward();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_verify, "method 'onRealNameVerify'");
    realNameVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRealNameVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rider_manage, "method 'onRiderManage'");
    layoutRiderManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRiderManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account_balance, "method 'onBalanceClick'");
    layoutAccountBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalanceClick();
      }
    });
    // A second tap inside the debounce window is ignored, so a double tap does not enqueue a
    // second wxLogout request.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogOut'");
    btnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOut();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second call finds null and throws.
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the fragment from holding the old view tree, so any fragment
    // code that reads them after unbind gets null.
    target.personalHead = null;
    target.personalName = null;
    target.personalLevel = null;
    target.personalLineState = null;
    target.accountBalance = null;
    target.accountBond = null;
    target.accountTodayRevenue = null;
    target.accountCreditScore = null;

    // Each listener is removed before its reference is dropped, so the old views can no longer
    // call back into the fragment.
    incomeToday.setOnClickListener(null);
    incomeToday = null;
    layoutMyOrder.setOnClickListener(null);
    layoutMyOrder = null;
    seeCashRecord.setOnClickListener(null);
    seeCashRecord = null;
    accountCash.setOnClickListener(null);
    accountCash = null;
    nameMessage.setOnClickListener(null);
    nameMessage = null;
    nameLogoutAccount.setOnClickListener(null);
    nameLogoutAccount = null;
    layoutSetting.setOnClickListener(null);
    layoutSetting = null;
    llPeisong.setOnClickListener(null);
    llPeisong = null;
    inviteAward.setOnClickListener(null);
    inviteAward = null;
    realNameVerify.setOnClickListener(null);
    realNameVerify = null;
    layoutRiderManage.setOnClickListener(null);
    layoutRiderManage = null;
    layoutAccountBalance.setOnClickListener(null);
    layoutAccountBalance = null;
    btnLogout.setOnClickListener(null);
    btnLogout = null;
  }
}
