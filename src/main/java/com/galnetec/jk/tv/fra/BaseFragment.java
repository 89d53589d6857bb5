/*
 * Common base for the app's fragments. It caches the host as a BaseActivity on attach and holds an
 * index of -1 until the owner sets one. It also reports each resume and pause to Analytics as the
 * start and end of a page, named by the concrete subclass's simple name.
 */
package com.galnetec.jk.tv.fra;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.stat.Analytics;

public class BaseFragment extends Fragment {
    public BaseActivity activity;
    private int index = -1;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
