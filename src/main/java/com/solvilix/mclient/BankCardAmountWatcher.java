/*
 * Checks the withdrawal amount as the user types and shows the fee and the amount received.
 * onTextChanged collapses a leading zero not followed by a dot to "0". afterTextChanged then
 * rejects amounts above canDrawMoney, trims a third decimal digit, and from 3 upward asks
 * calculateFee for the fee. Both methods call setText on the same field, which fires the watcher
 * again with the new text.
 */
package com.solvilix.mclient;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import java.math.BigDecimal;

class BankCardAmountWatcher implements TextWatcher {
	
	 final AccountWithdrawSetHandler handler;
	
	 BankCardAmountWatcher(AccountWithdrawSetHandler withdrawSetHandler) {
          this.handler=withdrawSetHandler;
         }
	
	@Override
	public void afterTextChanged(Editable s) {

		// An empty canDrawMoney is replaced by "0.00", written back to the activity, so the
		// comparison below can parse it.
		if(handler.activity.canDrawMoney.equals("")){
			handler.activity.canDrawMoney="0.00";
		}
		if(!TextUtils.isEmpty(s)){
		//若只输入了点
		if(s.toString().equals(".")){
			// A lone dot would fail Double.parseDouble, so it is left until more is typed.
			return;
		}

		
		if(Double.parseDouble(s.toString())<=Double.parseDouble(handler.activity.canDrawMoney)){
			
			// Example: "12.345" has three digits after the dot, so the last character is dropped,
			// giving "12.34". The cursor is clamped to the shorter text.
			if(s.toString().contains(".")&&s.toString().substring(s.toString().indexOf(".")+1).length()>2){
				

				Editable edt = handler.activity.amountEdit.getText();
				int length = edt.length();
				int selEndIndex =Selection.getSelectionEnd(edt);
				
				String newStr = edt.toString().substring(0, length-1);
				handler.activity.amountEdit.setText(newStr);


				//新输入框中的内容
				edt = handler.activity.amountEdit.getText();
				int newLen = edt.length();
				if(selEndIndex>newLen){
					selEndIndex = edt.length();
				}
				// 设置新光标所在的位置
				Selection.setSelection(edt, selEndIndex);

			}
			

			// Below 3 both fields are cleared. Example: amount 100 with fee 2 shows 98 received;
			// 100.5 shows 98.5.
			if(Double.parseDouble(s.toString())>= 3){ //当输入金额不小于3元时，开始手续费计算
			
				String str = handler.activity.amountEdit.getText().toString();
				BigDecimal amount = new BigDecimal(handler.activity.amountEdit.getText().toString());
		
				//返回计算手续费方法，获取手续费
				int fee = handler.activity.calculateFee(Double.valueOf(Double.parseDouble(str)),handler.activity.bankName );
				
				BigDecimal fee2=new BigDecimal(fee+"");

				handler.activity.feeText.setText(fee+"");
				handler.activity.receiveText.setText(amount.subtract(fee2)+"");   //减
				
			}else{
				handler.activity.feeText.setText("");
				handler.activity.receiveText.setText("");
			}
		}else{

			// Too large an amount is replaced by the full available sum. For example, typing 500
			// with 300.00 available sets the field to 300.00.
			Toast.makeText(handler.activity.getApplicationContext(), "提现金额不能大于本卡可提金额！", Toast.LENGTH_SHORT).show();
			handler.activity.amountEdit.setText(handler.activity.canDrawMoney+"");
		}
		}else{
			handler.activity.feeText.setText("");
			handler.activity.receiveText.setText("");
		}
		
		
	}
	
	
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s) && s.toString().startsWith("0")) {

			char[] charArray = s.toString().toCharArray();
			// Example: "05" becomes "0" with the cursor after it, while "0." and "0.5" stay.
			if (charArray.length > 1
					&& !String.valueOf(s.toString().charAt(1)).equals(".")) {
				handler.activity.amountEdit.setText("0");
				handler.activity.amountEdit.setSelection(1);
			}
		}

	}
}
