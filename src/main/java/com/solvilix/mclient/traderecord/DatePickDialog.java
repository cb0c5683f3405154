/*
 * Shows a non-cancelable date picker whose confirm button writes the chosen date into a
 * caller-supplied TextView in the form year 年 month 月 day 日. initViews seeds the picker by parsing
 * that view's current text, and confirm formats the picker back into the same shape. Reopening on
 * the same view therefore starts from the last confirmed date.
 */
package com.solvilix.mclient.traderecord;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class DatePickDialog extends Dialog implements android.view.View.OnClickListener
{
  
  private DatePicker datePicker;
  private TextView closeButton;
  private TextView confirmButton;
  /**
   * Only the three-argument constructor sets this field, and both initViews and confirm
   * dereference it, so the dialog must be built with a view.
   */
  private TextView targetView;
  private String selectedDate = null;
  private Context context;
  
  public DatePickDialog(Context context, int theme, TextView targetView)
  {
    super(context, theme);
    setCancelable(false);
    this.context = context;
    this.targetView = targetView;
  }
  
  public DatePickDialog(Context context, int theme)
  {
    super(context, theme);
    setCancelable(false);
    this.context = context;
  }
  
  public DatePickDialog(Context context)
  {
    super(context);
    setCancelable(false);
    this.context = context;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.trade_record_sms_date_reprint_select_last_day);
    initViews();
  }
  
  private void initViews()
  {
    closeButton = (TextView)findViewById(R.id.close_tv);
    closeButton.setOnClickListener(this);
    confirmButton = (TextView)findViewById(R.id.confirm_tv);
    confirmButton.setOnClickListener(this);
    datePicker = (DatePicker)findViewById(R.id.date_picker);
    // FOCUS_BLOCK_DESCENDANTS keeps the picker's inner fields from taking focus, so the date is
    // changed by scrolling rather than by typing.
    datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    // preset the picker from a date already shown as "yyyy年M月d日"
    String curDateInfo = targetView.getText().toString().trim();
    // Text without 年, such as an empty field, leaves the picker at its default date. Text with 年
    // must also hold 月 and 日 with digits between them, or substring or parseInt throws.
    if (!TextUtils.isEmpty(curDateInfo) && curDateInfo.contains("年"))
    {
      String year = curDateInfo.substring(0, curDateInfo.indexOf("年"));
      String month = curDateInfo.substring(curDateInfo.indexOf("年") + 1, curDateInfo.indexOf("月"));
      String day = curDateInfo.substring(curDateInfo.indexOf("月") + 1, curDateInfo.indexOf("日"));
      // Converts to DatePicker's zero-based month: text month 5 becomes 4. No change listener is
      // attached.
      datePicker.init(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), null);
    }
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
      {
        case R.id.confirm_tv:
          // Adds 1 back to the zero-based month and pads nothing, so picker month 0 with day 3
          // gives 1月3日 after the year.
          selectedDate = new StringBuilder().append(datePicker.getYear()).append("年")
              .append(datePicker.getMonth() + 1).append("月").append(datePicker.getDayOfMonth()).append("日").toString();
          targetView.setTextColor(Color.BLACK);
          targetView.setText(selectedDate);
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
