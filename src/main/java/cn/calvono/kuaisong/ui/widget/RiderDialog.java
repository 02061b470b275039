/*
 * Shows one page at a time of delivery entries fetched with Retrofit, lists their names, and
 * reports a tapped entry through OnClick. The up and down controls move mCurrentPage between 1 and
 * the last page the server reported, then call loadData. loadData updates the page counter at once
 * and, when the reply arrives, stores the page's rows and mMaxPage and rebuilds the list.
 * Construction inflates the layout and starts loading page 1.
 */
package cn.calvono.kuaisong.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.DeliveryList;
import cn.calvono.kuaisong.deprecated.RequestBusiness;

import java.util.ArrayList;
import java.util.List;

import com.cg.baseproject.utils.android.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiderDialog extends RelativeLayout {




    private ListView mListView;
    private int mCurrentPage = 1;
    /**
     * This is zero until the first reply, so pressing down before then keeps the page at 1.
     */
    private int mMaxPage = 0;
    /**
     * Holds the rows of the page last received; list positions index into it, so it must match the
     * adapter.
     */
    private DeliveryList.DataBeanX.DeliveryListBean mDeliveryListBean;
    private OnClick mOnClick;

    public interface OnClick {
        void onClick(DeliveryList.DataBeanX.DeliveryListBean.DataBean dataBean);
    }

    public RiderDialog(Context context) {
        super(context);
        init();
    }

    public RiderDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RiderDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext() ,R.layout.dialog_zuan_dan ,this);
        mListView = findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent ,View view ,int position ,long id) {
                if (mOnClick != null) {
                    mOnClick.onClick(mDeliveryListBean.getData().get(position));
                }
            }
        });
        findViewById(R.id.tv_up).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v ,MotionEvent event) {
                // Paging on ACTION_DOWN and returning true consumes the press, so each touch moves
                // one page.
                if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                    mCurrentPage--;
                    // From page 1 the decrement gives 0, which is clamped back to 1, and page 1 is
                    // requested again.
                    if (mCurrentPage<=0) {
                        mCurrentPage=1;
                    }
                    loadData(mCurrentPage);
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_down).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v ,MotionEvent event) {
                if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                    // For example, with last_page 3, pressing down on page 3 gives 4, which is
                    // clamped to 3, and page 3 is reloaded.
                    mCurrentPage++;
                    // This keeps the page from going above the last page the server reported, and at 1
                    // before any report.
                    if (mCurrentPage>mMaxPage) {
                        mCurrentPage=Math.max(mMaxPage, 1);
                    }
                    loadData(mCurrentPage);
                    return true;
                }
                return false;
            }
        });

        loadData(mCurrentPage);

    }

    private void loadData(int page) {
        // The counter shows the requested page before the reply arrives, and it still shows that
        // page if the request fails.
        setCurrentPageText(page);
        RequestBusiness.getInstance().getAPI().deliveryList(page).enqueue(new Callback<DeliveryList>() {
            @Override
            public void onResponse(Call<DeliveryList> call ,Response<DeliveryList> response) {
                // A reply without a body (an HTTP error) shows its status and keeps the rows shown.
                if (response.body() == null) {
                    ToastUtils.showToast(response.message());
                    return;
                }
                mDeliveryListBean = response.body().getData().getDelivery_list();
                setMaxPageText(response.body().getData().getDelivery_list().getLast_page());
                List<String> stringList = new ArrayList<>();
                // mMaxPage is set here, so the down control's clamp follows the server's
                // last_page.
                mMaxPage = response.body().getData().getDelivery_list().getLast_page();
                for (DeliveryList.DataBeanX.DeliveryListBean.DataBean dataBean : mDeliveryListBean.getData()) {
                    stringList.add(dataBean.getName());
                }
                // A new adapter replaces the rows rather than appending to them, which keeps
                // positions aligned with mDeliveryListBean.
                mListView.setAdapter(new ArrayAdapter<String>(getContext() ,R.layout.item_delivery ,stringList));
            }

            @Override
            public void onFailure(Call<DeliveryList> call ,Throwable t) {

            }
        });
    }

    private void setCurrentPageText(int page) {
        ((TextView) findViewById(R.id.tv_current_page)).setText("" + page);
    }

    private void setMaxPageText(int page) {
        ((TextView) findViewById(R.id.tv_max_page)).setText("/" + page);
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the view.
     */
    public RiderDialog setOnClick(OnClick onClick) {
        mOnClick = onClick;
        return this;
    }


}
