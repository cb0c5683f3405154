/*
 * Shows the detail screen for one investment tender. onCreate inflates the layout without a title
 * bar, lets xUtils fill the @ViewInject fields, and wires click listeners in initViews. If the
 * intent carries a non-empty "tenderid", it then starts a LoadDetailThread given this activity. A
 * tap on the repayment-plan control can start a LoadAccountStatThread. Another tap swaps the two
 * summary panels and posts MSG_SHOW_PANEL to messageHandler, an InvestDetailHandler given this
 * activity. RepaymentPlanAdapter renders the repaymentPlans list, so that list must be set before
 * the adapter is used.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.bean.DetailPersonalInfo;
import com.solvilix.mclient.bean.RepaymentPlan;
import com.solvilix.mclient.bean.TenderDetailInfo;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 项目详情页面
 * 
 */
@SuppressLint("HandlerLeak")
public class InvestDetailActivity extends Activity implements OnClickListener {

	/**
	 * Built at field initialization with this activity; onClick posts MSG_SHOW_PANEL to it after
	 * swapping the panels.
	 */
	Handler messageHandler = new InvestDetailHandler(this);
	/**
	 * Read only by the repayment-plan click test, which compares them as text with "true" and "1",
	 * so null matches neither value.
	 */
	private String isExperienced, experienceValue;
	String tenderId;
	RepaymentPlanAdapter repaymentAdapter;
	private DetailPersonalInfo personalInfo;
	/**
	 * Package-private rather than private, so other classes in com.solvilix.mclient can reach them
	 * through the activity instance.
	 */
	TenderDetailInfo tenderDetail;
	String statusText;
	List<RepaymentPlan> repaymentPlans;
	/**
	 * Going by onClick, a tap on this view hides expandedPanel and shows collapsedPanel, while a
	 * tap on collapseButton shows expandedPanel again.
	 */
	private TextView expandButton;		// 展开
	private LinearLayout expandedPanel;	// 展开的投标详情
	private TextView collapseButton;	// 收起
	private LinearLayout collapsedPanel;// 收缩时的概览信息
	
	private static final int MSG_SHOW_PANEL = 100;		// 显示投标详情
	private static final int MSG_LOAD_DATA = 101;		// 加载数据
	private static final int MSG_UPDATE_PLAN = 102;		// 更新还款计划

	@ViewInject(R.id.crl_loading)
	RelativeLayout loadingLayout;													// 页面加载时显示的画面
	@ViewInject(R.id.masv)
	private ScrollView detailScrollView; 											// 页面滚动条
	@ViewInject(R.id.tv_repayment_plan)
	TextView repaymentButton;														// 还款计划按钮
	
	@ViewInject(R.id.ll_repayment_plan)
	private LinearLayout repaymentPanel;											// 还款计划面板
	@ViewInject(R.id.iv_statu)
	ImageView statusIconView;														// 投资状态图标
	@ViewInject(R.id.iv_lastimg)
	private ImageView arrowIconView;												// 展开后的向上箭头
	ListView repaymentListView;														// 还款计划列表
	@ViewInject(R.id.tv_contenttip)
	TextView tenderStatusView;														// 还款状态信息
	@ViewInject(R.id.tv_datetime)
	TextView dueDateView;															// 到期时间
	@ViewInject(R.id.iv_1)
	ImageView stepIconOne;															// 招标截图
	@ViewInject(R.id.iv_2)
	ImageView stepIconTwo;															// 审核截图
	@ViewInject(R.id.iv_4)
	ImageView stepIconThree;														// 计息截图
	@ViewInject(R.id.iv_5)
	ImageView stepIconFour;														    // 收款截图
	@ViewInject(R.id.iv_3)
	ImageView stepIconFive;														    // 还款截图
	@ViewInject(R.id.tv_totalmoney)
	TextView totalAmountView;														// 本息合计
	@ViewInject(R.id.tv_againinvest)
	TextView interestView;															// 利息
	@ViewInject(R.id.tv_perpaymoney)
	TextView remainingAmountView;													// 待收本息合计
	
