/*
 * Shows a non-cancelable message dialog whose confirm button opens an activity chosen by the exact
 * text of the message. The message comes from the three-argument constructor and is shown in
 * message_tv. Close dismisses without navigating; confirm navigates and then dismisses.
 */
package com.solvilix.mclient.traderecord;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.RechargeNotSetInfoActivity;
import com.solvilix.mclient.SetPayPasswordActivity;
import com.solvilix.mclient.SetPayPasswordNOPhoneActivity;
import com.solvilix.mclient.activity.HomeActivity;

public class MessageDialog extends Dialog implements android.view.View.OnClickListener
{
  
  private TextView closeButton;
  private TextView confirmButton;
  private TextView messageView;
  /**
   * Null unless given to the three-argument constructor. When it is empty, message_tv keeps
   * whatever text the layout gives it.
   */
  private String message;
  private Context context;
  
  public MessageDialog(Context context, int theme, String msg)
  {
    super(context, theme);
    setCancelable(false);
    this.context = context;
    this.message = msg;
  }
  
  public MessageDialog(Context context, int theme)
  {
    super(context, theme);
    setCancelable(false);
    this.context = context;
  }
  
  public MessageDialog(Context context)
  {
    super(context);
    setCancelable(false);
    this.context = context;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.trade_record_user_propertyinfor);
    initViews();
  }
  
  private void initViews()
  {
    messageView = (TextView)findViewById(R.id.message_tv);
    closeButton = (TextView)findViewById(R.id.close_tv);
    closeButton.setOnClickListener(this);
    confirmButton = (TextView)findViewById(R.id.confirm_tv);
    confirmButton.setOnClickListener(this);
    if (!TextUtils.isEmpty(message))
    {
      messageView.setText(message);
    }
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
      {
        case R.id.confirm_tv:
          // Routing uses exact string equality. The first literal opens SetPayPasswordActivity and
          // the second opens HomeActivity. Any difference in wording, punctuation or the second
          // literal's newline sends the message to RechargeNotSetInfoActivity instead.
          if (!TextUtils.isEmpty(message))
          {
            if ("您还未设置支付密码,是否前去设置?".equals(message))
            {
              Intent intent = new Intent(context, SetPayPasswordActivity.class);
              context.startActivity(intent);
            }
            else if ("您填写的信息与网站不相符!\n请联系客服!".equals(message))
            {
              Intent intent = new Intent(context, HomeActivity.class);
              context.startActivity(intent);
            }
            else
            {
              Intent intent = new Intent(context, RechargeNotSetInfoActivity.class);
              context.startActivity(intent);
            }
          }
          else
          {
            // A null or empty message, which the two shorter constructors leave in place, leads to
            // SetPayPasswordNOPhoneActivity.
            Intent intent = new Intent(context, SetPayPasswordNOPhoneActivity.class);
            context.startActivity(intent);
          }
          // Dismissal happens after startActivity in every confirm branch.
          dismiss();
          break;
        case R.id.close_tv:
          dismiss();
          break;
        default:
          break;
      }
  }
}
