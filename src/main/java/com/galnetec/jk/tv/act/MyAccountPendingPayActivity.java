/*
 * Shows pending repayments as a focus-driven list, five rows per screen, with a summary total and
 * a current/total page indicator. Records come from PendingPaymentListRequest fifty at a time.
 * Each response is added to the end of payments, padded with blank records to a multiple of five,
 * and the adapter is told about the new range. The scroll listener asks for the next network page
 * when the list nears its end, and snaps scrolling to blocks of five using focusIndex, which the
 * row focus listeners keep current. A UserChangeEvent fetches the profile again and refreshes the
 * total.
 */
package com.galnetec.jk.tv.act;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.api.PendingPaymentListRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.UserProfileRequest;
import com.galnetec.jk.tv.stat.Analytics;
import com.galnetec.jk.tv.store.UserProfileKeys;
import com.galnetec.jk.tv.util.PreferenceHelper;
import com.galnetec.jk.tv.layout.BrowserPercentRelativeLayout;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.PendingPaymentResult;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.model.UserChangeEvent;
import com.galnetec.jk.tv.widget.MRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAccountPendingPayActivity extends BaseActivity {

    TextView totalView;
    TextView pageCurView;
    private TextView pageSepView;
    private TextView pageTotalView;

    private TextView noRecordView;

    MRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Fetched records in server order, followed by any blank padding records; the adapter reads
     * this list directly and new pages are only ever added to its end.
     */
    ArrayList<PendingPaymentResult> payments;

    private PendingPayAdapter adapter;


    private PendingPaymentListRequest loader;
    /**
     * One-based number of the last network page asked for, each holding requestPageSize records;
     * refreshList uses it to find where the newest page starts.
     */
    int currentPage = 1;
    /**
     * Rows per screen; the padding, the total page count and the current page number all count in
     * blocks of this size.
     */
    int pageSize = 5;
    private int requestPageSize = 50;
    /**
     * Record count reported by the server; adapter positions at or beyond it are padding, and
     * loading stops once payments holds this many entries.
     */
    int totalSize = 0;
    /**
     * Adapter position of the row that last gained or lost focus; it drives the page number, the
     * snap scrolling and the row that refreshList focuses again.
     */
    int focusIndex = 0;
    int initialIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount_pendingpay);
        Analytics.onEventBegin(this, Analytics.pendingPayEvent);
        // Order matters: views are bound first, initSummary creates the payments list that
        // the request callback appends to, and only then is data requested.
        initViews();
        initSummary();
        requestData();
        EventBus.getDefault().register(this);
    }

    private void initSummary() {
        pageCurView.setVisibility(View.INVISIBLE);
        pageSepView.setVisibility(View.INVISIBLE);
        pageTotalView.setText("0");

        payments = new ArrayList<>();
        // Formats the stored total with grouping and two decimals, so "12345.6" shows as
        // "12,345.60"; parseDouble throws if the stored value is null or not a number.
        totalView.setText(String.format("%,.2f", Double.parseDouble(PreferenceHelper.get("TOTALPENDINGPAY", String.class))));

    }

    final void requestData() {
        Toast.makeText(this, "加载数据", Toast.LENGTH_SHORT).show();

        // One request object is kept and reused for every page; only the page size and page number
        // change between calls.
        if (loader == null) {
            loader = new PendingPaymentListRequest();
        }
        loader.setPageSize(requestPageSize);
        loader.setPage(currentPage);

        loader.execute(this, new ResponseCallback<CommonListResult<PendingPaymentResult>>() {
            @Override
            public void onSuccess(String responseCode, String msg, CommonListResult<PendingPaymentResult> data) {
                if (data != null) {
                    // The total and the page count are updated even when this page brings no
                    // results.
                    totalSize = data.getTotalSize();
                    updatePageInfo(totalSize, currentPage);
                    ArrayList<PendingPaymentResult> results = (ArrayList<PendingPaymentResult>) data.getResults();
                    if (results != null && results.size() > 0) {
                        for (PendingPaymentResult result : results) {
                            payments.add(result);
                        }
                        // pad with empty records so the list ends on a full page
                        if (results.size() % 5 != 0) {
                            // For 7 results, 7 % 5 = 2 gives padNum 3, and the loop appends 3
                            // blank records.
                            final int padNum = pageSize - results.size() % 5;
                            for (int i = 0; i < padNum; i++) {
                                payments.add(new PendingPaymentResult());
                            }
                        }

                        refreshList();
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg, Throwable error) {
                // The page that failed is asked for again when the list next reaches its end.
                currentPage = Math.max(1, payments.size() / requestPageSize);
                Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
            }
        });
    }

    final void refreshList() {
        // Only the newest page's range is notified: for currentPage 2 with 100 entries held, start
        // is 50 * 1 = 50 and count is 100 - 50 = 50.
        adapter.notifyItemRangeChanged(requestPageSize * (currentPage - 1), payments.size() - requestPageSize * (currentPage - 1));

        // After 500 ms focus returns to the row tagged for focusIndex; the tag is set in
        // bindItemViewHolder, and the null check skips the request when no child view carries that
        // tag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.findViewWithTag("item" + focusIndex) != null) {
                    recyclerView.findViewWithTag("item" + focusIndex).requestFocus();
                }
            }
        }, 500);
    }

    private void initViews() {
        pageCurView = (TextView) findViewById(R.id.tv_pagecur);
        pageSepView = (TextView) findViewById(R.id.tv_pagesep);
        pageTotalView = (TextView) findViewById(R.id.tv_pagetotal);
        recyclerView = (MRecyclerView) findViewById(R.id.recyclerview);
        totalView = (TextView) findViewById(R.id.tv_total);
        noRecordView = (TextView) findViewById(R.id.tv_norec);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PendingPayAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when the last visible position is the first row of the final block of
                // five, e.g. position 45 when 50 entries are held.
                if (layoutManager.findLastVisibleItemPosition() == payments.size() - 5) {
                    // Fetches more only while the held count, padding included, is below
                    // totalSize and the pages asked for so far have arrived. currentPage is
                    // incremented before requestData reads it.
                    if (payments.size() < totalSize && payments.size() >= requestPageSize * currentPage) {
                        currentPage++;
                        requestData();
                    }
                }

                // The page number comes from focus: (focusIndex + 5) / 5 gives page 1 for rows 0
                // to 4 and page 2 for rows 5 to 9.
                pageCurView.setText(""+(focusIndex + pageSize) / pageSize);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Snaps scrolling to blocks of five: moving down with focus on a block's first
                // row, e.g. focusIndex 5, brings row 9 into view so the whole block shows; moving
                // up with focus on a block's last row brings its first row into view.
                if (dy > 0) {
                    if (focusIndex % 5 == 0) {
                        recyclerView.scrollToPosition(focusIndex + 4);
                    }
                } else if (dy < 0) {
                    if (focusIndex % 5 == 4) {
                        recyclerView.scrollToPosition(focusIndex - 4);
                    }
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; the only caller passes those fields.
     */
    private void updatePageInfo(int totalSize, int currentPage) {
        // An empty result swaps the list and page indicator for the no-record message.
        if (totalSize == 0) {
            pageCurView.setVisibility(View.GONE);
            pageSepView.setVisibility(View.GONE);
            pageTotalView.setText("0");
            noRecordView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            pageCurView.setVisibility(View.VISIBLE);
            pageSepView.setVisibility(View.VISIBLE);
            // The current page number is written here only for the first page; later values come
            // from the scroll listener.
            if (currentPage == 1) {
                pageCurView.setText(currentPage + "");
            }
            // Total pages round up: 12 records give (12 + 4) / 5 = 3.
            pageTotalView.setText(((totalSize + pageSize - 1) / pageSize) + "");
            noRecordView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate, so no UserChangeEvent is delivered
        // here after destruction; the analytics end matches the begin in onCreate.
        EventBus.getDefault().unregister(this);
        Analytics.onEventEnd(this, Analytics.pendingPayEvent);
    }

    /**
     * Runs for each UserChangeEvent posted while the activity is registered, from onCreate until
     * onDestroy.
     */
    @Subscribe
    public void onEventMainThread(UserChangeEvent event){
        fetchUserProfile();
    }

    private void fetchUserProfile() {
        UserProfileRequest request = new UserProfileRequest();
        request.execute(this, new ResponseCallback<UserProfileResult>() {

            @Override
            public void onSuccess(String responseCode, String msg, UserProfileResult data) {
                if (data != null) {
                    AppPrefs.setWeixinOpenId(data.getOpenId());
                    UserProfileKeys.fillProfile(data);
                    if (totalView != null) {
                        // The total is read again after fillProfile and shown as stored, without
                        // the grouping and decimals applied in initSummary.
                        totalView.setText(PreferenceHelper.get("TOTALPENDINGPAY", String.class));
                    }
                } else {
                    Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int statusCode, String msg, Throwable error) {
                Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** RecyclerView Adapter */
    class PendingPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createItemViewHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder)holder, position);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MyAccountPendingPayActivity.this).inflate(R.layout.item_myaccount_pendingpay,parent, false);
            return new ItemViewHolder(v);
        }

        public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
            // The tag "item" + position is what refreshList looks up to restore focus.
            PendingPaymentResult result = payments.get(position);
            holder.layout.setTag("item" + position);
            holder.dateView.setText(result.getRepayDate());
            holder.titleView.setText(result.getLoanTitle());
            // A rebate other than empty, "0" or "0.00" is added after the rate, e.g. rate 8 and
            // rebate 1.5 show as "8%+1.5%".
            if (!"".equals(result.getRebate()) && !"0".equals(result.getRebate()) && !"0.00".equals(result.getRebate())) {
                holder.rateView.setText(result.getRate() + "%+" + result.getRebate() + "%");
            } else {
                holder.rateView.setText(result.getRate() + "%");
            }
            holder.capitalView.setText("￥" + result.getAmountPrincipal());
            holder.interestView.setText("￥" + result.getAmountInterest());

            // The listener is replaced on every bind, so the captured position matches the row's
            // current data; focusIndex is set on both gaining and losing focus.
            holder.layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    focusIndex = position;
                    int childCount = holder.layout.getChildCount();
                    if (hasFocus) {
                        // Only direct TextView children are recoloured: white while focused, the
                        // list title colour otherwise.
                        for (int i = 0; i < childCount; i++) {
                            if (holder.layout.getChildAt(i) != null && holder.layout.getChildAt(i) instanceof TextView) {
                                ((TextView) holder.layout.getChildAt(i)).setTextColor(getResources().getColor(R.color.txt_white));
                            }
                        }
                    } else {
                        for (int i = 0; i < childCount; i++) {
                            if (holder.layout.getChildAt(i) != null && holder.layout.getChildAt(i) instanceof TextView) {
                                ((TextView) holder.layout.getChildAt(i)).setTextColor(getResources().getColor(R.color.listtitle));
                            }
                        }
                    }
                }
            });

            // padding records are hidden and not focusable
            if (position >= totalSize){
                // INVISIBLE keeps the row's space, so the last page still fills five slots, and a
                // non-focusable row cannot be reached by focus navigation.
                holder.layout.setVisibility(View.INVISIBLE);
                holder.layout.setFocusable(false);
            } else {
                holder.layout.setVisibility(View.VISIBLE);
                holder.layout.setFocusable(true);
            }
        }

        @Override
        public int getItemCount() {
            // The adapter is attached in initViews, before initSummary creates payments, so
            // the list can still be null here.
            return payments == null ? 0 : payments.size();
        }

        /**
         * Looks up the row's views once per holder, so binding only sets text, tag and listeners.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            BrowserPercentRelativeLayout layout = null;
            private TextView dateView;
            private TextView titleView;
            private TextView rateView;
            private TextView capitalView;
            private TextView interestView;

            public ItemViewHolder(View itemView) {
                super(itemView);

                // The row's root layout carries the tag, focus listener, visibility and
                // focusability set during binding.
                layout = (BrowserPercentRelativeLayout) itemView.findViewById(R.id.layout);
                dateView = (TextView) itemView.findViewById(R.id.tv_item_date);
                titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
                rateView = (TextView) itemView.findViewById(R.id.tv_item_rate);
                capitalView = (TextView) itemView.findViewById(R.id.tv_item_capital);
                interestView = (TextView) itemView.findViewById(R.id.tv_item_interest);
            }
        }
    }

}
