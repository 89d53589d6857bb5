/*
 * Shows one account's investment records on a TV screen and lets the D-pad page through them and
 * switch the status filter. requestData sends currentFilter, page and requestPageSize. Its success
 * callback appends the rows, plus blank padding, to records and refreshes the adapter, and focus
 * is put back on a row a second later. The scroll listener asks for the next chunk when the last
 * loaded page comes into view. The filter popup clears records and starts again from page 1. The
 * server callbacks, the scroll listener, the popup keys and the adapter all read and write the
 * same fields: records, page, totalSize, focusedIndex and firstload.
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

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.api.InvestRecordListRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.UserProfileRequest;
import com.galnetec.jk.tv.layout.BrowserPercentRelativeLayout;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.InvestRecord;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.model.UserChangeEvent;
import com.galnetec.jk.tv.stat.Analytics;
import com.galnetec.jk.tv.store.UserProfileKeys;
import com.galnetec.jk.tv.util.Amounts;
import com.galnetec.jk.tv.util.PreferenceHelper;
import com.galnetec.jk.tv.widget.MRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the user's investment records for one status filter. Rows are fetched from the server in
 * chunks of requestPageSize and shown in pages of pageSize rows, driven by the D-pad.
 */
public class MyAccountInvestmentRecordActivity extends BaseActivity {

    /**
     * Created on the first requestData call and then reused. Status, page size and page are set
     * again before each execute, so no value carries over between loads.
     */
    private InvestRecordListRequest request = null;

    TextView pageCurView;
    TextView pageSepView;
    TextView pageTotalView;
    MRecyclerView recyclerView;
    private TextView emptyView;
    TextView countView;
    TextView totalAmountView;
    private ImageView arrowLeftView;

    /**
     * Every row loaded so far for the current filter, followed by padding records after any chunk
     * whose size is not a multiple of five. Positions at or past totalSize are padding. The list
     * is cleared when the filter changes.
     */
    ArrayList<InvestRecord> records;
    InvestRecordAdapter adapter;
    /**
     * One-based number of the latest server chunk asked for. Chunk k fills positions from
     * requestPageSize * (k - 1) onward, and notifyAndRestoreFocus uses this to know which range to
     * refresh.
     */
    int page = 1;
    /**
     * Rows per screen page, used for the padding count and the page labels. The padding and scroll
     * code also use a literal 5 beside this field, so the two agree only while it stays 5.
     */
    int pageSize = 5;
    private int requestPageSize = 50;
    /**
     * Total row count the server reports for the current filter. It separates real rows from
     * padding and stops further chunk requests once records reaches it.
     */
    int totalSize = 0;
    /**
     * Adapter position of the row whose focus last changed. It drives the page label, the
     * page-edge scrolling and which row gets focus back after a load.
     */
    int focusedIndex = 0;
    String currentFilter=FILTER_BID;

    /**
     * Status strings sent as the request status. The popup entries carry them as tags.
     */
    private final static String FILTER_ALL = "all";
    private final static String FILTER_REPAY = "repay";
    private final static String FILTER_FINISH = "finish";
    private final static String FILTER_BID = "bid";

    /**
     * While true, the next focus restore goes to the first row instead of focusedIndex. It is
     * cleared after that restore and set again on each filter change.
     */
    boolean firstload = true;

