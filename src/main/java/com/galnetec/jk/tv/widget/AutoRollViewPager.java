/*
 * Banner ViewPager that pages through either image URLs or drawable resources and advances itself
 * every 3 seconds through a Handler message. The image source must be set first. attachDotGroup
 * then builds the page-indicator dots, and startRoll creates the adapter and starts the loop.
 * Touches pause rolling and resume it on release. A short tap, or Enter or D-pad center, reports
 * the current page to the click listener. toRealPosition maps any pager index onto the list and is
 * used by the adapter, the listeners and the roll step alike.
 */
package com.galnetec.jk.tv.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.util.DeviceUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoRollViewPager extends ViewPager {
	private final String logTag = "AutoRollViewPager";

	final OnPagerClick onPagerClickListener;

	private List<Integer> imageResources;
	List<String> imageUrls;
	private BitmapUtils bitmapUtils;

	/**
	 * Delay in milliseconds between automatic page advances, used both for the first post and for
	 * each repost.
	 */
	private final int intervalMillis = 3000;

	private final int dotMarginDp = 5;
	List<View> dots;
	List<String> titles;
	TextView titleView;

	// 轮播消息，ID随意
	private final int rollMessageId = 1;

	/**
	 * Set by callers through setRoll; scheduleNext posts nothing while it is false.
	 */
	private boolean rollEnabled = true;

	/**
	 * Becomes true in startRoll and is never cleared, so stopRoll only pauses, and a later touch
	 * release can resume rolling.
	 */
	private boolean rolling = false;

	/**
	 * Each roll message moves to the next page, wrapping from the last page back to 0, and then
	 * reposts itself, so the loop runs until stopRoll removes the pending message.
	 */
	private final Handler rollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == rollMessageId) {
				int newPos;
				if (imageUrls != null) {
					// With 3 images on page 2, getCurrentItem()+1 is 3, and 3 % 3 gives page 0.
					newPos = toRealPosition(getCurrentItem() + 1);
				} else {
					newPos = toRealPosition(getCurrentItem() + 1);
				}
				setCurrentItem(newPos);

				sendEmptyMessageDelayed(rollMessageId, intervalMillis);
			}
		}
	};

	private RollPagerAdapter adapter;


	public AutoRollViewPager(Context context, OnPagerClick onPagerClickListener) {
		super(context);
		this.onPagerClickListener = onPagerClickListener;
		this.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (v!=null) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						// The key is consumed only when a click listener exists.
						if (keyCode == KeyEvent.KEYCODE_ENTER||keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {//轮勃图点击时，消耗ONKEY事件
							
							int page = toRealPosition(getCurrentItem());
							TvLog.info(logTag, (logTag+ " onKey page::" + page));
							if (AutoRollViewPager.this.onPagerClickListener != null) {
								AutoRollViewPager.this.onPagerClickListener.onClick(page);
								return true;
							}
						}
					}
				}
				return false;
			}
		});

		// Keeps the title text and the dot highlights in step with the selected page; it relies on
		// attachDotGroup having filled dots, which startRoll enforces before the adapter exists.
		setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int page = toRealPosition(position);
				if (titleView != null) {
					titleView.setText(titles.get(page));
				}
				for (int i = 0; i < dots.size(); i++) {
					if (i == page) {
						dots.get(i).setBackgroundResource(R.drawable.dot_focus);
					} else {
						dots.get(i).setBackgroundResource(R.drawable.dot_normal);
					}
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
	
			}
		});
	}

	/**
	 * Switching to URLs drops the resource list, so exactly one source is non-null for the size
	 * checks and toRealPosition.
	 */
	public void setImageUrl(List<String> imageUrls) {
		imageResources = null;
		this.imageUrls = imageUrls;

	}

	public void setRoll(boolean roll) {
		this.rollEnabled = roll;
	}

	public void setImageResource(List<Integer> imageResources) {
		this.imageResources = imageResources;
		this.imageUrls = null;
	}

	/**
	 * Needs one of the two image lists to be set already, since its size decides how many dots are
	 * made; calling it again rebuilds the dots from scratch.
	 */
	public void attachDotGroup(LinearLayout dotGroup) {
		if (dots == null) {
			dots = new ArrayList<View>();
		}

		dotGroup.removeAllViews();
		dots.clear();

		int size = imageUrls != null ? imageUrls.size() : imageResources.size();
		for (int i = 0; i < size; i++) {
			View dot = new View(getContext());

			if (i == getCurrentItem()) {
				dot.setBackgroundResource(R.drawable.dot_focus);
			} else {
				dot.setBackgroundResource(R.drawable.dot_normal);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DeviceUtils.dp2px(getContext(), 6),
					DeviceUtils.dp2px(getContext(), 6));

			dot.setLayoutParams(layoutParams);
			// The margins are applied to the same params object already attached to the dot, so
			// setting them after setLayoutParams still takes effect when the dot is added.
			layoutParams.setMargins(DeviceUtils.dp2px(getContext(), dotMarginDp), 0, DeviceUtils.dp2px(getContext(), dotMarginDp), 0);
			dotGroup.addView(dot);
			dots.add(dot);
		}
	}

	/**
	 * The title for the current page is shown at once; later page changes read titles by real
	 * position, so titles needs at least as many entries as there are images.
	 */
	public void attachTitle(TextView titleView, List<String> titles) {
		titleView.setText(titles.get(getCurrentItem()));
		this.titleView = titleView;
		this.titles = titles;
	}

	/**
	 * The adapter is created only on the first call, so later calls just restart the timer on the
	 * existing pages.
	 */
	public void startRoll() {
		if (dots == null) {
			throw new IllegalStateException("没有要设置给AutoRollViewPager的图片，请先调用attachDotGroup()方法！");
		}
		if (adapter == null) {
			adapter = new RollPagerAdapter();
			setAdapter(adapter);
		}
		rolling = true; // 开启轮播
		scheduleNext();
	}

	private void scheduleNext() {
		// The hasMessages check keeps repeated calls from stacking several roll loops.
		if (rolling && rollEnabled && !rollHandler.hasMessages(rollMessageId)) {
			rollHandler.sendEmptyMessageDelayed(rollMessageId, intervalMillis);
		}
	}

	public void stopRoll() {
		rollHandler.removeMessages(rollMessageId);
	}

	/**
	 * Returning true sends every touch sequence to this view's onTouchEvent, even one that began
	 * over a child.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	// 手指按下时的X坐标
	private float downX;
	// 手指按下时的Y坐标
	private float downY;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			TvLog.info(logTag, ("onTouchEvent--DOWN::" + ev.getX()));
			stopRoll(); // 触摸时停止轮播
			downX = ev.getX();
			downY = ev.getY();
			this.requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			TvLog.info(logTag, ("onTouchEvent--UP::" + ev.getX()));
			long upTime = ev.getEventTime();
			long downTime = ev.getDownTime();

			// A tap means under 500 ms between down and up and under 10 px of movement on each
			// axis; a 300 ms press that drifts 4 px counts, while a 12 px drift does not.
			if (((upTime - downTime) < 500) && (Math.abs(downX - ev.getX()) < 10) && (Math.abs(downY - ev.getY()) < 10)) {
				int page = toRealPosition(getCurrentItem());
				TvLog.info(logTag, ("clicked page::" + page));
				if (this.onPagerClickListener != null) {
					this.onPagerClickListener.onClick(page);

					// Returning here skips scheduleNext, so after a tap that reaches a listener
					// the roll stays paused.
					return true;
				}
			}

			scheduleNext(); // 手放开后自动开始轮播（如果可以）
			break;
		case MotionEvent.ACTION_MOVE:
			TvLog.info(logTag, ("onTouchEvent--MOVE::" + ev.getX()));
			float moveX = ev.getX();
			float moveY = ev.getY();
			// Movement that is more vertical than horizontal lets the parent intercept again, so a
			// vertical scroll container can take over the gesture.
			if (Math.abs(moveX - downX) < Math.abs(moveY - downY)) {
				// 判定为上下滑动
				requestDisallowInterceptTouchEvent(false);
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			TvLog.info(logTag, ("onTouchEvent--CANCEL::" + ev.getX()+"//"+ev.getY()));
			scheduleNext(); // 手放开后自动开始轮播（如果可以）
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private class RollPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The count is the real list size; there are no extra virtual pages, and wrapping is
			// done by the roll step instead.
			return imageUrls != null ? imageUrls.size() : imageResources.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = (ImageView) View.inflate(getContext(),
					R.layout.item_autorollviewpager, null);
			if (imageUrls != null) {
				if (bitmapUtils == null) {
					bitmapUtils = new BitmapUtils(getContext());
					bitmapUtils.configDefaultLoadingImage(R.drawable.zhanwei_1);
					bitmapUtils.configDefaultLoadFailedImage(R.drawable.zhanwei_2);
					bitmapUtils.configDefaultReadTimeout(30 * 1000);
					bitmapUtils.configDefaultConnectTimeout(30 * 1000);
				}

				if (imageUrls.size() > 0) {
					bitmapUtils.display(imageView, imageUrls.get(toRealPosition(position)));
				}
			} else {
				imageView.setImageResource(imageResources.get(toRealPosition(position)));
			}
			imageView.setFocusableInTouchMode(false);
			imageView.setFocusable(false);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Reduces a pager index modulo the active list's size: with 3 URLs, 4 maps to 1; an empty URL
	 * list gives 0, and no list at all gives -1.
	 */
	final int toRealPosition(int position) {
		if (imageUrls != null) {
			if (imageUrls.size() <= 0) {
				return 0;
			}

			return position % imageUrls.size();
		} else if (imageResources != null) {
			return position % imageResources.size();
		}

		return -1;
	}

	public boolean isLastPage() {
		int position = getCurrentItem();
		int size = imageUrls != null ? imageUrls.size() : imageResources.size();
		// With 3 images, positions 2 and 5 both count as last; an empty list always counts as
		// last.
		return size <= 0 || (position % size == size - 1);
	}

	public interface OnPagerClick {
		void onClick(int position);
	}

	/**
	 * When false, executeKeyEvent reports keys as unhandled, so arrow keys no longer change pages
	 * and focus can move away.
	 */
	public boolean interceptKeys = true;
	private OnPagerKey onPagerKeyListener = null;

	public interface OnPagerKey {
		boolean onKey(View v, int keyCode, KeyEvent event);
	}

	public void setOnPagerKey(OnPagerKey onPagerKeyListener) {
		this.onPagerKeyListener = onPagerKeyListener;
	}

	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		if (!interceptKeys) {
			return interceptKeys;
		} else {
			return super.executeKeyEvent(event);
		}
	}
}
