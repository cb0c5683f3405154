/*
 * Shows a non-cancelable list of seven option labels; the user picks one to copy into a
 * caller-supplied TextView. Tapping a label resets all seven to the unselected colors, highlights
 * the tapped one and records its trimmed text in selectedText. Confirm writes that text into the
 * target view, while close discards it. initViews must run after setContentView in onCreate,
 * because it looks up the labels and builds optionViews, which every option case loops over.
 */
package com.solvilix.mclient.traderecord;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.R;

import java.util.ArrayList;
import java.util.List;

public class OptionPickDialog extends Dialog implements android.view.View.OnClickListener
{
  
  private TextView closeButton;
  private TextView confirmButton;
  /**
   * Set only by the three-argument constructor. Confirm with a non-empty selection writes into
   * this view, so that path needs this constructor.
   */
  private TextView targetView;
  private TextView optionItem1, optionItem2, optionItem3, optionItem4;
  private TextView optionItem5, optionItem6, optionItem7;
  /**
   * Holds the seven labels in order and is filled by initViews. Each option case walks it to clear
   * the previous highlight.
   */
  private List<TextView> optionViews;
  /**
   * Trimmed text of the last tapped label. It is null until a label is tapped and again after
   * close, and in that state confirm leaves the target unchanged.
   */
  private String selectedText = null;
  private Context context;
  
  public OptionPickDialog(Context context, int theme, TextView targetView)
  {
    super(context, theme);
    setCancelable(false);
    this.context = context;
    this.targetView = targetView;
  }
  
  public OptionPickDialog(Context context, int theme)
  {
    super(context, theme);
    setCancelable(false);
    this.context = context;
  }
  
  public OptionPickDialog(Context context)
  {
    super(context);
    setCancelable(false);
    this.context = context;
  }
  
