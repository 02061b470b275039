/*
 * Lets the user enter a card owner, bank, card number and branch, check them, and save them as the
 * bound bank card in userInfo. initViews reads the "user_info" extra and prefills the form if a
 * card is already bound. It then attaches watchers that copy each input into a string field.
 * initData loads the bank list into bank, and the bank chooser stays closed until that list
 * arrives. Submit runs checkBankCard: a local emptiness and number check, then the remote
 * checkCard call and a bank-name match, then setBank. setBank saves the card, writes the new
 * values into userInfo, refills the form and posts them over EventBus.
 */
package cn.calvono.kuaisong.activity;

import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.adapter.BankListAdapter;
import cn.calvono.kuaisong.data.bean.BankCheck;
import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.data.bean.response.Bank;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.utils.CardUtils;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.utils.android.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindCardActivity extends BaseNormalActivity {

    EditText inputCardOwner;
    TextView inputBankName;
    LinearLayout inputBank;
    EditText inputCardNumber;
    EditText inputBankDeposit;
    Button submit;
    /**
     * Read from the "user_info" intent extra in initViews; setViewEnable and setBank both
     * dereference it and its delivery info, so the extra must be present.
     */
    private UserInfo userInfo;
    /**
     * Bank list from getBankList. It is null until that response succeeds, and the chooser dialog
     * refuses to open while it is null.
     */
    private Bank bank;
    /**
     * These strings mirror the inputs, trimmed, through the watchers in initInputViews, or are
     * filled by setViewEnable. They start empty so the emptiness test in checkBankCard rejects a
     * fresh form.
     */
    private String cardOwner = "";
    private String bankName = "";
    private String cardNumber = "";
    private String bankDeposit = "";
    private String bankCode = "";

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before setViewEnable, which reads this object.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user_info");
        // Runs before the watchers are attached, so the setText calls inside it do not reach them;
        // that is why setViewEnable assigns the string fields itself.
        setViewEnable();
        initInputViews();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBankCard();
            }
        });
    }

    /**
     * Validates in three stages and stops at the first failure with a toast: all four fields are
     * non-empty, CardUtils accepts the number locally, then the server's checkCard reply confirms
     * it. Only if all pass does it call setBank.
     */
    private void checkBankCard() {
        // bankName can only become non-empty through the chooser dialog or the bound-card prefill,
        // because the bank row has no text watcher.
        if (cardOwner.isEmpty() || bankName.isEmpty() || cardNumber.isEmpty() || bankDeposit.isEmpty()) {
            ToastUtils.showToast(getResources().getString(R.string.prompt_input_content));
            return;
        }
        // The local check runs first, so a number CardUtils rejects never reaches the network.
        if (!CardUtils.checkBankCard(cardNumber)) {
            ToastUtils.showToast("请输入正确的银行卡卡号");
        } else {
            RequestBusiness.getInstance().getAPI().checkCard(cardNumber).enqueue(new Callback<BankCheck>() {
                @Override
                public void onResponse(Call<BankCheck> call, Response<BankCheck> response) {
                    try{
                        // A missing body, or any other exception in this block, is caught below
                        // and shown as a network error rather than a card error.
                        if (response.body().getValidated()) {
                            String cardBankName = CardUtils.getNameOfBank(response.body().getBank());
                            // Rejects only when the name resolved from the reply is non-empty and
                            // does not contain the chosen bankName as a substring. An empty
                            // resolved name, or a longer name that includes the chosen one, goes
                            // on to setBank.
                            if (!cardBankName.isEmpty() && !cardBankName.contains(bankName)) {
                                ToastUtils.showToast("银行与输入的银行卡号不匹配");
                            } else {
                                setBank();
                            }
                        } else {
                            ToastUtils.showToast("请输入正确的银行卡卡号");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e("Exception","Exception ->"+e.toString());
                        ToastUtils.showToast(getResources().getString(R.string.network_error));
                    }

                }

                @Override
                public void onFailure(Call<BankCheck> call, Throwable t) {
                    t.printStackTrace();
                    ToastUtils.showToast(getResources().getString(R.string.network_error));
                }
            });
        }
    }

    /**
     * Wires the three text inputs to their string fields and makes the bank row open the chooser.
     */
    private void initInputViews() {
        inputCardOwner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the field always holds the latest trimmed text.
                // Clearing the input sets it back to "".
                cardOwner = s.toString().trim();
            }
        });

        inputCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cardNumber = s.toString().trim();
            }
        });

        inputBankDeposit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bankDeposit = s.toString().trim();
            }
        });

        inputBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before getBankInfo has succeeded is ignored without a message.
                if (bank == null) {
                    return;
                }
                showChooseBankDialog();
            }
        });
    }

    /**
     * Builds a bottom sheet listing bank's banks. Picking a row stores that bank's name in
     * bankName, shows it in inputBankName and closes the sheet. The close button only cancels,
     * leaving bankName unchanged.
     */
    private void showChooseBankDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View root = View.inflate(this, R.layout.layout_choose_bank, null);
        RecyclerView bankList = root.findViewById(R.id.bank_list);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        BankListAdapter bankListAdapter = new BankListAdapter(bank);
        bankListAdapter.setOnItemClickListener(new BankListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is used directly as an index into bank.getBankList(), the
                // same Bank object the adapter was built from.
                bankName = bank.getBankList().get(position).getBankName();
                inputBankName.setText(bankName);
                bottomSheetDialog.cancel();
            }
        });
        bankList.setAdapter(bankListAdapter);
        ImageButton imgBtnClose = root.findViewById(R.id.close);
        bottomSheetDialog.setContentView(root);
        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Returns two thirds of the screen height in pixels, with integer division: a height of 1920
     * gives 1920 - 640 = 1280, and 1000 gives 1000 - 333 = 667.
     */
    protected int getPeekHeight() {
        int peekHeight;
        peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;

    }

    /**
     * Loads the selectable banks for the logged-in token and WeChat ID into bank. Until the
     * request succeeds, the chooser stays disabled.
     */
    private void getBankInfo() {
        RequestBusiness.getInstance().getAPI().getBankList(
                AppLoginInfo.getInstance().getToken(),
                AppLoginInfo.getInstance().getWechatID()
        ).enqueue(new Callback<ResponseResult<Bank>>() {
            @Override
            public void onResponse(Call<ResponseResult<Bank>> call, Response<ResponseResult<Bank>> response) {
                // A non-200 reply or a negative code in the body is an error whose message is
                // shown; otherwise the body's data is taken as the bank list.
                if (response.code() != 200 || response.body().getCode() < 0) {
                    // Prefers the server's message from the body, and falls back to the HTTP
                    // status message when there is no body.
                    ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                    return;
                }
                // Once bank is set, the bank row's click handler opens the chooser.
                bank = response.body().getData();
            }

            @Override
            public void onFailure(Call<ResponseResult<Bank>> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showToast(getResources().getString(R.string.network_error));
            }
        });
    }

    /**
     * Sends the four mirrored fields to bankInfoSave. On success it copies the visible inputs into
     * userInfo's delivery info and marks the card bound.
     */
    private void setBank() {
        RequestBusiness.getInstance().getAPI().bankInfoSave(
                AppLoginInfo.getInstance().getToken(),
                AppLoginInfo.getInstance().getWechatID(),
                bankName,
                cardNumber,
                cardOwner,
                bankDeposit
        ).enqueue(new Callback<ResponseResult>() {
            @Override
            public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                if (response.code() != 200 || response.body().getCode() < 0) {
                    ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                    return;
                }
                ToastUtils.showToast("绑定银行卡成功");
                // Status 1 is the bound state that setViewEnable checks for before prefilling.
                userInfo.getDeliveryInfo().setBankStatus(1);
                userInfo.getDeliveryInfo().setBankName(inputBankName.getText().toString());
                userInfo.getDeliveryInfo().setBankSn(inputCardNumber.getText().toString().trim());
                userInfo.getDeliveryInfo().setBankRealname(inputCardOwner.getText().toString().trim());
                userInfo.getDeliveryInfo().setBankBranch(inputBankDeposit.getText().toString().trim());
                // Copies the just-saved values back into the string fields and inputs from
                // userInfo.
                setViewEnable();
                // Message code 11 carries the updated userInfo to any EventBus subscriber.
                EventBus.getDefault().post(new EventBusMessage(11, userInfo));
            }

            @Override
            public void onFailure(Call<ResponseResult> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showToast(getResources().getString(R.string.network_error));
            }
        });
    }

    @Override
    protected void initData() {
        // Called by the base activity; fetching the bank list here is what later enables the bank
        // chooser.
        getBankInfo();
    }

    /**
     * A bound card (bankStatus 1) is shown in the form, which stays editable.
     */
    private void setViewEnable() {
        // If no card is bound, the form keeps its empty defaults.
        if (userInfo.getDeliveryInfo().getBankStatus() != 1) {
            return;
        }
        cardOwner = userInfo.getDeliveryInfo().getBankRealname();
        bankName = userInfo.getDeliveryInfo().getBankName();
        cardNumber = userInfo.getDeliveryInfo().getBankSn();
        bankDeposit = userInfo.getDeliveryInfo().getBankBranch();
        inputCardOwner.setText(cardOwner);
        inputBankName.setText(bankName);
        inputCardNumber.setText(cardNumber);
        inputBankDeposit.setText(bankDeposit);
    }
}
