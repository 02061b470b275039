/*
 * The page's view is inflated and bound in onCreateView and unbound in onDestroyView. The public
 * onViewClicked shows a toast with a string resource, which needs the fragment to be attached.
 */
package cn.calvono.kuaisong.sample;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvono.kuaisong.R;

import com.cg.baseproject.utils.android.ToastUtils;

/**
 * The content page of SampleActivity: one text that toasts when tapped.
 */
public class SampleContentPageFragment extends Fragment {

    TextView mTvFragmentSample;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample_content, container, false);
        // The returned Unbinder is kept because only it can clear the bound TextView later.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked() {
        ToastUtils.showToast(getString(R.string.screens_sample_content_toast));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack; unbinding drops the
        // old TextView, and the next onCreateView binds again.
        mUnbinder.unbind();
    }
}