	@ViewInject(R.id.tv_borrower_name)
	TextView borrowerNameView;														// 借款人姓名
	@ViewInject(R.id.tv_identiyid)
	TextView borrowerIdView;														// 借款人身份证号码
	@ViewInject(R.id.tv_risk_degree)
	TextView creditGradeView;														// 信用等级
	@ViewInject(R.id.tv_risk_amount)
	TextView creditLimitView;														// 信用额度
	@ViewInject(R.id.tv_invest_uage)
	TextView loanRateView;															// 借款利率
	@ViewInject(R.id.tv_apypage)
	TextView repaymentMethodView;													// 还款方式
	@ViewInject(R.id.tv_investt_datetime)
	TextView startDateView;															// 起息时间
	@ViewInject(R.id.tv_end_datetime)
	TextView endDateView;															// 终止时间
	@ViewInject(R.id.tv_payamount)
	TextView purchaseAmountView;													// 购买总额
	@ViewInject(R.id.tv_intestpage)
	TextView earnedInterestView;													// 已赚利息
	@ViewInject(R.id.tv_uageinvestpage)
	TextView expectedIncomeView;													// 预期收益
	@ViewInject(R.id.tv_residence_time)
	TextView remainingTermView;														// 剩余期限
	@ViewInject(R.id.tv_realthemoney)
	TextView noteView;																// 备注[截至上一个月月底已到账本息和]
	@ViewInject(R.id.tv_autermoney)
	TextView bonusView;																// 提前还款补偿金
	@ViewInject(R.id.tv_latemoney)
	TextView penaltyView;															// 逾期违约金
	@ViewInject(R.id.tv_serviceamount)
	TextView serviceFeeView;														// 服务费
	@ViewInject(R.id.tv_capitalamount)
	TextView principalView;															// 本金
	@ViewInject(R.id.tv_preytime)
	TextView lastPaymentView;														// 上期还款
	@ViewInject(R.id.tv_lastpaydatetime)
	TextView nextPaymentView;														// 下期还款
	@ViewInject(R.id.tv_lastoverduedatetime)
	TextView overdueView;															// 逾期
	@ViewInject(R.id.tv_assurancemode)
	TextView guaranteeView;															// 担保方式
	@ViewInject(R.id.tv_guaranteepage)
	TextView collateralView;														// 担保说明
	@ViewInject(R.id.aidi)
	TextView contractNoView;														// 编号
	@ViewInject(R.id.tv_contract_sign_time)
	TextView signDateView;															// 签约时间
	@ViewInject(R.id.tv_contractrisk)
	TextView riskLevelView;															// 风险等级
	@ViewInject(R.id.tv_merchantspage)
	TextView auditStatusView;														// 审核状态
	
	@ViewInject(R.id.ll_failreturn_back)
	private LinearLayout backButton;	 

