package com.galnetec.jk.tv.fra;

import android.os.Bundle;
import android.support.v4.c.ae;
import android.support.v4.c.bd;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.act.BaseActivity;

import java.lang.reflect.Field;

public class FinancesListPageFrament extends BaseFragment {


    private RadioButton radioFirst, radioSecond, radioThird;
    private BaseActivity activity2 = null;
    private int defaultIndex = -1;

    private RbInvestFragment investFragment = null;

    @Override
    public void d(boolean hidden) {
        super.d(hidden);
        if (!hidden && investFragment != null) {
            investFragment.reset();
            investFragment.requestPage();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.financeslistpage_frament, null);

        activity2 = (BaseActivity) r();

        // Reuse the child fragment if it is already attached
        String name = RbInvestFragment.class.getSimpleName();
        bd ft = v().a();
        if (v().a(name) == null) {
            investFragment = new RbInvestFragment();
            ft.a(R.id.finances_fl_container, investFragment, name);
        } else {
            investFragment = (RbInvestFragment) v().a(name);
        }
        ft.c(investFragment);
        ft.h();

        return v;
    }


    @Override
    public void g() {
        super.g();
        // Clear the private field "N" of the base fragment via reflection
        try {
            Field field = ae.class.getDeclaredField("N");
            field.setAccessible(true);
            field.set(this, (Object) null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
