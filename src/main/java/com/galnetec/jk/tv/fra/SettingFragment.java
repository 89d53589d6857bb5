package com.galnetec.jk.tv.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.util.PreferenceHelper;

/**
 * The settings tab. Its one setting is the key sound: the "issound" preference that
 * BaseActivity.playFocusSound reads on every key. A value never set reads as false there, so the
 * sound is off until it is switched on here.
 */
public class SettingFragment extends BaseFragment {

	private static final String KEY_SOUND = "issound";

	View soundRow;
	ImageView soundIcon;
	TextView soundStatusText;
	TextView soundTipText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, null);

		soundRow = view.findViewById(R.id.rl_sound);
		soundIcon = (ImageView) view.findViewById(R.id.iv_sound);
		soundStatusText = (TextView) view.findViewById(R.id.tv_soundstatus);
		soundTipText = (TextView) view.findViewById(R.id.tv_soundtip);

		// The row is the page's one focus stop; its background tells whether it has focus.
		soundRow.setFocusable(true);
		soundRow.setBackgroundResource(R.drawable.setting_nof);
		soundRow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				v.setBackgroundResource(hasFocus ? R.drawable.setting_hasf : R.drawable.setting_nof);
			}
		});
		// Each click, or press of the centre key, turns the sound the other way.
		soundRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferenceHelper.put(KEY_SOUND, !isSoundOn());
				showSoundState();
			}
		});

		showSoundState();
		return view;
	}

	private boolean isSoundOn() {
		return PreferenceHelper.get(KEY_SOUND, Boolean.class);
	}

	private void showSoundState() {
		if (isSoundOn()) {
			soundIcon.setImageResource(R.drawable.sound_on);
			soundStatusText.setText("按键音已开启");
			soundTipText.setText("按确定键关闭按键音");
		} else {
			soundIcon.setImageResource(R.drawable.sound_off);
			soundStatusText.setText("按键音已关闭");
			soundTipText.setText("按确定键开启按键音");
		}
	}
}