  /**
   * Each lookup must find a TextView in the layout; a missing id gives null, and the immediate
   * setOnClickListener throws.
   */
  private void initViews()
  {
    closeButton = (TextView)findViewById(R.id.close_tv);
    closeButton.setOnClickListener(this);
    confirmButton = (TextView)findViewById(R.id.confirm_tv);
    confirmButton.setOnClickListener(this);
    optionItem1 = (TextView)findViewById(R.id.txt_option_item1);
    optionItem1.setOnClickListener(this);
    optionItem2 = (TextView)findViewById(R.id.txt_option_item2);
    optionItem2.setOnClickListener(this);
    optionItem3 = (TextView)findViewById(R.id.txt_option_item3);
    optionItem3.setOnClickListener(this);
    optionItem4 = (TextView)findViewById(R.id.txt_option_item4);
    optionItem4.setOnClickListener(this);
    optionItem5 = (TextView)findViewById(R.id.txt_option_item5);
    optionItem5.setOnClickListener(this);
    optionItem6 = (TextView)findViewById(R.id.txt_option_item6);
    optionItem6.setOnClickListener(this);
    optionItem7 = (TextView)findViewById(R.id.txt_option_item7);
    optionItem7.setOnClickListener(this);
    // The list only serves to reset every label's colors in one loop; its order matches the
    // labels.
    optionViews = new ArrayList<TextView>();
    optionViews.add(optionItem1);
    optionViews.add(optionItem2);
    optionViews.add(optionItem3);
    optionViews.add(optionItem4);
    optionViews.add(optionItem5);
    optionViews.add(optionItem6);
    optionViews.add(optionItem7);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.trade_record_order_tab_me_propertyinfor_lender_infor_popup);
    initViews();
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
      {
        case R.id.confirm_tv:
          // A label whose text trims to empty leaves selectedText empty, and confirm then
          // dismisses without touching the target.
          if (!TextUtils.isEmpty(selectedText))
          {
            targetView.setText(selectedText);
          }
          dismiss();
          break;
        case R.id.close_tv:
          // Clearing here means that a later confirm on this same dialog instance writes nothing
          // until a label is tapped again.
          if (!TextUtils.isEmpty(selectedText))
          {
            selectedText = null;
          }
          dismiss();
          break;
        // Example: with item 4 highlighted, tapping item 1 first repaints all seven labels, item 4
        // included, with bg_eaecf0 and TextColor_9a9da4. It then paints item 1 DarkSlateBlue with
        // white text and stores its trimmed text, leaving one label highlighted.
        case R.id.txt_option_item1:
          for (TextView optionItem : optionViews)
          {
            optionItem.setBackgroundColor(context.getResources().getColor(R.color.bg_eaecf0));
            optionItem.setTextColor(context.getResources().getColor(R.color.TextColor_9a9da4));
          }
          optionItem1.setBackgroundColor(context.getResources().getColor(R.color.DarkSlateBlue));
          optionItem1.setTextColor(Color.WHITE);
          selectedText = optionItem1.getText().toString().trim();
          break;
        // Same steps as item 1, applied to item 2.
        case R.id.txt_option_item2:
          for (TextView optionItem : optionViews)
          {
            optionItem.setBackgroundColor(context.getResources().getColor(R.color.bg_eaecf0));
            optionItem.setTextColor(context.getResources().getColor(R.color.TextColor_9a9da4));
          }
          optionItem2.setBackgroundColor(context.getResources().getColor(R.color.DarkSlateBlue));
          optionItem2.setTextColor(Color.WHITE);
          selectedText = optionItem2.getText().toString().trim();
          break;
        // Same steps as item 1, applied to item 3.
        case R.id.txt_option_item3:
          for (TextView optionItem : optionViews)
          {
            optionItem.setBackgroundColor(context.getResources().getColor(R.color.bg_eaecf0));
            optionItem.setTextColor(context.getResources().getColor(R.color.TextColor_9a9da4));
          }
          optionItem3.setBackgroundColor(context.getResources().getColor(R.color.DarkSlateBlue));
          optionItem3.setTextColor(Color.WHITE);
          selectedText = optionItem3.getText().toString().trim();
          break;
        // Same steps as item 1, applied to item 4.
        case R.id.txt_option_item4:
          for (TextView optionItem : optionViews)
          {
            optionItem.setBackgroundColor(context.getResources().getColor(R.color.bg_eaecf0));
            optionItem.setTextColor(context.getResources().getColor(R.color.TextColor_9a9da4));
          }
          optionItem4.setBackgroundColor(context.getResources().getColor(R.color.DarkSlateBlue));
          optionItem4.setTextColor(Color.WHITE);
          selectedText = optionItem4.getText().toString().trim();
          break;
        // Same steps as item 1, applied to item 5.
        case R.id.txt_option_item5:
          for (TextView optionItem : optionViews)
          {
            optionItem.setBackgroundColor(context.getResources().getColor(R.color.bg_eaecf0));
            optionItem.setTextColor(context.getResources().getColor(R.color.TextColor_9a9da4));
          }
          optionItem5.setBackgroundColor(context.getResources().getColor(R.color.DarkSlateBlue));
          optionItem5.setTextColor(Color.WHITE);
          selectedText = optionItem5.getText().toString().trim();
          break;
        // Same steps as item 1, applied to item 6.
        case R.id.txt_option_item6:
          for (TextView optionItem : optionViews)
          {
            optionItem.setBackgroundColor(context.getResources().getColor(R.color.bg_eaecf0));
            optionItem.setTextColor(context.getResources().getColor(R.color.TextColor_9a9da4));
          }
          optionItem6.setBackgroundColor(context.getResources().getColor(R.color.DarkSlateBlue));
          optionItem6.setTextColor(Color.WHITE);
          selectedText = optionItem6.getText().toString().trim();
          break;
        // Same steps as item 1, applied to item 7.
        case R.id.txt_option_item7:
          for (TextView optionItem : optionViews)
          {
            optionItem.setBackgroundColor(context.getResources().getColor(R.color.bg_eaecf0));
            optionItem.setTextColor(context.getResources().getColor(R.color.TextColor_9a9da4));
          }
          optionItem7.setBackgroundColor(context.getResources().getColor(R.color.DarkSlateBlue));
          optionItem7.setTextColor(Color.WHITE);
          selectedText = optionItem7.getText().toString().trim();
          break;
        // Only the nine views registered in initViews reach onClick, and each has its own case
        // above.
        default:
          break;
      }
  }
}
