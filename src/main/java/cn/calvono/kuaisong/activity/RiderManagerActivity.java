/*
 * Shows one page of delivery riders at a time, both as a list and as map markers. getRiderList
 * fetches currentPage and hands the reply to setRiderList. setRiderList copies the page into the
 * riders list shared with the adapter and updates the page label and totalPage. setRiderPosition
 * then redraws the markers and fits the camera around them. onPreviousPage and onNextPage keep
 * currentPage between 1 and totalPage and fetch again, and the activity forwards its lifecycle
 * calls to the MapView.
 */
package cn.calvono.kuaisong.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.adapter.RiderListAdapter;
import cn.calvono.kuaisong.data.bean.response.DeliveryList;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.ui.widget.BaseListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cg.baseproject.utils.android.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiderManagerActivity extends BaseNormalActivity {


    /**
     * Pages are 1-based. totalPage stays 0 until the first reply, so onNextPage does nothing
     * before then.
     */
    private int currentPage = 1;
    private int totalPage = 0;

    MapView mapView;
    BaseListView riderListView;
    private RiderListAdapter riderListAdapter;
    private DeliveryList.DataBeanX.DeliveryListBean riderListBean;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<DeliveryList.DataBeanX.DeliveryListBean.DataBean> riders = new ArrayList<>();

    TextView pageInfo;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_rider_manager;
    }

    public void onPreviousPage() {
        if (currentPage > 1) {
            currentPage--;
            getRiderList();
        }
    }

    /**
     * For example, with totalPage 3, page 2 moves to 3 and page 3 stays where it is.
     */
    public void onNextPage() {
        if (totalPage > 1) {
            if (currentPage < totalPage) {
                currentPage++;
                getRiderList();
            }
        }
    }

    TextView nextPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards the saved state to the MapView, which needs its own onCreate just as it needs
        // the resume, pause and destroy calls below.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Turns on the traffic layer and the my-location button.
     */
    private void initMap() {
        AMap aMap = mapView.getMap();
        // 设置显示实时交通状况
        aMap.setTrafficEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initMap();
        riderListAdapter = new RiderListAdapter(riders);
        riderListView.setAdapter(riderListAdapter);
    }

    private void setRiderList() {
        totalPage = riderListBean.getLast_page();
        // The label reads current/last, for example 2/5.
        pageInfo.setText(riderListBean.getCurrent_page() + "/" + riderListBean.getLast_page());
        riders.clear();
        riders.addAll(riderListBean.getData());
        riderListAdapter.notifyDataSetChanged();

        setRiderPosition();
    }

    private void setRiderPosition() {
        LatLngBounds.Builder boxBuilder = new LatLngBounds.Builder();

        // Removes the previous page's markers before drawing the new ones.
        mapView.getMap().clear();
        for (DeliveryList.DataBeanX.DeliveryListBean.DataBean rider : riders) {
            Log.i("TAG", "setRiderPosition: "+rider.getName() + "  " + rider.getLat() + "  " + rider.getLng());
            try {
                // Riders whose coordinates do not parse are skipped, for the marker and the bounds.
                addMark(mapView.getMap(), rider);
                boxBuilder.include(new LatLng(Double.valueOf(rider.getLat()), Double.valueOf(rider.getLng())));
            } catch (Exception ignored) {

            }
        }

        // The 100-pixel padding keeps markers at the edges inside the view.
        LatLngBounds box = boxBuilder.build();
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(box, 100));
    }

    @Override
    protected void initData() {
        getRiderList();
    }

    /**
     * Adds a marker only when both coordinates are present. A non-numeric string makes parseDouble
     * throw to the caller, which then also leaves that rider out of the bounds.
     */
    private void addMark(AMap map, DeliveryList.DataBeanX.DeliveryListBean.DataBean rider) {
        String lat = rider.getLat();
        String lng = rider.getLng();
        if (lat != null && lng != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
            // Each marker's icon is a view inflated from map_rider_manager showing name and
            // mobile, turned into a bitmap.
            View markerView = LayoutInflater.from(this).inflate(R.layout.map_rider_manager, null, false);
            TextView title = markerView.findViewById(R.id.title);
            title.setText(rider.getName() + " " + rider.getMobile());
            markerOption.icon(BitmapDescriptorFactory.fromView(markerView));
            Marker marker = map.addMarker(markerOption);
            marker.setDraggable(false);//设置Marker不可拖动
            marker.setTitle(rider.getName() + rider.getMobile());

        }
    }



    /**
     * Fetches currentPage; on success only the delivery_list part of the data is kept and passed
     * to setRiderList.
     */
    private void getRiderList() {
        RequestBusiness.getInstance().getAPI().deliveryList(currentPage).enqueue(new Callback<DeliveryList>() {
            @Override
            public void onResponse(Call<DeliveryList> call, Response<DeliveryList> response) {
                // A non-200 reply or a negative code in the body is a server-side error.
                if (response.code() != 200 || response.body().getCode() < 0) {
                    ToastUtils.showToast(response.body() != null ? response.body().getMsg() : response.message());
                    return;
                }
                riderListBean = response.body().getData().getDelivery_list();
                setRiderList();
            }

            @Override
            public void onFailure(Call<DeliveryList> call, Throwable t) {
                t.printStackTrace();
                // The page already on screen stays as it is.
                ToastUtils.showToast(getResources().getString(R.string.network_error));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

}
