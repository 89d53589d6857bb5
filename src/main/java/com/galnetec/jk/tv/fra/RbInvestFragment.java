/*
 * Shows investment products as a three-column grid of cards that loads more pages as the user
 * scrolls. The scroll listener advances page and calls requestPage, whose callback stores the
 * response in pageResults and passes it to onPageLoaded. appendCards then turns each result into
 * an InverstCard at the next free position of cards, which RbInverstAdapter binds and keeps
 * countdown timers for. The paging fields page, requestedPage, loading, noMoreData and totalCount
 * are shared by these steps. Clicks or enter keys open the product detail, or a login dialog when
 * logged out, and a login event closes that dialog.
 */
package com.galnetec.jk.tv.fra;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.PreferenceKeys;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.act.InvestInfoActivity;
import com.galnetec.jk.tv.api.ProductListRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.layout.BrowserPercentRelativeLayout;
import com.galnetec.jk.tv.layout.IFocusControl;
import com.galnetec.jk.tv.model.InverstCard;
import com.galnetec.jk.tv.model.LogInEvent;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.P2pListResult;
import com.galnetec.jk.tv.model.ReponseMode.P2pSign;
import com.galnetec.jk.tv.util.Amounts;
import com.galnetec.jk.tv.util.DeviceUtils;
import com.galnetec.jk.tv.util.TimeUtils;
import com.galnetec.jk.tv.widget.CustomDialog;
import com.galnetec.jk.tv.widget.MRecyclerView;
import com.galnetec.jk.tv.widget.ReflectItemView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RbInvestFragment extends BaseFragment {
    /**
     * Three columns; its first and last visible positions decide when the scroll listener asks for
     * the next page.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * Passed to the loader as the request context and searched for the button that gets focus
     * above the top row.
     */
    BaseActivity hostActivity=null;
    private MRecyclerView recyclerView=null;
    private RbInverstAdapter adapter=null;
    private ImageView arrowUp;
    ImageView arrowDown;
    /**
     * Keyed by adapter position; appendCards adds new cards from cards.size() upward, so keys stay
     * contiguous from 0.
     */
    public SparseArray<InverstCard> cards=null;
    private LinearLayout netErrorLayout;
    /**
     * Keyed by page number as a string, such as "2"; appendCards reads the list for a page from
     * here.
     */
    private HashMap<String,List<P2pListResult>> pageResults=new HashMap<>();
    private ProductListRequest loader=null;
    /**
     * Next page to ask for, starting at 1; setPage and the error paths keep it at 1 or more.
     */
    int page=1;
    private int pageSize=30;
    /**
     * Last page whose data arrived, or -1 before any and after reset; requestPage sends nothing
     * while page equals it.
     */
    public int requestedPage=-1;
    boolean noMoreData =false;
    /**
     * Server's total product count from the latest response; once cards reach it, noMoreData stops
     * further requests.
     */
    int totalCount=0;
    boolean scrolling=false;
    /**
     * True while a page request is in flight; the scroll listener asks for no further page until
     * it ends.
     */
    boolean loading=false;
    /** The cards' running countdowns, which onDestroy stops. */
    private List<CountDownTimer> timers=new ArrayList<>();
    /**
     * Index of the card that last gained focus; it is saved and restored with the instance state
     * and used by focusCurrentItem.
     */
    public int curPosition =0;
    /**
     * Kept so that a login event can dismiss the open login dialog.
     */
    CustomDialog dialog =null;

    public RbInvestFragment() {
        super();
    }

    /**
     * Called from requestPage's success callback after requestedPage is set to the page that was
     * sent. A non-empty page is stored under requestedPage (the remove and put both touch that
     * same key), appended, and announced as an inserted range. For example, 30 existing cards plus
     * 30 new ones inserts positions 30 to 59. An empty page ends paging and steps page back to the
     * last page that had data, never below 1.
     */
    public void onPageLoaded(String key,
                             CommonListResult<P2pListResult> result){
        recyclerView.setVisibility(View.VISIBLE);
        netErrorLayout.setVisibility(View.GONE);
        if(result.getResults().size()>0) {
            pageResults.remove(key);
            pageResults.put("" + requestedPage, result.getResults());
            int before=cards.size();
            appendCards(requestedPage);
            adapter.notifyItemRangeInserted(before,cards.size()-before);
            if (cards.size() >= totalCount) {
                noMoreData = true;
            }
        }else{
            noMoreData = true;
            page--;
            if(page<=0){page=1;}
        }
    }

    /**
     * 添加数据
     */
    private void appendCards(int curPage){
        // Converts the stored list for curPage into cards at the end of cards. With nothing stored
        // it returns without a request, as on a fresh onCreateView. When pages are stored but not
        // curPage, as for the page 0 that onCreateView asks for, setPage clamps it to 1 and
        // requestPage fetches it.
        List<P2pListResult> pageResult=null;
        InverstCard card=null;
        P2pListResult result=null;
        int i,resultCount,firstIndex;
        if(pageResults==null || pageResults.size()<=0){
            return;
        }else{
            pageResult=pageResults.get(""+curPage);
            if(pageResult!=null){
                resultCount=pageResult.size();
                // Appending after the current last key keeps positions contiguous: 30 cards plus a
                // page of 30 fill keys 30 to 59.
                firstIndex=cards.size();
                for(i=0;i<resultCount;i++){
                    result=pageResult.get(i);
                    card=toInvestCard(result);
                    cards.put(firstIndex+i,card);
                }
            }else{
                //本页面数据未加载则加载
                setPage(curPage);
                requestPage();
            }
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        // Clamps to 1 or more, so setPage(0) selects page 1.
        this.page = (page<1?1:page);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * p2p转InverCard
     */
    private InverstCard toInvestCard(P2pListResult result)
    {
        // Returns null for a null result; otherwise it copies fields and derives the remaining
        // amount, the progress percent and the sign labels.
        InverstCard card=null;
        if(result!=null){
            card=new InverstCard();
            card.setLoad_id(result.getLoanId());
            card.setCard_item_title(result.getLoanTitle());
            card.setTv_date(result.getInvestDays());
            card.setStatusid(result.getStatusId());
            card.setBtnstatus(result.getStatusStr());
            // Records when the card was built, so bindItem can subtract the time passed since then
            // from the time before opening.
            card.setBtnSystemTime(SystemClock.elapsedRealtime());
            // The server string is parsed as a long that bindItem counts down in milliseconds; a
            // non-numeric value throws NumberFormatException out of onPageLoaded.
            card.setBtntime(Long.parseLong(result.getTimeBeforeOpen()));
            card.setTv_rate(result.getRate());
            // Remaining amount is total minus tendered: a 10000 product with 2500 tendered has
            // 7500 left.
            card.setShengyu(result.getTotalAmount() - result.getTenderAmount());
            card.setTv_repay(result.getTotalAmount());
            card.setTv_start(result.getMinInvestAmount());
            card.setInvestDaysUnit(result.getInvestDaysUnit());
            // Floating-point division, then truncation: 2500 of 10000 gives 25, and 1 of 3 gives
            // 33. A zero total gives Infinity or NaN, which the int cast turns into
            // Integer.MAX_VALUE or 0.
            card.setTv_percent((int)(result.getTenderAmount() / Double.valueOf(result.getTotalAmount()) * 100));//投标进度
            card.setRebate(result.getRebate());
            card.setRepayMethodId(result.getRepayMethodId());
            card.setRookieLoan(result.isRookieLoan());//新手标
            List<P2pSign> pSign=result.getSigns();
            if(pSign!=null) {
                int pnum = pSign.size();
                P2pSign p2pSign = null;
                String pName;
                int pColor,i;
                if (pSign != null && pnum > 0) {
                    // Both maps use the sign's index as a string key ("0", "1", ...), so a name
                    // and its color share one key; bindItem shows only keys "0" to "3".
                    HashMap<String, Integer> signcolors = new HashMap<>();
                    HashMap<String, String> signnames = new HashMap<>();
                    card.setSigncolors(signcolors);
                    card.setSignnames(signnames);

                    for (i = 0; i < pnum; i++) {
                        p2pSign = pSign.get(i);
                        pColor = DeviceUtils.parseColor(p2pSign.getColor());
                        pName = p2pSign.getSignName();
                        // Names longer than four characters keep their first four plus "...", so a
                        // six-character name becomes four characters and the ellipsis.
                        if (pName.length() > 4) {
                            pName = String.format("%s...", pName.substring(0, 4));
                        }
                        signcolors.put("" + i, pColor);
                        signnames.put("" + i, pName);
                    }
                }
            }
        }
        return card;
    }

    /**
     * 向服务器请求页数
     */
    public void requestPage() {
        // One loader is created lazily and reused, with its page and size reset before each
        // request.
        if(loader==null){
            loader=new ProductListRequest();
        }
        // A request goes out only for a page that has not already arrived; while one is pending,
        // requestedPage still holds the old page, so the loading flag is what keeps the scroll
        // listener from sending it again.
        final boolean pageChanged=requestedPage!= getPage();
        if(pageChanged)
        {
            // Captures the page at send time, because page can change before the response arrives.
            final int askedPage=getPage();
            loading=true;
            Toast.makeText(getContext(),"加载第"+page+"页",Toast.LENGTH_SHORT).show();
            loader.setPage(getPage());
            loader.setPageSize(getPageSize());
            loader.execute(hostActivity, new ResponseCallback<CommonListResult<P2pListResult>>() {
                @Override
                public void onSuccess(String code,
                                      String message,
                                      CommonListResult<P2pListResult> data) {
                    loading=false;
                    if(data!=null) {
                        // Each response refreshes totalCount, which onPageLoaded compares with the
                        // number of cards.
                        totalCount=data.getTotalSize();
                        if(pageChanged) {
                            // Set before onPageLoaded, which stores and appends the data under
                            // requestedPage.
                            requestedPage = askedPage;
                            //刷新数据
                            try {
                                onPageLoaded("" + requestedPage, data);
                            }catch (Exception e){
                            }
                        }
                    }else{
                        // A success with no data is handled like a failure, except that page is
                        // not stepped back.
                        Toast.makeText(AppPrefs.getAppContext(),R.string.loginbmperror,Toast.LENGTH_LONG).show();
                        RbInvestFragment.this.showNetError();
                    }
                }

                @Override
                public void onError(int code, String message, Throwable error) {
                    loading=false;
                    // Steps page back so that the next scroll to the end asks for the same page
                    // again, never below 1.
                    page--;
                    if(page<=0){page=1;}
                    Toast.makeText(AppPrefs.getAppContext(),R.string.loginbmperror,Toast.LENGTH_LONG).show();
                    RbInvestFragment.this.showNetError();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored from the same key in onActivityCreated.
        outState.putInt("curposition", curPosition);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            curPosition =savedInstanceState.getInt("curposition");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, or the cast on the next line throws
        // ClassCastException.
        final View root=inflater.inflate(R.layout.rbinvest_fragment,null);
        hostActivity=(BaseActivity)getActivity();

        arrowUp=(ImageView)root.findViewById(R.id.arrowu);
        arrowDown=(ImageView)root.findViewById(R.id.arrowd);
        netErrorLayout = (LinearLayout)root.findViewById(R.id.ll_neterror);
        // The error view stays hidden until showNetError; onPageLoaded hides it again after a
        // later success.
        netErrorLayout.setVisibility(View.GONE);
        recyclerView=(MRecyclerView) root.findViewById(R.id.rbinvestrecyclerview);
        gridLayoutManager=new GridLayoutManager(getContext(),3);
        //滚动到最后时请求下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolling=true;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrolling=false;
                int firstcardpos=gridLayoutManager.findFirstVisibleItemPosition();
                // This fires when no page is loading, the last visible item is the last card and
                // either the grid is scrolled off its first item or there are no cards. With no
                // cards, findLastVisibleItemPosition returns -1, which equals cards.size()-1.
                if(!loading && (firstcardpos!=0 || cards.size()<=0)
                        && gridLayoutManager.findLastVisibleItemPosition()==cards.size()-1){//已到最后，请求下一页
                    // At the end of the list the up arrow is shown and the down arrow hidden.
                    setArrowVisibility(View.GONE,View.VISIBLE);
                    if(!noMoreData) {
                        // Steps page forward, and setPage keeps it at 1 or more, before requesting
                        // it.
                        page = page + 1;
                        setPage(page);
                        requestPage();
                    }else{
                        // With no more data the down arrow is made invisible and a last-page toast
                        // is shown instead of a request.
                        arrowDown.setVisibility(View.INVISIBLE);
                        Toast.makeText(getContext(),"已到最后一页",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        adapter=new RbInverstAdapter();
        recyclerView.setAdapter(adapter);
        // cards is created after the adapter is attached; getItemCount returns 0 while cards is
        // null.
        cards=new SparseArray<>();
        appendCards(0);
        recyclerView.setLayoutManager(gridLayoutManager);
        // More than three cards means more than one row in the three-column grid, so the down
        // arrow is shown.
        if(cards.size()>3){
            arrowDown.setVisibility(View.VISIBLE);
        }

        recyclerView.setIFocusControl(new IFocusControl() {
            @Override
            public View interceptFocusSearch(View focused, int direction) {
                // Card tags are "item" plus a position, set in bindItem. The check needs a numeric
                // part after the first four characters, so "item7" qualifies.
                if(focused!=null && focused.getTag()!=null){
                    try {
                        if (focused.getTag().toString().length() > 4 &&
                                Amounts.isNumeric(focused.getTag().toString().substring(4))) {
                            if (direction == View.FOCUS_UP) {
                                String tag = focused.getTag().toString();
                                // Cards 0 to 2 form the top row of the three-column grid; pressing
                                // up there moves focus to the host's finance list button.
                                // Returning null leaves focus search to its normal rule.
                                if (tag.equals("item0") || tag.equals("item1") || tag.equals("item2")) {
                                    return hostActivity.findViewById(R.id.btn_financeslists);
                                }
                            }
                        }
                    }catch (Exception e){
                    }
                }
                return null;
            }
        });
        return root;
    }

    /**
     * Puts paging back to the start: with requestedPage at -1, the next requestPage sends page 1.
     * pageResults, totalCount and loading keep their values.
     */
    public void reset(){
        curPosition =0;
        requestedPage=-1;
        noMoreData=false;
        if(cards!=null){
            cards.clear();
        }else{
            cards=new SparseArray<>();
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        setPage(1);
    }

    private void setArrowVisibility(int upVisibility,int downVisibility){
        arrowUp.setVisibility(upVisibility);
        arrowDown.setVisibility(downVisibility);
    }

    public void focusCurrentItem(){
        // Finds the card only while its view is bound, through the "item" tag set in bindItem;
        // otherwise focus is left as it is.
        View cardView=recyclerView.findViewWithTag("item"+ curPosition);
        if(cardView!=null){
            cardView.requestFocus();
        }
    }

    private void showLoginDialog(boolean forProductDetail) {
        // Stored in dialog so that onEventMainThread can dismiss it when a login event arrives.
        dialog=new CustomDialog(getContext(), R.style.my_dialog);
        dialog.forProductDetail=forProductDetail;
        dialog.setOnButtonClickListener("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 请求页面失败时调用
     */
    final void showNetError(){
        // Clears every card and swaps the grid for the error view; onPageLoaded shows the grid
        // again on the next success.
        cards.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Subscribe
    public void onEventMainThread(LogInEvent event) {
        // arrowDown is null after onDestroy, so events that arrive later change nothing. Posting
        // to a view runs the dismissal on the UI thread whatever thread delivered the event.
        if(arrowDown!=null) {
            AppPrefs.setAutoLogin(event.isLogIn());
            arrowDown.post(new Runnable() {
                @Override
                public void run() {
                    if(dialog!=null){
                        dialog.dismiss();
                        dialog=null;
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so login events reach this fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        arrowDown=null;
        // Stops every countdown that bindItem started and still holds, so none fires after the
        // fragment is destroyed.
        for(CountDownTimer timer:timers){
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 投资中心适配器
     */
    class RbInverstAdapter extends RecyclerView.Adapter {

        private RbInverstAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder)holder,position);
        }

        public ItemViewHolder inflateItemHolder(ViewGroup parent,int viewType){
            return new ItemViewHolder(LayoutInflater.from(getContext()).
                    inflate( R.layout.item_invest_huiwenying,parent, false));
        }

        public void bindItem(final ItemViewHolder holder, final int position){
            // The card for this position must exist in cards; a missing key leaves card null and
            // the first setter call throws.
            InverstCard card = cards.get(position);
            //绑定
            holder.titleView.setText(card.getCard_item_title());
            if(card.isRookieLoan()) {
                holder.titleNumView.setVisibility(View.VISIBLE);
            }else{
                holder.titleNumView.setVisibility(View.INVISIBLE);
            }
            holder.rateView.setText(card.getTv_rate() + "%");
            // The rebate is shown only when given and positive; "1.5" becomes "+1.5% ".
            if(card.getRebate()!=null && Double.parseDouble(card.getRebate())>0){
                holder.rebateView.setVisibility(View.VISIBLE);
                holder.rebateView.setText("+"+card.getRebate()+"% ");
            }else{
                holder.rebateView.setVisibility(View.GONE);
            }
            holder.dateView.setText("/" + card.getTv_date());
            // Grouped, with no decimals: 50000 shows as "50,000" in a locale that groups with
            // commas.
            holder.startView.setText(String.format("%,.0f",Double.valueOf(card.getTv_start())));
            DecimalFormat df=new DecimalFormat("#0");
            // Amounts of 10000 or more are shown in units of 万, so 250000 shows as "25万".
            if(card.getTv_repay()>=10000){
                holder.repayView.setText(df.format(card.getTv_repay()/10000)+"万");
            }else{
                holder.repayView.setText(df.format(card.getTv_repay()));
            }
            // Percent from toInvestCard, shown as text such as "25%" and as the bar's progress.
            holder.ratePercentView.setText(String.format("%d%%", card.getTv_percent()));
            holder.progressBar.setProgress(card.getTv_percent());//投标比例

            // Units other than day or month show as year; a null unit leaves whatever text a
            // recycled holder already had.
            if(card.getInvestDaysUnit()!=null){//投资期限单位(月个月或天)
                String investDaysUnit=card.getInvestDaysUnit();
                if(investDaysUnit.equalsIgnoreCase("DAY") || investDaysUnit.equals("天")){
                    holder.unitView.setText("天");
                }else if(investDaysUnit.equalsIgnoreCase("MONTH") || investDaysUnit.equals("个月")){
                    holder.unitView.setText("月");
                }else{
                    holder.unitView.setText("年");
                }
            }

            // toInvestCard fills both maps with the same keys, so each name found here has a
            // matching color to unbox.
            HashMap<String, Integer> signColors=card.getSigncolors();
            HashMap<String, String> signNames=card.getSignnames();
            if(signNames!=null){
                if(signNames.get("0")!=null){
                    holder.signTop1.setVisibility(View.VISIBLE);
                    holder.signTop1.setText(signNames.get("0"));
                    holder.signTop1.setBackgroundColor(signColors.get("0"));
                }else{
                    holder.signTop1.setVisibility(View.GONE);
                }
                if(signNames.get("1")!=null){
                    holder.signTop2.setVisibility(View.VISIBLE);
                    holder.signTop2.setText(signNames.get("1"));
                    holder.signTop2.setBackgroundColor(signColors.get("1"));
                }else{
                    holder.signTop2.setVisibility(View.GONE);
                }
                if(signNames.get("2")!=null){
                    holder.signTop3.setVisibility(View.VISIBLE);
                    holder.signTop3.setText(signNames.get("2"));
                    holder.signTop3.setBackgroundColor(signColors.get("2"));
                }else{
                    holder.signTop3.setVisibility(View.GONE);
                }
                if(signNames.get("3")!=null){
                    holder.signTop4.setVisibility(View.VISIBLE);
                    holder.signTop4.setText(signNames.get("3"));
                    holder.signTop4.setBackgroundColor(signColors.get("3"));
                }else{
                    holder.signTop4.setVisibility(View.GONE);
                }
            }else{
                holder.signTop1.setVisibility(View.GONE);
                holder.signTop2.setVisibility(View.GONE);
                holder.signTop3.setVisibility(View.GONE);
                holder.signTop4.setVisibility(View.GONE);
            }

            //停止定时
            if(holder.countDownTimer!=null){
                holder.countDownTimer.cancel();
                timers.remove(holder.countDownTimer);
                holder.countDownTimer =null;
            }
            // Status decides the button's text and style; a status that matches none of these
            // leaves the recycled button as it was.
            if("OPENED".equals(card.getStatusid())){//“立即购买”
                holder.buyButton.setText("立即购买");
                holder.buyButton.setTextAppearance(getContext(), R.style.invest_btn_buy1);
                holder.buyButton.setBackgroundResource(R.drawable.investcenter_btn);
            }else if("FINISHED".equals(card.getStatusid())){//“又来晚啦”
                holder.buyButton.setText("又来晚啦");
                holder.buyButton.setTextAppearance(getContext(), R.style.invest_btn_buy3);
                holder.buyButton.setBackgroundResource(R.drawable.investcenter_btn3);
            }else if("SETTLED".equals(card.getStatusid())){//“还款中”
                holder.buyButton.setText("还款中");
                holder.buyButton.setTextAppearance(getContext(), R.style.invest_btn_buy3);
                holder.buyButton.setBackgroundResource(R.drawable.investcenter_btn3);
            }else if("CLEARED".equals(card.getStatusid())){//“已还清”
                holder.buyButton.setText("已还清");
                holder.buyButton.setTextAppearance(getContext(), R.style.invest_btn_buy3);
                holder.buyButton.setBackgroundResource(R.drawable.investcenter_btn3);
            }else if("SCHEDULED".equals(card.getStatusid())){//未开标，显示倒计时
                //加载背景
                holder.buyButton.setTextAppearance(getContext(), R.style.invest_btn_buy2);
                holder.buyButton.setBackgroundResource(R.drawable.investcenter_btn2);
                holder.buyButton.setText("未开标");
                // Remaining time is the time before opening minus the time passed since the card
                // was built. A card built with 60000 ms left and bound 15000 ms later counts down
                // 45000 ms, one tick per second.
                long countTime=card.getBtntime();
                long iniTime=card.getBtnSystemTime();
                long curTime=SystemClock.elapsedRealtime();
                countTime=countTime-(curTime-iniTime);
                // When the time has already passed no timer starts, and the button keeps the
                // not-yet-open text.
                if(countTime>0) {
                    //启动计时
                    CountDownTimer timer = new CountDownTimer(countTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks show the whole seconds left, formatted by TimeUtils.
                            holder.buyButton.setText(TimeUtils.formatDuration((int) (millisUntilFinished / 1000)));
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends the card becomes OPENED and is rebound,
                            // which shows the buy button style.
                            if (cards.get(position) != null) {
                                cards.get(position).setStatusid("OPENED");//已开标
                                notifyItemChanged(position);
                            }
                        }
                    };
                    timer.start();
                    holder.countDownTimer = timer;
                    timers.add(timer);
                }
            }

            // One listener class serves both click and remote-key activation for the same
            // position.
            holder.cardView.setOnClickListener(new RbInverstListener(position));
            holder.cardView.setOnKeyListener(new RbInverstListener(position));

            // Repayment method codes map to fixed labels; an unknown code clears the label.
            if("BulletRepayment".equals(card.getRepayMethodId())) {//一次性还付息
                holder.infoView.setText("一次性还付息");
            }else if("MonthlyInterest".equals(card.getRepayMethodId())){//按月付息到期还本
                holder.infoView.setText("按月付息到期还本");
            }else if("EqualInstallment".equals(card.getRepayMethodId())){//按月等额本息
                holder.infoView.setText("按月等额本息");
            }else if("EqualPrincipal".equals(card.getRepayMethodId())){//按月等额本金
                holder.infoView.setText("按月等额本金");
            }else if("SeasonInterest".equals(card.getRepayMethodId())){//按季付息到期还本
                holder.infoView.setText("按季付息到期还本");
            }else if("HalfYearInterest".equals(card.getRepayMethodId())) {//每半年付息
                holder.infoView.setText("每半年付息");
            }else{
                holder.infoView.setText("");
            }
            // This tag is what the focus control and focusCurrentItem search for.
            holder.cardView.setTag("item"+position);
            holder.cardView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, boolean hasFocus) {
                    // On focus the card grows to 1.1 times over 100 ms; when that ends,
                    // curPosition records it and it is brought to the front 200 ms later so it
                    // draws over its neighbors.
                    if (hasFocus) {
                        v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
                        v.animate().setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            v.bringToFront();
                                        }catch (Exception e){
                                        }
                                    }
                                },200);
                                curPosition =position;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                    } else {
                        // The listener is cleared before shrinking so that the shrink animation's
                        // end does not reset curPosition or bring this card to the front.
                        v.animate().setListener(null).scaleX(1f).scaleY(1f).start();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 before onCreateView creates cards.
            return cards==null?0:cards.size();
        }

        /*
        * 容器
        * */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private  ReflectItemView cardView=null;
            private  BrowserPercentRelativeLayout leftLayout=null;
            Button buyButton;
            private TextView signTop1,signTop2,signTop3,signTop4;
            private TextView titleView,titleNumView,titleNum2View;
            private TextView rateView,rebateView,dateView,rateTipView,ratePercentView;
            private TextView startView,repayView;
            private TextView infoView,unitView;
            private ProgressBar progressBar;
            /**
             * The countdown running on this holder's button, kept so a rebind can cancel it.
             */
            private CountDownTimer countDownTimer;
            public ItemViewHolder(View itemView){
                super(itemView);
                cardView=(ReflectItemView)itemView.findViewById(R.id.card_item);
                leftLayout=(BrowserPercentRelativeLayout) itemView.findViewById(R.id.rfinfo_left);
                buyButton=(Button)itemView.findViewById(R.id.btnbuy);
                signTop1=(TextView)itemView.findViewById(R.id.tv_top1);//左上角色块
                signTop2=(TextView)itemView.findViewById(R.id.tv_top2);
                signTop3=(TextView)itemView.findViewById(R.id.tv_top3);
                signTop4=(TextView)itemView.findViewById(R.id.tv_top4);
                titleView=(TextView)itemView.findViewById(R.id.card_item_title);
                titleNumView=(TextView)itemView.findViewById(R.id.card_item_title_num);
                titleNum2View=(TextView)itemView.findViewById(R.id.card_item_title_num2);
                rateView=(TextView)itemView.findViewById(R.id.tv_rate);
                rebateView=(TextView)itemView.findViewById(R.id.tv_rate2);
                dateView=(TextView)itemView.findViewById(R.id.tv_date);
                rateTipView=(TextView)itemView.findViewById(R.id.tv_rate_tip);
                ratePercentView=(TextView)itemView.findViewById(R.id.tv_ratepercent);
                startView=(TextView)itemView.findViewById(R.id.tv_start);
                repayView=(TextView)itemView.findViewById(R.id.tv_repay);
                infoView=(TextView)itemView.findViewById(R.id.tv_info);
                unitView=(TextView)itemView.findViewById(R.id.tv_unit);
                progressBar=(ProgressBar)itemView.findViewById(R.id.progressbar);
            }
        }
    }

    /**
     * 适配器监听
     */
    public class RbInverstListener implements View.OnClickListener,View.OnKeyListener{
        /**
         * Captured at bind time, so it names the card bound when the listener was set.
         */
        private int position =-1;
        public RbInverstListener(int position){
            this.position =position;
        }
        @Override
        public void onClick(View v) {
            handleActivate(v);
        }

        @Override
        public boolean onKey(View v,int keyCode, KeyEvent event) {
            boolean result=false;
            // Acts on key up of enter or center and consumes it; every other key returns false so
            // normal focus moves still happen.
            if ((v != null) && (event.getAction()== KeyEvent.ACTION_UP) && (keyCode==KeyEvent.KEYCODE_ENTER || keyCode==KeyEvent.KEYCODE_DPAD_CENTER)) {
                //确定按键
                handleActivate(v);
                result=true;
            }
            return result;
        }

        private void handleActivate(View v){
            if (v != null) {
                // Logged-out users get the login dialog; otherwise the card's loan id is passed to
                // the detail screen.
                if(!AppPrefs.isLoggedIn()){//未登陆
                    showLoginDialog(true);
                }else{
                    InverstCard card =cards.get(position);
                    Intent intent =new Intent(getContext(), InvestInfoActivity.class);
                    intent.putExtra(PreferenceKeys.keyLoanId,card.getLoad_id());//プロダクトID
                    startActivity(intent);
                }
            }
        }
    }
}
