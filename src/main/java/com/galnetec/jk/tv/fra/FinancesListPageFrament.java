/*
 * Hosts a single RbInvestFragment child in the finances container and refreshes it each time this
 * fragment is shown again. onCreateView either creates the child and adds it under its class's
 * simple name, or reuses the one the child fragment manager already holds. onHiddenChanged then
 * resets that child and requests its page. On detach, the support Fragment's private child-manager
 * field is set to null by reflection.
 */
package com.galnetec.jk.tv.fra;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.act.BaseActivity;

import java.lang.reflect.Field;

public class FinancesListPageFrament extends BaseFragment {


    private RadioButton radioFirst, radioSecond, radioThird;
    private BaseActivity hostActivity = null;
    private int defaultIndex = -1;

    /**
     * This is null until onCreateView runs, which is why onHiddenChanged checks it before use.
     */
    private RbInvestFragment investFragment = null;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && investFragment != null) {
            investFragment.reset();
            investFragment.requestPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.financeslistpage_frament, null);

        hostActivity = (BaseActivity) getActivity();

        // Reuse the child fragment if it is already attached
        String name = RbInvestFragment.class.getSimpleName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // After a state restore the child manager may already hold the fragment under this tag,
        // and adding another would put two copies in the container.
        if (getChildFragmentManager().findFragmentByTag(name) == null) {
            investFragment = new RbInvestFragment();
            ft.add(R.id.finances_fl_container, investFragment, name);
        } else {
            investFragment = (RbInvestFragment) getChildFragmentManager().findFragmentByTag(name);
        }
        ft.show(investFragment);
        ft.commit();

        return v;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the base fragment's mChildFragmentManager field via reflection
        try {
            // The field name is a private detail of the support Fragment class. If it is absent or
            // cannot be written, the exception is only printed and detach carries on.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