	@ViewInject(R.id.tv_repayment_status)
	TextView paymentStatusView;
	@ViewInject(R.id.iv_bid_invest_icon)
	ImageView investStatusIcon;
	@ViewInject(R.id.tv_bid_amount)
	TextView bidAmountView;
	@ViewInject(R.id.tv_bid_start_date)
	TextView bidDateView;
	@ViewInject(R.id.tv_bid_interest)
	TextView bidRateView;
	@ViewInject(R.id.tv_bid_isytwoyuan)
	TextView bidTermView;
	@ViewInject(R.id.tv_bid_investlow)
	TextView bidTypeView;
	@ViewInject(R.id.tv_bid_investno)
	TextView bidNoView;
	@ViewInject(R.id.tv_bid_remark)
	TextView bidRemarkView;
	@ViewInject(R.id.tv_bid_borrow)
	TextView bidOwnerView;
	@ViewInject(R.id.tv_bid_ordinaryinvestor)
	TextView bidLimitView;
	@ViewInject(R.id.tv_bid_manage_fee)
	TextView bidFeeView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// requestWindowFeature must run before setContentView, or Android throws; inject must
		// follow setContentView so the annotated ids exist in the inflated layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loan_invest_detail);
		ViewUtils.inject(this);
		// initViews calls methods on injected views such as detailScrollView and repaymentButton,
		// so it has to come after ViewUtils.inject.
		initViews();
		loadTenderDetail();
	}

	@SuppressWarnings("deprecation")
	private void initViews() { //读取前一个页面传递过来的数据（结果未保存）
		// getExtras() returns null when the intent has no extras, so the empty catch absorbs the
		// resulting NullPointerException.
		try {
			getIntent().getExtras().getString("experience");
			getIntent().getExtras().getString("isExperienced");
		} catch (Exception e) {

		}

		// smoothScrollTo takes absolute coordinates, so this scrolls to 20 pixels from the top
		// rather than by 20.
		detailScrollView.smoothScrollTo(0, 20); //投资详情

		collapseButton = (TextView) findViewById(R.id.tv_img);
		collapseButton.setOnClickListener(this);
		expandButton = (TextView) findViewById(R.id.tv_imgbfinv);
		expandButton.setOnClickListener(this);
		repaymentButton.setOnClickListener(this);
		backButton.setOnClickListener(this);


		expandedPanel = (LinearLayout) findViewById(R.id.ll_btinvest_details);
		collapsedPanel = (LinearLayout) findViewById(R.id.ll_noclick);
	}

	private void loadTenderDetail() {
		// With a missing or empty extra no thread starts and the page keeps its layout defaults.
		tenderId = getIntent().getStringExtra("tenderid");
		if (!TextUtils.isEmpty(tenderId)) {
			LoadDetailThread loadThread = new LoadDetailThread(this); //利用多线程获取投资项目信息
			loadThread.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens AccoutThisMonthActivity only when the extra of that name holds that same string,
		// otherwise HomeActivity; both paths finish this activity so it leaves the back stack.
		case R.id.ll_return_back:
			if ("AccoutThisMonthActivity".equals(getIntent().getStringExtra("AccoutThisMonthActivity"))) {
				ActivityNavigator.openActivity(InvestDetailActivity.this,
						AccoutThisMonthActivity.class);
				finish();
			} else {
				ActivityNavigator.openActivity(InvestDetailActivity.this,
						HomeActivity.class);
				finish();
			}
			break;
		case R.id.tv_repayment_plan:
			// The button is made unclickable and the loading layout shown before any load starts,
			// so repeated taps cannot start a second thread; onClick does not undo either.
			repaymentButton.setClickable(false);
			loadingLayout.setVisibility(View.VISIBLE);
			// Loading is skipped only when isExperienced is "true" and experienceValue is "1":
			// with experienceValue "1", isNewbie needs isExperienced "true"; with any other
			// experienceValue the second test fails. E.g. both null gives isNewbie true, the inner
			// test false, so plans load. When skipped, the button stays disabled and the loading
			// layout stays visible.
			boolean isNewbie = TextUtils.equals(isExperienced, "true") || (!TextUtils.equals("1", experienceValue));
			if (!(isNewbie && TextUtils.equals("1", experienceValue))) {
				loadRepaymentPlans();
			}
			break;
		case R.id.ll_failreturn_back:
			finish();
			break;
		case R.id.tv_imgbfinv:
			expandedPanel.setVisibility(View.GONE);
			collapsedPanel.setVisibility(View.VISIBLE);

			Message msg = Message.obtain();
			msg.what = MSG_SHOW_PANEL;
			messageHandler.sendMessage(msg);
			break;
		case R.id.tv_img:
			expandedPanel.setVisibility(View.VISIBLE);
			collapsedPanel.setVisibility(View.GONE);
			break;

		}
	}

	/**
	 * Each call starts a fresh LoadAccountStatThread given this activity.
	 */
	final void loadRepaymentPlans() {
		LoadAccountStatThread loadThread = new LoadAccountStatThread(this);
		loadThread.start();
	}

	/**
	 * Reads the outer repaymentPlans field on every call, so a newly assigned list shows after
	 * notifyDataSetChanged; repaymentPlans must be non-null whenever the list view asks for its
	 * count.
	 */
	class RepaymentPlanAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return repaymentPlans.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the RepaymentPlan; callers needing the item use
			// repaymentPlans.get(position).
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Shared across getView calls and reassigned on each one, so it only holds the holder of
		 * the row bound last.
		 */
		ViewHolder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RepaymentPlan item = repaymentPlans.get(position);
			// A row is inflated only when no recycled view is offered; a recycled row carries its
			// ViewHolder as tag, which saves the three findViewById lookups.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.activity_repaymentplandetails_item, null);
				holder = new ViewHolder();
				holder.numberView = (TextView) convertView.findViewById(R.id.tv_nipb);
				holder.dateView = (TextView) convertView.findViewById(R.id.tv_nidyhk_datetime);
				holder.payAmountView = (TextView) convertView.findViewById(R.id.tv_nidyhk_paymoney);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// String.valueOf makes text of the number and amount; an int passed straight to
			// setText would be read as a string resource id.
			holder.numberView.setText(String.valueOf(item.getNo()));
			holder.dateView.setText(item.getSpaydate());
			holder.payAmountView.setText(String.valueOf(item.getPay()));
			return convertView;
		}

		class ViewHolder {
			TextView numberView;
			TextView dateView;
			TextView payAmountView;
		}

	}



}
