/*
 * Shows a paged list of participation records in an XListView. onActivityCreated reads the VIP
 * rate and level from the "config" preferences before the first loadRecords, so every getView call
 * can format rates. Pull-to-refresh resets page to 1, load-more advances it, and both start a new
 * YiCunBaoPartInLoadTask with this fragment. PartInAdapter draws partInList, which must be set
 * before the adapter is attached.
 */
package com.solvilix.mclient.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.AccountPartInYiCunBao;
import com.solvilix.mclient.bean.PartInYCB;
import com.solvilix.mclient.bean.PartInYCBP;
import com.solvilix.mclient.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class YiCunBaoPartInFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener {
    /**
     * Same numbering as TenderHandler: 1 first page, 2 refreshed, 3 more rows, 4 no more data, 5
     * network error.
     */
    protected static final int MSG_MORE_LOADED = 3;
    protected static final int MSG_NETWORK_ERROR = 5;
    protected static final int MSG_NO_MORE_DATA = 4;

    TextView titleView;
    private AccountPartInYiCunBao.Data currentData;
    XListView listView;
    PartInAdapter backupAdapter;
    PartInAdapter adapter;

    RelativeLayout entryLayout;
    TextView emptyText;
    protected static final String TAG = "AccountTenderRecoveryFrament";
    /**
     * 第一页数据加载完毕
     */
    private static final int MSG_FIRST_PAGE_LOADED = 1;
    /**
     * 下拉刷新请求回调
     */
    private static final int MSG_REFRESHED = 2;
    /**
     * Starts at 1; onRefresh resets it and onLoadMore advances it before each load.
     */
    int page = 1;
    boolean hasMore = true;
    int totalCount;
    List<AccountPartInYiCunBao.Data> itemList;
    PartInYCBP response;
    ArrayList<PartInYCB> partInList;
    /**
     * Created at construction, so it is bound to the Looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new YiCunBaoPartInHandler(this);
    /**
     * 0 when "config" has no "vip" entry; only level 2 with a row whose isVIP is "1" takes the VIP
     * rate path.
     */
    private int vipLevel;
    /**
     * Overwritten in getView for each row, so it holds the flag of the last row drawn.
     */
    private String isVip = "";

    // 当前投资等级利率
    private String vipRate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.fragment_yicunbao_mypartin, null);
        titleView = (TextView) contentView.findViewById(R.id.titles);
        entryLayout = (RelativeLayout) contentView.findViewById(R.id.entry);
        listView = (XListView) contentView.findViewById(R.id.investments_history);
        emptyText = (TextView) contentView.findViewById(R.id.empty);
        listView.setXListViewListener(this);
        listView.setDividerHeight(0);
        // Load-more starts enabled before any data arrives.
        listView.setPullLoadEnable(true);
        entryLayout.setOnClickListener(new YiCunBaoPartInClickListener(this));
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, before loadRecords, so the first rows drawn already have the rate and level.
        SharedPreferences sp = getActivity().getSharedPreferences("config",
                Context.MODE_PRIVATE);
        vipRate = sp.getString("vip_lilv", "");
        vipLevel = sp.getInt("vip", 0);
        loadRecords();
    }

    /**
     * 加载参与记录列表数据
     */
    final void loadRecords() {
        YiCunBaoPartInLoadTask task = new YiCunBaoPartInLoadTask(this);
        // Only the relative path is passed; page is left on the fragment for the load to use.
        task.execute("wmps/canYuWmpsRecordList.action");
    }
    class PartInAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // partInList must be non-null whenever this adapter is attached to the list.
            return partInList.size();
        }

        @Override
        public Object getItem(int i) {

            return partInList.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PartInViewHolder holder;
            // New views are inflated and looked up once; recycled views reuse the holder kept in
            // their tag.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.list_item_yicunbao_investments, null);
                holder = new PartInViewHolder();
                holder.title = (TextView) view.findViewById(R.id.invest_title);
                holder.amount = (TextView) view.findViewById(R.id.amount);
                holder.rate = (TextView) view.findViewById(R.id.rate);
                holder.personCount = (TextView) view.findViewById(R.id.person_count);
                holder.interestDate = (TextView) view.findViewById(R.id.interest_date);
                holder.endDate = (TextView) view.findViewById(R.id.end_date);
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                view.setTag(holder);
            } else {
                holder = (PartInViewHolder) view.getTag();

            }
            PartInYCB yb = partInList.get(i);
            holder.title.setText(yb.getTitle());
            holder.amount.setText(yb.getStrAmounts());
            isVip = yb.getIsVIP();
            // VIP rows add vipRate unless getExperience() is "1". A rate already holding "%" shows
            // as is, e.g. "8%" with vipRate "1%" gives "8%+1%". A "6+2" rate gives "6%+2%+1%", and
            // a plain "7" gives "7%+1%". A value with both "%" and "+" takes the first branch.
            if ("1".equals(isVip) && vipLevel == 2) {// VIP

                // 如果利率单值
                if (yb.getStrInterestrate().contains("%")) {
                    if (yb.getExperience() != null && yb.getExperience().equals("1")) {
                        holder.rate.setText(yb.getStrInterestrate());
                    } else {
                        holder.rate.setText(yb.getStrInterestrate() + "+" + vipRate);
                    }
                    // 利率为区间
                } else if (yb.getStrInterestrate().contains("+")) {
                    String[] temps = yb.getStrInterestrate().split("\\+");
                    if (yb.getExperience() != null && yb.getExperience().equals("1")) {
                        holder.rate.setText(temps[0] + "%" + "+" + temps[1] + "%");
                    } else {
                        holder.rate.setText(temps[0] + "%" + "+" + temps[1] + "%" + "+" + vipRate);
                    }
                } else {
                    if (yb.getExperience() != null && yb.getExperience().equals("1")) {
                        holder.rate.setText(yb.getStrInterestrate() + "%");
                    } else {
                        holder.rate.setText(yb.getStrInterestrate() + "%" + "+" + vipRate);
                    }
                }
                holder.icon.setVisibility(View.VISIBLE);
            } else {// 普通用户
                holder.icon.setVisibility(View.GONE);
                if (yb.getStrInterestrate().contains("%")) {
                    holder.rate.setText(yb.getStrInterestrate());
                } else if (yb.getStrInterestrate().contains("+")) {
                    // Splitting "6+2" on the literal plus gives ["6", "2"], shown as "6%+2%".
                    String[] temps = yb.getStrInterestrate().split("\\+");
                    holder.rate.setText(temps[0] + "%" + "+" + temps[1] + "%");
                } else {
                    holder.rate.setText(yb.getStrInterestrate() + "%");
                }
            }
            holder.personCount.setText(yb.getNum() + " 人");
            // Only the text before the first space is shown, so a date followed by a time keeps
            // just the date.
            holder.interestDate.setText(yb.getStrInterdate().split(" ")[0]);
            holder.endDate.setText(yb.getStrEnddate().split(" ")[0]);
            return view;
        }
    }

    class PartInViewHolder {

        TextView title;
        TextView amount;
        TextView rate;
        TextView personCount;
        TextView interestDate;
        TextView endDate;
        ImageView icon;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Back to the first page, which the load task replaces rather than appends.
        page = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the load starts, so the task asks for the next page.
        page ++ ;
        loadRecords();
    }

    /**
     * Ends both the refresh and the load-more indicators at once.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

}