    /**
     * Popup entry texts, each shown beside the filter constant of the same suffix.
     */
    private final static String LABEL_ALL = "全部";
    private final static String LABEL_REPAY = "还款中";
    private final static String LABEL_FINISH = "已还清";
    private final static String LABEL_BID = "募集中";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myaccount_investmentrecord);
        Analytics.onEventBegin(this, Analytics.investRecordEvent);

        // bindViews has to run before initSummary and requestData, because both touch the views,
        // and the load callback uses the adapter created there.
        bindViews();
        initSummary();
        requestData();
        EventBus.getDefault().register(this);
    }


    /**
     * Hides the page position until data arrives and starts an empty record list. It fills the
     * summary from stored preferences, formatting the total with grouping and two decimals:
     * "12345.6" becomes "12,345.60". Double.parseDouble throws if the stored string is not a
     * number.
     */
    private void initSummary() {
        pageCurView.setVisibility(View.INVISIBLE);
        pageSepView.setVisibility(View.INVISIBLE);
        pageTotalView.setText("0");
        records = new ArrayList<>();
        countView.setText(PreferenceHelper.get("INVESTSIZE",String.class));
        totalAmountView.setText(String.format("%,.2f", Double.parseDouble(PreferenceHelper.get("TOTALINVESTAMOUNT",String.class))));

    }

    /**
     * Fetches chunk number page for currentFilter. Every call shows a loading toast, including
     * calls for later chunks.
     */
    final void requestData() {
        Toast.makeText(this, "加载数据", Toast.LENGTH_SHORT).show();
        if(request==null){
            request=new InvestRecordListRequest();
        }
        request.setStatus(currentFilter);
        request.setPageSize(requestPageSize);
        request.setPage(page);
        request.execute(this, new ResponseCallback<CommonListResult<InvestRecord>>() {
            @Override
            public void onSuccess(String code, String message, CommonListResult<InvestRecord> data) {
                if (data != null) {
                    totalSize = data.getTotalSize();
                    // updatePageState sets the current-page label only when page is 1. For later
                    // chunks it only refreshes the total and the visibility.
                    updatePageState(totalSize,page);
                    ArrayList<InvestRecord> results = (ArrayList<InvestRecord>) data
                            .getResults();
                    // An empty result list leaves records untouched and skips the focus restore. A
                    // zero total has already switched to the empty view above.
                    if (results != null && results.size() > 0) {
                        for (InvestRecord investRecord : results) {
                            records.add(investRecord);
                        }
                        // pad with blank records so the last page of rows is filled
                        if (results.size() % 5 != 0) {
                            // Worked example: 7 results gives 7 % 5 = 2 and count = 3, and the
                            // loop then appends 3 blank records. Blank rows are recognised in
                            // bindItemView only by index >= totalSize.
                            int count = pageSize - (results.size() % 5);
                            for (int i = 0; i < count; i++) {
                                records.add(new InvestRecord());
                            }
                        }
                        notifyAndRestoreFocus();
                    }

                } else {
                    Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int code, String message, Throwable error) {
                // The page that failed is asked for again when the list next reaches its end.
                page = Math.max(1, records.size() / requestPageSize);
                Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Refreshes from the first position of the current chunk to the end of records. For page 2
     * with 100 records that is start 50 and count 50. After one second it focuses a row found by
     * the "item" + index tag that bindItemView sets. A row that is not currently laid out gives
     * null, and then focus does not move.
     */
    final void notifyAndRestoreFocus(){
        adapter.notifyItemRangeChanged(requestPageSize *(page-1), records.size() - requestPageSize *(page-1));

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if(firstload) {
                    firstload = false;
                    if (recyclerView.findViewWithTag("item0") != null)
                        recyclerView.findViewWithTag("item0").requestFocus();

                }
                else if(recyclerView.findViewWithTag("item"+focusedIndex)!=null)
                    recyclerView.findViewWithTag("item"+focusedIndex).requestFocus();
            }
        }, 1000);
    }
    private void bindViews() {
        pageCurView = (TextView) findViewById(R.id.tv_pagecur);
        pageSepView = (TextView) findViewById(R.id.tv_pagesep);
        pageTotalView = (TextView) findViewById(R.id.tv_pagetotal);
        recyclerView = (MRecyclerView) findViewById(R.id.recyclerview);
        emptyView = (TextView) findViewById(R.id.tv_norec);
        countView= (TextView) findViewById(R.id.tv_count);
        totalAmountView= (TextView) findViewById(R.id.tv_total);
        arrowLeftView= (ImageView) findViewById(R.id.arrleft);

        // This field is declared further down, and the scroll listener reads it to find the last
        // visible position.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new InvestRecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView
                .setOnScrollListener(new RecyclerView.OnScrollListener() {


                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // jump to the other end of the five-row page the focus is entering
                        if (dy > 0) {
                            // Example: moving down onto position 5, the first row of page two,
                            // gives 5 % 5 == 0, so the list scrolls to 9 and rows 5 to 9 are all
                            // shown. Moving up onto position 4 scrolls to 0.
                            if(focusedIndex%5==0) {
                                recyclerView.scrollToPosition(focusedIndex + 4);
                            }
                            }
                        else if(dy < 0) {
                            if (focusedIndex%5==4) {
                                recyclerView.scrollToPosition(focusedIndex - 4);
                            }

                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // load the next page once the last loaded page is shown, and the pages
                        // asked for so far have arrived
                        if (layoutManager.findLastVisibleItemPosition() == records.size() - 5) {
                            // Example with totalSize 120: at page 1 with 50 records, 50 < 120 and
                            // 50 >= 50, so page becomes 2. Until that chunk arrives, records stays
                            // at 50 and 50 >= 100 fails, so no second request goes out. Once 120
                            // records are held, nothing more is asked for.
                            if(records.size()<totalSize && records.size() >= requestPageSize * page) {
                                page++;
                                requestData();
                            }
                        }
                        // One-based screen page of the focused row: positions 0 to 4 give 1, and
                        // position 7 gives (7 + 5) / 5 = 2.
                        pageCurView.setText((focusedIndex+pageSize)/pageSize+"");

                    }

                });
    }

    /**
     * count is the server total. A zero total swaps the list for the empty view. Otherwise the
     * total page count is rounded up: 23 rows give (23 + 4) / 5 = 5.
     */
    private void updatePageState(int count,int currentPage) {
        if (count == 0) {
            pageCurView.setVisibility(View.GONE);
            pageSepView.setVisibility(View.GONE);
            pageTotalView.setText("0");
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            pageCurView.setVisibility(View.VISIBLE);
            pageSepView.setVisibility(View.VISIBLE);
            // The condition governs only the next statement. After the first chunk, the current
            // page label is written by the scroll listener.
            if(currentPage==1)
            pageCurView.setText(currentPage+"");
            pageTotalView.setText(((count + (pageSize - 1)) / pageSize) + "");
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    LinearLayoutManager layoutManager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // D-pad left opens the filter popup. The key is still passed to the superclass, so its
        // default handling runs as well.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                showFilterPopup();
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    PopupWindow filterPopup;
    /**
     * Builds a new popup on every call, as tall as the screen and focusable so it takes the D-pad
     * keys. It dims the activity window to 0.7 alpha until the popup is dismissed.
     */
    private void showFilterPopup(){
        View filterView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT, Amounts.getScreenHeight(this), true);
        filterPopup.showAtLocation(arrowLeftView, Gravity.LEFT, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        final TextView tv_bid = (TextView) filterView.findViewById(R.id.tv_collect);
        // The tag on each entry is the status string sent with the request.
        tv_bid.setText(LABEL_BID);
        tv_bid.setTag(FILTER_BID);
        final TextView tv_repay = (TextView) filterView.findViewById(R.id.tv_repay);
        tv_repay.setText(LABEL_REPAY);
        tv_repay.setTag(FILTER_REPAY);
        final TextView tv_finish = (TextView) filterView.findViewById(R.id.tv_extinction);
        tv_finish.setText(LABEL_FINISH);
        tv_finish.setTag(FILTER_FINISH);

        final TextView tv_transfer = (TextView) filterView.findViewById(R.id.tv_transfer);
        // This entry is hidden, so three entries remain.
        tv_transfer.setVisibility(View.GONE);

        // Shared by all three entries: the focused entry gets white text on the focus background,
        // and the others go back to the title colour with no background.
        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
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
        // Right or Back only closes the popup. Center or Enter closes it and reloads with the
        // entry's tag as the filter. The listener always returns false, so the key still goes on
        // to the normal handling.
        View.OnKeyListener keyeventlistener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_BACK:
                        if (filterPopup != null) {
                            if (filterPopup.isShowing()){
                                filterPopup.dismiss();
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        if (filterPopup != null) {
                            if (filterPopup.isShowing()){
                                filterPopup.dismiss();
                            }
                        }
                        // Records are cleared and the adapter told before the paging state resets.
                        // page returns to 1 and focusedIndex to 0, and firstload makes the new
                        // load focus the first row.
                        if(v.getTag() != null) {
                            records.clear();
                            adapter.notifyDataSetChanged();
                            pageCurView.setVisibility(View.INVISIBLE);
                            pageSepView.setVisibility(View.INVISIBLE);
                            pageTotalView.setText("0");
                            page = 1;
                            currentFilter = v.getTag().toString();
                            focusedIndex = 0;
                            firstload = true;
                            requestData();
                        }
                        break;

                    default:
                        break;
                }
                // The sound plays on each key press inside the popup, whatever the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    playFocusSound();
                }
                return false;
            }
        };

        tv_bid.setOnFocusChangeListener(listener);
        tv_repay.setOnFocusChangeListener(listener);
        tv_finish.setOnFocusChangeListener(listener);


        tv_bid.setOnKeyListener(keyeventlistener);
        tv_repay.setOnKeyListener(keyeventlistener);
        tv_finish.setOnKeyListener(keyeventlistener);


        // All entries start unstyled. The entry matching currentFilter then requests focus, and
        // the focus listener styles it. A filter matching none of the three leaves no entry
        // focused.
        tv_bid.setTextColor(getResources().getColor(R.color.listtitle));
        tv_bid.setBackground(null);
        tv_repay.setTextColor(getResources().getColor(R.color.listtitle));
        tv_repay.setBackground(null);
        tv_finish.setTextColor(getResources().getColor(R.color.listtitle));
        tv_finish.setBackground(null);
        if(currentFilter.equals(FILTER_BID)){
            tv_bid.requestFocus();
        }else if(currentFilter.equals(FILTER_REPAY)){
            tv_repay.requestFocus();
        }else if(currentFilter.equals(FILTER_FINISH)){
            tv_finish.requestFocus();
        }

        //pop窗口关闭监听
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, and the analytics call ends the event begun
        // there.
        EventBus.getDefault().unregister(this);
        Analytics.onEventEnd(this, Analytics.investRecordEvent);
    }
    /**
     * Any posted UserChangeEvent fetches the profile again so the summary counts reflect the new
     * user data.
     */
    @Subscribe
    public void onEventMainThread(UserChangeEvent event) {
        loadUserProfile();
    }
    /**
     * On success it stores the open id, then has UserProfileKeys fill the stored profile from the
     * result. The count and total shown are then read back from those stored preferences.
     */
    private void loadUserProfile() {

        UserProfileRequest request = new UserProfileRequest();
        request.execute(this, new ResponseCallback<UserProfileResult>() {
            @Override
            public void onSuccess(String code, String message, UserProfileResult result) {
                if (result != null) {
                    AppPrefs.setWeixinOpenId(result.getOpenId());
                    UserProfileKeys.fillProfile(result);
                    // The summary views are updated only after this null check.
                    if(totalAmountView!=null&&countView!=null){
                        countView.setText(PreferenceHelper.get("INVESTSIZE",String.class));
                        totalAmountView.setText(PreferenceHelper.get("TOTALINVESTAMOUNT",String.class));
                    }

                } else {
                    Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int code, String message, Throwable error) {
                Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Binds one row layout per position of records, padding included, and reads and writes the
     * activity's fields directly.
     */
    class InvestRecordAdapter extends RecyclerView.Adapter {
        private InvestRecordAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItemView((ItemViewHolder) viewHolder, i);
        }

        public ItemViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(MyAccountInvestmentRecordActivity.this)
                    .inflate(R.layout.item_myaccount_investrecord, viewGroup, false));
        }

        /**
         * Tags the row "item" + index so notifyAndRestoreFocus can find it. The rebate is left out
         * when it is "", "0" or "0.00": rate 8 with rebate 0.5 shows "8%+0.5%", and with rebate
         * "0" only "8%".
         */
        public void bindItemView(final ItemViewHolder itemViewHolder, final int index) {
            InvestRecord record = records.get(index);
            itemViewHolder.layout.setTag("item"+index);
            itemViewHolder.titleView.setText(record.getLoanTitle());
            itemViewHolder.amountView.setText("￥"+record.getInvestAmt());

            itemViewHolder.maturityView.setText("￥"+record.getExpectedRevenue());
            if("".equals(record.getRebate())|| "0".equals(record.getRebate())|| "0.00".equals(record.getRebate()))
                itemViewHolder.rateView.setText(record.getRate()+"%");
            else
                itemViewHolder.rateView.setText(record.getRate()+"%"+"+"+record.getRebate()+"%");
            itemViewHolder.dueTimeView.setText(record.getInvestTime());
            itemViewHolder.interestTypeView.setText(record.getRepayMethod());
            itemViewHolder.dateView.setText(record.getSubmitDate());

            itemViewHolder.layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Written on focus loss as well as gain, so it holds whichever row's focus
                    // event came last.
                    focusedIndex = index;
                    final int childcount = itemViewHolder.layout.getChildCount();
                    if (hasFocus) {
                        for (int i = 0; i < childcount; i++) {
                            if (itemViewHolder.layout.getChildAt(i) != null &&
                                    itemViewHolder.layout.getChildAt(i) instanceof TextView) {
                                TextView view = (TextView) itemViewHolder.layout.getChildAt(i);
                                view.setTextColor(getResources().getColor(R.color.txt_white));
                            }
                        }

                    } else {
                        for (int i = 0; i < childcount; i++) {
                            if (itemViewHolder.layout.getChildAt(i) != null &&
                                    itemViewHolder.layout.getChildAt(i) instanceof TextView) {
                                TextView view = (TextView) itemViewHolder.layout.getChildAt(i);
                                view.setTextColor(getResources().getColor(R.color.listtitle));
                            }
                        }
                    }
                }
            });

            // A row rebound at the focused index gets the focused text colour again, and any other
            // row the plain colour, so that a recycled holder does not keep the focused one.
            final int childcount = itemViewHolder.layout.getChildCount();
            for (int i = 0; i < childcount; i++) {
                if (itemViewHolder.layout.getChildAt(i) != null &&
                        itemViewHolder.layout.getChildAt(i) instanceof TextView) {
                    TextView view = (TextView) itemViewHolder.layout.getChildAt(i);
                    view.setTextColor(getResources().getColor(index == focusedIndex ? R.color.txt_white : R.color.listtitle));
                }
            }

            // blank padding rows stay hidden and cannot take focus
            if(index>=totalSize){
                itemViewHolder.layout.setVisibility(View.INVISIBLE);
                itemViewHolder.layout.setFocusable(false);
            }else {
                itemViewHolder.layout.setVisibility(View.VISIBLE);
                itemViewHolder.layout.setFocusable(true);
            }

        }

        @Override
        public int getItemCount() {
            // The count includes the padding rows, which keeps the last page full.
            return records == null ? 0 : records.size();
        }


        /**
         * Holds one row's text views plus its container. The container carries the index tag and
         * the focus listener, and its TextView children are recoloured on focus.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView dateView;
            private TextView titleView;
            private TextView rateView;
            private TextView amountView;
            private TextView maturityView;
            private TextView dueTimeView;
            private TextView interestTypeView;
            BrowserPercentRelativeLayout layout = null;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout = (BrowserPercentRelativeLayout) itemView.findViewById(R.id.layout);
                dateView = (TextView) itemView.findViewById(R.id.tv_item_date);
                titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
                rateView = (TextView) itemView.findViewById(R.id.tv_item_rate);
                amountView = (TextView) itemView.findViewById(R.id.tv_item_amount);
                maturityView = (TextView) itemView.findViewById(R.id.tv_item_maturity);
                dueTimeView = (TextView) itemView.findViewById(R.id.tv_item_duetime);
                interestTypeView = (TextView) itemView.findViewById(R.id.tv_item_interesttype);

            }

        }
    }
}
