/*
 * Watches the withdrawal amount field and checks whole-number entries against the account balance.
 * onTextChanged warns when the amount exceeds the balance, and clears the field when the balance
 * is below 3. afterTextChanged fills the received and fee labels from activity.calculateFee for
 * whole amounts above 2 and below the balance. It resets or clears for empty, leading-zero or
 * small input.
 */
package com.solvilix.mclient;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.solvilix.mclient.utils.ToastUtils;

class WithdrawAmountWatcher implements TextWatcher {
	final AccountWithdrawPageHandler owner;

	WithdrawAmountWatcher(AccountWithdrawPageHandler owner) {
		this.owner = owner;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * s:变化后的所有字符 start:开始调用时的起始位置 before:被改变的字符数 count:新增字符数
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String str = s.toString();
		// Only whole-number text is compared with the balance; text with a decimal point goes to
		// the check below.
		if (!TextUtils.isEmpty(s) && str.contains(".") == false) {
			Double e = Double.parseDouble(s.toString());
			Double d = Double.parseDouble(owner.activity.accountInfo.getBalance());
			if (e > d) {

				Editable eb = owner.activity.amountInput.getText();// 得到文本对象
				final int index = Selection.getSelectionEnd(eb);// 得到光标的位置

				String result = eb.toString();
				String chargeBalance = owner.activity.accountInfo.getBalance();
				int indexPoint = chargeBalance.indexOf(".");
				int len = chargeBalance.substring(0, indexPoint).length();
				// Takes the integer part before the point; for example, a balance of "2.50" gives
				// a sum of 2 and the under-3 branch.
				int sum = Integer.parseInt(chargeBalance.substring(0, indexPoint));
				String tempString = result.substring(0, len);

				if (sum == 0) {
					ToastUtils.show(owner.activity, "您当前没有可提现的金额！");
					owner.activity.amountInput.setText("");
					return;
				} else if (sum < 3) {
					ToastUtils.show(owner.activity, "您的提现金额不满足最低提现金额为3元的要求！");
					owner.activity.amountInput.setText("");
					return;
				} else {
					// A balance of 3 or more leaves the text in place and only shows the warning.
					owner.activity.runOnUiThread(new WithdrawMaxBalanceErrorTask(this));
				}

				Editable editable = owner.activity.amountInput.getText();
				// 当删除的内容大于原先的长度时，默认把光标移到最后面
				Selection.setSelection(editable, index > editable.length() ? editable.length() : index);

			}
			;
		}

		// Applies when more than two digits follow the point, as in "12.345".
		if (!TextUtils.isEmpty(s) && str.contains(".") == true && str.substring(str.indexOf(".") + 1).length() > 2) {
			Editable eb = owner.activity.amountInput.getText();// 得到文本对象
			int length = eb.length();// 有效字符长度
			final int index = Selection.getSelectionEnd(eb);// 得到光标的位置

			String result = eb.toString();
			String tempString = result.substring(0, length - 1);

			Editable editable = owner.activity.amountInput.getText();
			// 当删除的内容大于原先的长度时，默认把光标移到最后面
			Selection.setSelection(editable, index > editable.length() ? editable.length() : index);

		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Fees are computed only for whole amounts strictly between 2 and the balance. For
		// example, input 100 with calculateFee returning 98 shows ￥98.00 and a fee of ￥2.00.
		if (!TextUtils.isEmpty(s) && s.toString().contains(".") == false
				&& Double.parseDouble(s.toString()) < Double.parseDouble(owner.activity.accountInfo.getBalance())
				&& Double.parseDouble(s.toString()) > 2) {

			int inputMoney = Integer.parseInt(s.toString());
			int balance = owner.activity.calculateFee(inputMoney, owner.activity.bankValue);

			owner.activity.amountHintText.setText("￥" + balance + ".00");
			owner.activity.feeText.setText("￥" + (inputMoney - balance) + ".00");
		}
		String text = s.toString().trim(); // 获取文本框中用户填写的金额信息
		// A leading zero, as in "05" or "0.5", clears the field with the minimum-amount toast.
		if (text.startsWith("0", 0)) {
			ToastUtils.show(owner.activity, "提现的最低金额是3元");
			owner.activity.amountInput.setText("");
		} else if (!TextUtils.isEmpty(s) && Double.parseDouble(s.toString()) <= 2) {
			owner.activity.amountHintText.setText("￥2.00");
			owner.activity.feeText.setText("￥0.00");

		}
		// Emptying the field restores the same default labels.
		if (TextUtils.isEmpty(s)) {
			owner.activity.amountHintText.setText("￥2.00");
			owner.activity.feeText.setText("￥0.00");
		}
	}
}
