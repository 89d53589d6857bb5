/*
 * Lists the user's fund records on a TV screen, five per visual page, fetched from the server
 * fifty at a time and appended to one shared records list that the adapter reads. requestData
 * picks the all-records or by-days request from selectedFilter. showResult then updates the page
 * counter, appends the results, pads the list to a multiple of five and schedules focus on the
 * first row. The scroll listener asks for the next fifty as the user nears the end. D-pad left
 * opens a filter popup, and a choice there clears the list, resets pageIndex and focusIndex and
 * loads page one again.
 */
package com.galnetec.jk.tv.act;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.api.ApiRequest;
import com.galnetec.jk.tv.api.FundRecordByDateRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.UserFundRecordListRequest;
import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.layout.BrowserPercentRelativeLayout;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.UserFundRecord;
import com.galnetec.jk.tv.stat.Analytics;
import com.galnetec.jk.tv.util.Amounts;
import com.galnetec.jk.tv.widget.MRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyAccountFundRecordActivity extends BaseActivity {
	// pagination views
	TextView pageCurView;
	TextView pageSepView;
	TextView pageTotalView;
	// summary views
	private TextView amountChangeView;
	private TextView amountWithdrawalView;

	private ImageView arrowLeftView;

	FundRecordAdapter adapter;
	MRecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	private TextView noRecordView;
	ArrayList<UserFundRecord> records;

	// filter popview
	PopupWindow filterPopup;

	/**
	 * Server page number, starting at 1, of the last page asked for; the scroll listener raises it
	 * and a failed request lowers it again.
	 */
	int pageIndex = 1;
	// 每一页显示5条数据
	int displayPageSize = 5;
	/**
	 * Records per server request, ten visual pages of displayPageSize. Being a multiple of five
	 * keeps full server pages free of padding.
	 */
	private int pageSize = 50;

	/**
	 * Record count reported by the server for the current filter; bindItem treats positions at or
	 * beyond it as padding.
	 */
	int totalSize = 0;

	/**
	 * Adapter position of the row that last reported a focus change; it drives the current-page
	 * label and the block scrolling.
	 */
	int focusIndex = 0;

	// filter templates
	private static final String dayLabel = "最近7天";
	private static final String monthLabel = "最近3月";
	private static final String allLabel = "全部";
	/**
	 * Tags double as the filter value: the day counts are parsed into FundRecordByDateRequest.
	 * allTag has the same text as allLabel, so the initial selectedFilter picks the all-records
	 * request.
	 */
	private static final String dayTag = "7";
	private static final String monthTag = "90";
	private static final String allTag = "全部";

	/* 请求管理 */
	private UserFundRecordListRequest fundRecordLoader = null;
	private FundRecordByDateRequest byDateLoader = null;

	String selectedFilter = allLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount_fundrecord);
		Analytics.onEventBegin(this, Analytics.fundRecordEvent);

		// bind views
		bindViews();

		// resetViews must run before requestData, since showResult appends into the list it
		// creates.
		resetViews();
		requestData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Analytics.onEventEnd(this, Analytics.fundRecordEvent);
	}

	// fake records
	private void fillMockRecords() {
		CommonListResult<UserFundRecord> cResult = new CommonListResult<>();
		cResult.setTotalSize(120);
		List<UserFundRecord> results = new ArrayList<UserFundRecord>();
		for (int i = 0; i < 120; i++) {
			UserFundRecord x = new UserFundRecord();
			x.setDate("2016.01.03");
			x.setAmount(i + "200");
			x.setUsage("充值");
			x.setOperation("IN");
			results.add(x);
		}
		cResult.setTotalInvestAmount("1000");
		cResult.setResults(results);
		showResult(cResult);
	}

	/**
	 * 初始化 分页， 数据
	 */
	private void resetViews() {
		pageCurView.setVisibility(View.INVISIBLE);
		pageSepView.setVisibility(View.INVISIBLE);
		pageTotalView.setText("0");
		records = new ArrayList<>();
	}

	/**
	 * Tells the adapter about the rows appended for the current server page; with pageIndex 2 and
	 * 100 records it marks positions 50 to 99 changed. This is the only adapter notification after
	 * a load. One second later it focuses the row that bindItem tagged item0, if that row is laid
	 * out.
	 */
	private void scheduleFocusFirstItem() {
		if (adapter != null) {
			adapter.notifyItemRangeChanged((pageSize * (pageIndex - 1)), records.size() - pageSize * (pageIndex - 1));
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (recyclerView.findViewWithTag("item0") != null) {
					recyclerView.findViewWithTag("item0").requestFocus();
				}
			}
		}, 1000);
	}

	// 更新界面上的display信息
	private void showResult(CommonListResult<UserFundRecord> cResult) {
		totalSize = cResult.getTotalSize();
		// 更新界面上的分页按钮
		updatePagination(totalSize, pageIndex);

		// get the records
		ArrayList<UserFundRecord> curRecords = (ArrayList<UserFundRecord>) cResult.getResults();
		// A null or empty result appends nothing and moves no focus, but the pagination above is
		// still updated.
		if (cResult.getResults() != null && curRecords.size() > 0) {

			for (UserFundRecord r : curRecords) {
				records.add(r);
			}

			// 此处是针对每页5条记录实现的
			// 当获取的记录不为5整倍时则添加一些空的实体类 ，避免当获取的数据小于5倍数时无法中转到下一页
			if (curRecords.size() % 5 != 0) {
				// Example: 12 records give 12 % 5 = 2, so 3 blank records are added and the list
				// holds 15, three full visual pages; bindItem hides the blanks.
				int size = displayPageSize - (curRecords.size() % 5);
				for (int i = 0; i < size; i++) {
					records.add(new UserFundRecord());
				}
			}
			scheduleFocusFirstItem();
		}
	}

	private void bindViews() {
		pageCurView = (TextView) findViewById(R.id.tv_pagecur);
		pageSepView = (TextView) findViewById(R.id.tv_pagesep);
		pageTotalView = (TextView) findViewById(R.id.tv_pagetotal);
		amountChangeView = (TextView) findViewById(R.id.tv_amount_change);
		amountWithdrawalView = (TextView) findViewById(R.id.tv_amount_withdrawal);
		arrowLeftView = (ImageView) findViewById(R.id.arrleft);
		recyclerView = (MRecyclerView) findViewById(R.id.recyclerview);
		noRecordView = (TextView) findViewById(R.id.tv_norec);

		// setup recycler views
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new FundRecordAdapter();
		recyclerView.setAdapter(adapter);

		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// When layoutManager.findLastVisibleItemPosition() equals the list size minus five, the
				// server holds more than is loaded and the pages asked for so far have arrived, the next
				// page is requested and appended.
				if (layoutManager.findLastVisibleItemPosition() == records.size() - 5 && records.size() < totalSize
						&& records.size() >= pageSize * pageIndex) {
					pageIndex++;
					requestData();
				}
				// The current page comes from the focused position: focusIndex 7 gives (7 + 5) / 5
				// = 2.
				pageCurView.setText("" + (focusIndex + displayPageSize) / displayPageSize);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Keeps whole blocks of five in view. Moving down from a block's first row, e.g.
				// focusIndex 5, scrolls to 9, the block's last row; moving up from a last row such
				// as 9 scrolls to 5.
				if (dy > 0) {
					// 向下滚动
					if (focusIndex % 5 == 0) {
						recyclerView.scrollToPosition(focusIndex + 4);
					}
				} else if (dy < 0) {
					// 向上滚动
					if (focusIndex % 5 == 4) {
						recyclerView.scrollToPosition(focusIndex - 4);
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key still goes on to the default handling after the popup opens.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			showFilterPopup();
		}
		return super.onKeyDown(keyCode, event);
	}

	// --- filter popup
	private void showFilterPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);

		View popupView = inflater.inflate(R.layout.pop_window_fund, null);

		// The popup is as tall as the screen, can take focus and is pinned to the left edge; the
		// window behind is dimmed to 0.7 alpha until the dismiss listener restores 1.0.
		filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, Amounts.getScreenHeight(this), true);
		filterPopup.showAtLocation(arrowLeftView, Gravity.LEFT, 0, 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);

		TextView day = (TextView) popupView.findViewById(R.id.tv_day);
		day.setText(dayLabel);
		day.setTag(dayTag);

		TextView month = (TextView) popupView.findViewById(R.id.tv_month);
		month.setText(monthLabel);
		month.setTag(monthTag);

		TextView all = (TextView) popupView.findViewById(R.id.tv_all);
		all.setText(allLabel);
		all.setTag(allTag);

		View.OnFocusChangeListener fcListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				TextView tv = (TextView) v;
				if (hasFocus) {
					tv.setTextColor(getResources().getColor(R.color.txt_white));
					v.setBackgroundResource(R.drawable.listitem_foc);
				} else {
					tv.setTextColor(getResources().getColor(R.color.listtitle));
					v.setBackground(null);
				}
			}
		};

		// D-pad right closes the popup. Enter closes it and, if the item carries a filter tag,
		// clears the list, resets paging and focus state and reloads page one with that filter.
		// Returning false lets the key continue to normal handling.
		View.OnKeyListener listener = new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent e) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (filterPopup != null && filterPopup.isShowing()) {
						filterPopup.dismiss();
					}
				} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (filterPopup != null && filterPopup.isShowing()) {
						filterPopup.dismiss();
					}

					// to filter
					if (v.getTag() != null) {
						// reset views
						records.clear();
						adapter.notifyDataSetChanged();
						pageCurView.setVisibility(View.INVISIBLE);
						pageSepView.setVisibility(View.INVISIBLE);
						pageTotalView.setText("0");

						pageIndex = 1;
						focusIndex = 0;
						selectedFilter = v.getTag().toString();
						requestData();
					}
				}
				if (e.getAction() == KeyEvent.ACTION_DOWN) {
					playFocusSound();
				}
				return false;
			}
		};

		day.setOnFocusChangeListener(fcListener);
		month.setOnFocusChangeListener(fcListener);
		all.setOnFocusChangeListener(fcListener);
		day.setOnKeyListener(listener);
		month.setOnKeyListener(listener);
		all.setOnKeyListener(listener);

		// All three start unhighlighted; the requestFocus below then highlights the current filter
		// through fcListener.
		day.setTextColor(getResources().getColor(R.color.listtitle));
		day.setBackground(null);
		month.setTextColor(getResources().getColor(R.color.listtitle));
		month.setBackground(null);
		all.setTextColor(getResources().getColor(R.color.listtitle));
		all.setBackground(null);

		if (selectedFilter.equals(dayTag)) {
			day.requestFocus();
		} else if (selectedFilter.equals(monthTag)) {
			month.requestFocus();
		} else if (selectedFilter.equals(allTag)) {
			all.requestFocus();
		}

		filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
	}

	// 更新分页控件
	private void updatePagination(int total, int curPage) {
		// A total of zero swaps the list for the no-record view.
		if (total == 0) {
			pageCurView.setVisibility(View.GONE);
			pageSepView.setVisibility(View.GONE);
			pageTotalView.setText("0");
			noRecordView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			pageCurView.setVisibility(View.VISIBLE);
			pageSepView.setVisibility(View.VISIBLE);
			// Only page 1 sets the current page text here; after that the scroll listener sets it
			// from focusIndex.
			if (curPage == 1) {
				pageCurView.setText("" + (curPage));
			}
			// The visual page count rounds up: a total of 12 gives (12 + 4) / 5 = 3.
			pageTotalView.setText("" + ((total + (displayPageSize - 1)) / (displayPageSize)));
			noRecordView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a loading toast on each call. The all-records request is always set to the current
	 * page. The by-days request replaces it only when a day filter is chosen, with the day count
	 * parsed from selectedFilter.
	 */
	final void requestData() {
		Toast.makeText(MyAccountFundRecordActivity.this, "加载数据", Toast.LENGTH_SHORT).show();
		if (fundRecordLoader == null) {
			fundRecordLoader = new UserFundRecordListRequest();
		}
		fundRecordLoader.setPage(pageIndex);
		fundRecordLoader.setPageSize(pageSize);
		ApiRequest<CommonListResult<UserFundRecord>> loader = fundRecordLoader;
		// The 7- and 90-day filters load the records of that many days.
		if (!selectedFilter.equals(allTag)) {
			if (byDateLoader == null) {
				byDateLoader = new FundRecordByDateRequest();
			}
			byDateLoader.setPage(pageIndex);
			byDateLoader.setPageSize(pageSize);
			byDateLoader.setDays(Integer.parseInt(selectedFilter));
			loader = byDateLoader;
		}
		loader.execute(this, new ResponseCallback<CommonListResult<UserFundRecord>>() {
			@Override
			public void onSuccess(String code, String desc, CommonListResult<UserFundRecord> data) {
				if (data != null) {
					showResult(data);
				} else {
					Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
				}
			}

			// Example: with 100 records loaded, page 3 fails and pageIndex becomes 100 / 50 = 2.
			// The scroll check 100 >= 50 * 2 then passes and raises it to 3 again.
			@Override
			public void onError(int status, String errorMsg, Throwable throwable) {
				// The page that failed is asked for again when the list next reaches its end.
				pageIndex = Math.max(1, records.size() / pageSize);
				Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
			}

		});
	}

	// recycler view绑定数据并处理焦点事件
	class FundRecordAdapter extends RecyclerView.Adapter {

		private FundRecordAdapter() {
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItem((ItemViewHolder) holder, position);
		}

		public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
			return new ItemViewHolder(
					LayoutInflater.from(MyAccountFundRecordActivity.this).inflate(R.layout.item_myaccount_fundrecord, parent, false));
		}

		public void bindItem(final ItemViewHolder holder, final int position) {
			// Positions index straight into the shared records list, padding entries included,
			// whose fields are empty.
			final UserFundRecord item = records.get(position);
			// This tag is how scheduleFocusFirstItem finds row 0.
			holder.itemLayout.setTag("item" + position);
			holder.dateView.setText(item.getDate());
			String strOperation = "";
			// IN shows a plus sign and OUT a minus; any other operation, including the null of a
			// padding record, shows the amount without a sign.
			if ("IN".equals(item.getOperation())) {
				strOperation = "+";
			} else if ("OUT".equals(item.getOperation())) {
				strOperation = "-";
			}
			
			holder.amountView.setText(strOperation + item.getAmount());
			holder.summaryView.setText(item.getUsage());

			holder.itemLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View itemView, boolean hasFocus) {
					// Set on both gaining and losing focus, so it ends at whichever row reported
					// last. The handler recolors only TextView children: white when focused, the
					// list-title color otherwise.
					focusIndex = position;
					if (hasFocus) {
						int childCount = holder.itemLayout.getChildCount();
						for (int i = 0; i < childCount; i++) {
							if (holder.itemLayout.getChildAt(i) != null
									&& holder.itemLayout.getChildAt(i) instanceof TextView) {
								((TextView) holder.itemLayout.getChildAt(i))
										.setTextColor(getResources().getColor(R.color.txt_white));
							}
						}
					} else {
						int childCount = holder.itemLayout.getChildCount();
						for (int i = 0; i < childCount; i++) {
							if (holder.itemLayout.getChildAt(i) != null
									&& holder.itemLayout.getChildAt(i) instanceof TextView) {
								((TextView) holder.itemLayout.getChildAt(i))
										.setTextColor(getResources().getColor(R.color.listtitle));
							}
						}
					}
				}
			});

			// Rows are recycled, so both branches set visibility and focusability; otherwise a
			// reused row would keep a padding row's hidden state.
			if (position >= totalSize) {// 补位的空记录不显示也不可获得焦点
				holder.itemLayout.setVisibility(View.INVISIBLE);
				holder.itemLayout.setFocusable(false);
			} else {
				holder.itemLayout.setVisibility(View.VISIBLE);
				holder.itemLayout.setFocusable(true);
			}
		}

		@Override
		public int getItemCount() {
			return records == null ? 0 : records.size();
		}

		/**
		 * Holds the row's layout and its three text fields, looked up once per created view.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			BrowserPercentRelativeLayout itemLayout = null;
			private TextView dateView;
			private TextView amountView;
			private TextView summaryView;

			public ItemViewHolder(View itemView) {
				super(itemView);
				itemLayout = (BrowserPercentRelativeLayout) itemView.findViewById(R.id.layout);
				dateView = (TextView) itemView.findViewById(R.id.tv_item_date);
				amountView = (TextView) itemView.findViewById(R.id.tv_item_amount);
				summaryView = (TextView) itemView.findViewById(R.id.tv_item_summary);
			}
		}
	}

}
