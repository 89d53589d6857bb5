package com.galnetec.jk.tv.fra;

import android.content.Context;
import android.support.v4.c.ae;

import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.stat.Analytics;

public class BaseFragment extends ae {
    public BaseActivity activity;
    private int index = -1;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void a(Context activity1) {
        super.a(activity1);
        activity = (BaseActivity) r();
    }

    @Override
    public void K() {
        super.K();
        Analytics.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void L() {
        super.L();
        Analytics.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void M() {
        super.M();
    }
}
