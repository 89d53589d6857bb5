/*
 * Builds a pager that rolls automatically through nine bundled prize images, with a dot indicator,
 * and makes one layout item toast the app's distribution channel. The resids array feeds both the
 * adapter's ImageViews and the list given to setImageResource, so the two share the same order and
 * count. Click handling is wired after the pager has started rolling.
 */
package com.galnetec.jk.tv.fra;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.adapter.ViewListPagerAdapter;
import com.galnetec.jk.tv.widget.AutoRollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an auto-rolling gallery of prize images.
 */
public class AboutPageFrament2  extends BaseFragment {

	AutoRollViewPager rollPager;
	RelativeLayout lay;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View currentView = inflater.inflate(R.layout.about_fragment2, null);

		rollPager = new AutoRollViewPager(getContext(), null);
		lay = (RelativeLayout) currentView.findViewById(R.id.lay);
		lay.addView(rollPager);

		int[] resids = {
				R.drawable.prizelistimg1,
				R.drawable.prizelistimg2,
				R.drawable.prizelistimg3,
				R.drawable.prizelistimg4,
				R.drawable.prizelistimg5,
				R.drawable.prizelistimg6,
				R.drawable.prizelistimg7,
				R.drawable.prizelistimg8,
				R.drawable.prizelistimg9

		};
		List<Integer> list = new ArrayList<Integer>();

		for (int i = 0; i < resids.length; i++) {
			list.add(resids[i]);
		}

		ArrayList<View> picList = new ArrayList<View>();
		// One LayoutParams instance is shared by all nine ImageViews, and wrap_content sizes each
		// view to its image.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < resids.length; i++) {
			ImageView prizeImage = new ImageView(getContext());
			prizeImage.setLayoutParams(params);
			prizeImage.setImageResource(resids[i]);
			picList.add(prizeImage);

		}
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(picList);
		rollPager.setAdapter(adapter);
		rollPager.setImageResource(list);
		rollPager.attachDotGroup((LinearLayout) currentView.findViewById(R.id.lldot));

		rollPager.setRoll(true);
		rollPager.startRoll();
		// This is set after rolling starts and makes the pager itself unable to take focus, so
		// D-pad focus goes to other views.
		rollPager.setFocusable(false);

		setupClickListeners(currentView);

		return currentView;
	}

	private void setupClickListeners(View root) {

		// Shows the channel name from the application meta-data
		root.findViewById(R.id.rfitem1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					PackageManager pm = getContext().getPackageManager();
					if (null != pm) {
						// GET_META_DATA is what fills appInfo.metaData. If the UMENG_CHANNEL key
						// is missing, getString returns null and channal is null when the toast is
						// built.
						ApplicationInfo appInfo = pm.getApplicationInfo(getContext().getPackageName(),
								PackageManager.GET_META_DATA);
						if (null != appInfo) {
							if (null != appInfo.metaData) {
								String channal = appInfo.metaData.getString("UMENG_CHANNEL");
								Toast.makeText(getContext(), channal, Toast.LENGTH_LONG).show();
							}
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					// This is reached only if the app's own package name cannot be resolved, and
					// the click then shows nothing.
					e.printStackTrace();
				}

			}
		});


	}
}
