/*
 * Supplies a fragment whose view is inflated from the activity_sample_fragment layout; it keeps no
 * state and sets no listeners.
 */
package cn.calvono.kuaisong.sample;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calvono.kuaisong.R;

public class MainActivityFragment extends Fragment {

    public MainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_sample_fragment, container,
                false);
    }

}
