/*
 * Displays four values labelled period, interest, principal and total in clickable row layouts.
 * onCreateView inflates the layout, keeps the value TextViews in package-visible fields and
 * registers this fragment as the click listener of all four rows. onActivityCreated then starts
 * AccountYetDebtLoadThread with this fragment. That thread and AccountYetDebtHandler, created
 * along with the fragment, can reach the package-visible TextViews and int fields.
 */
package com.solvilix.mclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.R;

public class AccountYetDebtFrament extends Fragment implements View.OnClickListener {

	protected static final String TAG = "AccountYetDebtFrament";
	private RelativeLayout layoutPeriod;
	private RelativeLayout layoutInterest;
	private RelativeLayout layoutPrincipal;
	private RelativeLayout layoutTotal;

	TextView periodValue;
	TextView interestValue;
	TextView principalValue;
	TextView totalValue;

	/**
	 * These counts are package-visible so same-package helpers that hold this fragment can set
	 * them.
	 */
	int periodCount;
	int interestAmount;
	int principalAmount;
	int totalAmount;

	Handler handler = new AccountYetDebtHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_my_account_yet_debt, container, false);
		layoutPeriod = (RelativeLayout) contentView.findViewById(R.id.account_yet_debt_layout_period);
		layoutInterest = (RelativeLayout) contentView
				.findViewById(R.id.account_yet_debt_layout_interest);
		layoutPrincipal = (RelativeLayout) contentView
				.findViewById(R.id.account_yet_debt_layout_principal);
		layoutTotal = (RelativeLayout) contentView
				.findViewById(R.id.account_yet_debt_layout_total);
		periodValue = (TextView) contentView.findViewById(R.id.account_yet_debt_period);
		interestValue = (TextView) contentView.findViewById(R.id.account_yet_debt_interest);
		principalValue = (TextView) contentView.findViewById(R.id.account_yet_debt_principal);
		totalValue = (TextView) contentView.findViewById(R.id.account_yet_debt_total);
		layoutPeriod.setOnClickListener(this);
		layoutInterest.setOnClickListener(this);
		layoutPrincipal.setOnClickListener(this);
		layoutTotal.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The load starts only after onCreateView has run, so the value TextViews exist when
		// results are shown.
		new AccountYetDebtLoadThread(this).start();
	}

	/**
	 * Uses the host activity as context, so it is only meaningful while the fragment is attached.
	 */
	private void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// All four row ids share one branch.
		switch (v.getId()) {
		case R.id.account_yet_debt_layout_period:
		case R.id.account_yet_debt_layout_interest:
		case R.id.account_yet_debt_layout_principal:
		case R.id.account_yet_debt_layout_total:
			break;
		}
	}
}
