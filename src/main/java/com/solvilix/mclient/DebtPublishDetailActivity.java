/*
 * Shows the detail of one tender that can be put up for debt transfer, with a detail tab and a
 * repayment-plan tab. onCreate injects the annotated views through xUtils and wires the listeners
 * in initViews. loadData then reads the tenderid, cid, strDhbj and detail extras, and starts a
 * LoanDetailLoader on this activity when the tender id is not empty. The handler field is a
 * DebtPublishDetailHandler built on this activity, and the plan tab sends it MSG_DETAIL. The
 * transfer button forwards the extras to DebtPublishFinalActivity, and RepaymentPlanAdapter turns
 * repaymentPlans into rows.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvilix.mclient.bean.DetailPersonalInfo;
import com.solvilix.mclient.bean.RepaymentPlan;
import com.solvilix.mclient.bean.TenderDetailInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

@SuppressLint("HandlerLeak")
public class DebtPublishDetailActivity extends Activity implements View.OnClickListener {
	String detailJson;
	String tenderIdValue;
	/**
	 * Package-visible and passed as the title extra on transfer; it stays empty unless it is set
	 * from outside this class.
	 */
	String title = "";
	/**
	 * Field names and injected ids do not always match, e.g. phasesText is bound to R.id.rateText;
	 * the annotation decides which view a field holds, not the name.
	 */
	@ViewInject(R.id.rateText)
	TextView phasesText;
	@ViewInject(R.id.termText)
	TextView useTypeText;
	/**
	 * Message codes for the handler; of these, this class sends only MSG_DETAIL, from the plan
	 * tab.
	 */
	private static final int MSG_DETAIL = 100;
	private static final int MSG_REPAYMENT = 101;
	private static final int MSG_ERROR = 102;
	TenderDetailInfo tenderDetail;
	@ViewInject(R.id.infoLayout)
	private LinearLayout infoLayout;
	@ViewInject(R.id.avatarImageView)
	ImageView avatarImage;
	@ViewInject(R.id.avatarBadge)
	private ImageView avatarBadge;
	@ViewInject(R.id.transferButton)
	private TextView transferButton;
	@ViewInject(R.id.statusIconA)
	private ImageView statusIconA;
	@ViewInject(R.id.statusIconB)
	private ImageView statusIconB;
	@ViewInject(R.id.statusIconC)
	private ImageView statusIconC;
	@ViewInject(R.id.statusIconD)
	private ImageView statusIconD;
	@ViewInject(R.id.statusIconE)
	private ImageView statusIconE;
	@ViewInject(R.id.debtLabelText1)
	TextView debtLabelOne;
	@ViewInject(R.id.debtLabelText2)
	TextView debtLabelTwo;
	@ViewInject(R.id.debtLabelText3)
	TextView debtLabelThree;
	@ViewInject(R.id.debtLabelText4)
	TextView debtLabelFour;
	@ViewInject(R.id.debtLabelText5)
	TextView debtLabelFive;
	/**
	 * The label ids skip debtLabelText6, so from here each label field is bound to the id one
	 * above its name.
	 */
	@ViewInject(R.id.debtLabelText7)
	TextView debtLabelSix;
	@ViewInject(R.id.debtLabelText8)
	TextView debtLabelSeven;
	@ViewInject(R.id.debtLabelText9)
	TextView debtLabelEight;
	@ViewInject(R.id.debtLabelText10)
	TextView debtLabelNine;
	@ViewInject(R.id.debtLabelText11)
	TextView debtLabelTen;
	@ViewInject(R.id.debtLabelText12)
	TextView debtLabelEleven;
	@ViewInject(R.id.debtLabelText13)
	TextView debtLabelTwelve;
	@ViewInject(R.id.titleText)
	TextView titleText;
	@ViewInject(R.id.debtValueText1)
	TextView debtValueOne;
	@ViewInject(R.id.debtValueText2)
	TextView debtValueTwo;
	@ViewInject(R.id.debtValueText3)
	TextView debtValueThree;
	
	/**
	 * The value ids skip debtValueText4, so from here each value field is bound to the id one
	 * above its name.
	 */
	@ViewInject(R.id.debtValueText5)
	TextView debtValueFour;
	@ViewInject(R.id.debtValueText6)
	TextView debtValueFive;
	@ViewInject(R.id.debtValueText7)
	TextView debtValueSix;
	@ViewInject(R.id.debtValueText8)
	TextView debtValueSeven;
	@ViewInject(R.id.debtValueText9)
	TextView debtValueEight;
	@ViewInject(R.id.debtValueText10)
	TextView debtValueNine;
	@ViewInject(R.id.debtValueText11)
	TextView debtValueTen;
	@ViewInject(R.id.debtValueText12)
	TextView debtValueEleven;
	@ViewInject(R.id.debtValueText13)
	TextView debtValueTwelve;

	@ViewInject(R.id.noteText)
	TextView noteText;
	private TextView tabDetailButton;
	private TextView tabPlanButton;

	private String cid;
	private String strDhbj;
	@ViewInject(R.id.rootLayout)
	RelativeLayout rootLayout;
	private LinearLayout detailLayout;
	private LinearLayout planLayout;
	/**
	 * Read from the detail extra; the value "detail" hides the transfer button.
	 */
	private String detailType;
	@ViewInject(R.id.backLayout)
	private LinearLayout backLayout;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	@ViewInject(R.id.bottomText)
	TextView bottomText;
	@ViewInject(R.id.bottomIcon)
	ImageView bottomIcon;

	@ViewInject(R.id.infoText1)
	TextView useTypeTagText;

	@ViewInject(R.id.infoText2)
	TextView detailsTitleText;

	@ViewInject(R.id.infoText3)
	TextView borrowerText;

	@ViewInject(R.id.infoText4)
	TextView cityText;

	@ViewInject(R.id.infoText5)
	TextView repayTypeText;

	@ViewInject(R.id.infoText7)
	TextView amountText;

	@ViewInject(R.id.infoText8)
	TextView interestRateText;

	@ViewInject(R.id.infoText9)
	TextView levelText;
	
	private DetailPersonalInfo personalInfo;

	/**
	 * Built with this activity so that loader threads started from here can post results to it.
	 */
	Handler handler = new DebtPublishDetailHandler(this);
	ListView planList;
	/**
	 * The adapter and repaymentPlans are not assigned in this class; the adapter reads
	 * repaymentPlans on every call, so the list must be filled before the adapter is attached to
	 * planList.
	 */
	RepaymentPlanAdapter planAdapter;
	List<RepaymentPlan> repaymentPlans;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.ac_debt_publish_detail);

		// Injection must run after setContentView so the annotated ids resolve, and before
		// initViews, which uses the injected scrollView, transferButton and backLayout.
		ViewUtils.inject(this);
		
		initViews();
		loadData();
	}

	/**
	 * Looks up the views that have no annotation by id; every clickable view shares this
	 * activity's onClick.
	 */
	private void initViews() {
		scrollView.smoothScrollTo(0, 20);
		tabDetailButton = (TextView) findViewById(R.id.detailTabText);
		tabDetailButton.setOnClickListener(this);
		tabPlanButton = (TextView) findViewById(R.id.planTabText);
		tabPlanButton.setOnClickListener(this);
		transferButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		detailLayout = (LinearLayout) findViewById(R.id.detailLayout);
		planLayout = (LinearLayout) findViewById(R.id.planLayout);

	}

	/**
	 * Reads the launch extras. The detail extra must be present because equals is called on it
	 * directly. A null or empty tenderid means no loader starts.
	 */
	private void loadData() {
		tenderIdValue = this.getIntent().getStringExtra("tenderid");
		cid = this.getIntent().getStringExtra("cid");
		strDhbj = getIntent().getStringExtra("strDhbj");
		detailType = getIntent().getStringExtra("detail");
		
		if (detailType.equals("detail")) {
			transferButton.setVisibility(View.GONE);
		} else {
			transferButton.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(tenderIdValue)) {
			new LoanDetailLoader(this).start();
		}
	}

	/**
	 * The plan tab hides the detail layout and sends MSG_DETAIL; the detail tab only swaps the
	 * visibility back and sends nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.planTabText:
			detailLayout.setVisibility(View.GONE);
			planLayout.setVisibility(View.VISIBLE);
			Message message = Message.obtain();
			message.what = MSG_DETAIL;
			handler.sendMessage(message);
			break;

		case R.id.transferButton:
			// Passes on the extras this screen received, plus title; DebtPublishFinalActivity
			// parses strDhbj as a number.
			Intent intent2 = new Intent(this, DebtPublishFinalActivity.class);
			intent2.putExtra("strDhbj", strDhbj);
			intent2.putExtra("tenderid", tenderIdValue);
			intent2.putExtra("cid", cid);
			intent2.putExtra("title", title);
			startActivity(intent2);

			break;

		case R.id.detailTabText:
			detailLayout.setVisibility(View.VISIBLE);
			planLayout.setVisibility(View.GONE);

			break;
		case R.id.backLayout:
			this.finish();
			break;
		}
	}


	/**
	 * Adapter over the outer repaymentPlans list; getItem returns the position itself rather than
	 * the plan.
	 */
	class RepaymentPlanAdapter extends BaseAdapter {



		@Override
		public int getCount() {
			return repaymentPlans.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A single field that getView sets again on every call; each row keeps its own holder in
		 * its view tag.
		 */
		ViewHolder holder;

		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			RepaymentPlan plan = repaymentPlans.get(position);

			// Inflates and tags a new row only when the list offers none to recycle; recycled rows
			// reuse the ViewHolder stored in their tag.
			if (contentView == null) {
				contentView = View.inflate(getApplicationContext(), R.layout.item_repayment_plan,null);

				holder = new ViewHolder();
				holder.numberText = (TextView) contentView.findViewById(R.id.numberText);
				holder.dateText = (TextView) contentView.findViewById(R.id.dateText);
				holder.amountText = (TextView) contentView.findViewById(R.id.amountText);

				contentView.setTag(holder);
			} else {
				holder = (ViewHolder)contentView.getTag();
			}
			// Appending "" turns the plan number and pay into strings before they are displayed.
			holder.numberText.setText(plan.getNo() + "");
			holder.dateText.setText(plan.getSpaydate());
			holder.amountText.setText(plan.getPay() + "");
			return contentView;
		}

		class ViewHolder {
			TextView numberText;
			TextView dateText;
			TextView amountText;
		}
	}




}
