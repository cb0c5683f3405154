/*
 * A non-cancelable notice dialog whose two text lines are chosen by a type string given to the
 * three-argument constructor, shown with a close button.
 */
package com.solvilix.mclient.traderecord;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.R;

/**
 * 提示框
 *
 */
public class TipDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private TextView titleText;
	private TextView contentText;
	private TextView closeButton;
	
	private  String type;/*充值 提现*/
	
	public TipDialog(Context context) {
        super(context);
        // With cancelable off, neither the back key nor a touch outside dismisses the dialog; the
        // close button calls dismiss.
        setCancelable(false);// ******点击空白处,不会消失******
        this.context = context;
    }
	

	public TipDialog(Context context, int theme) {
        super(context, theme);

        setCancelable(false);// ******点击空白处,不会消失******
        this.context = context;
    }
	
	public TipDialog(Context context, int theme,String type) {
        super(context, theme);

        setCancelable(false);// ******点击空白处,不会消失******
        this.context = context;
        this.type = type;
    }
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_tips_newdialog);
		initViews();
	}
	
	/**
	 * Runs from onCreate after setContentView, so these ids resolve inside account_tips_newdialog.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_title);
		contentText = (TextView) findViewById(R.id.tv_content);
		closeButton = (TextView) findViewById(R.id.account_tips_close);
		closeButton.setOnClickListener(this);
		
		// Only the exact values recharge, withdraw and withnocard replace the text; a null, empty
		// or other type keeps whatever the layout defines.
		if (!TextUtils.isEmpty(type)) {
			if("recharge".equals(type)){
				titleText.setText("您当前的帐户信息还不完整,请前往");
				contentText.setText("网站填写完整信息!");
			}
			
			if("withdraw".equals(type)){
				titleText.setText("您的帐户信息还未认证,请前往网站");
				contentText.setText("认证界面进行认证!");
			}
			
			if("withnocard".equals(type)){
				titleText.setText("您的帐户还没绑定银行卡,请前往");
				contentText.setText("网站进行绑定!");
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The close button is the one view registered with this listener, and clicking it
		// dismisses the dialog.
		switch (view.getId()) {
		case R.id.account_tips_close:
			dismiss();
			break;

		default:
			break;
		}
	}
}
