/*
 * Shows a non-cancelable dialog with fourteen tappable color labels and close and confirm buttons,
 * all from one layout. onCreate sets the layout, then initViews looks up each label and registers
 * the dialog as its click listener, so every tap reaches onClick and is routed by view id. The
 * labels form three independent groups: 1 to 4, 5 to 9 and 10 to 14. A tap paints the tapped label
 * as selected and repaints only the other members of its own group as unselected, so after a tap
 * exactly one label in that group is highlighted. Close and confirm both just dismiss the dialog.
 */
package com.solvilix.mclient.traderecord;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.R;

/**
 * The selection exists only in the labels' background and text colors; no field records which
 * option is chosen.
 */
public class ColorPickDialog extends Dialog implements android.view.View.OnClickListener
{
  
  /**
   * The close and confirm labels, assigned in initViews and null until onCreate has run.
   */
  private TextView closeButton;
  private TextView confirmButton;
  private TextView targetView;
  /**
   * Options 1 to 4 make up the first group; a tap on one of them resets only the other three.
   */
  private TextView colorOption1, colorOption2, colorOption3, colorOption4, colorOption5;
  /**
   * Options 5 to 9 make up the second group; option 10 opens the third.
   */
  private TextView colorOption6, colorOption7, colorOption8, colorOption9, colorOption10;
  /**
   * Options 11 to 14 complete the third group with option 10.
   */
  private TextView colorOption11, colorOption12, colorOption13, colorOption14;
  private Context context;
  
  /**
   * theme is a style resource handed to Dialog. setCancelable(false) stops the back key from
   * dismissing, so the dialog closes through the close or confirm label.
   */
  public ColorPickDialog(Context context, int theme, TextView targetView)
  {
    super(context, theme);
    setCancelable(false);
    this.context = context;
    this.targetView = targetView;
  }
  
  /**
   * Same non-cancelable setup as above, minus the third argument.
   */
  public ColorPickDialog(Context context, int theme)
  {
    super(context, theme);
    setCancelable(false);
    this.context = context;
  }
  
  /**
   * Uses the default dialog theme; otherwise the same non-cancelable setup.
   */
  public ColorPickDialog(Context context)
  {
    super(context);
    setCancelable(false);
    this.context = context;
  }
  
  /**
   * setContentView has to come first because findViewById searches the dialog's content. Calling
   * initViews earlier would return null for each id, and the listener registrations would throw.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Dialog calls onCreate only the first time an instance is shown, so the lookups and listeners
    // are set up once per dialog object.
    this.setContentView(R.layout.trade_record_order_tab_me_propertyinfor_color_choice);
    initViews();
  }
  
  /**
   * Each id must name a TextView in the layout. A missing id yields null and the next
   * setOnClickListener throws NullPointerException; a view of another type fails the cast.
   */
  private void initViews()
  {
    closeButton = (TextView)findViewById(R.id.close_tv);
    closeButton.setOnClickListener(this);
    confirmButton = (TextView)findViewById(R.id.confirm_tv);
    confirmButton.setOnClickListener(this);
    // All fourteen lookups finish before any option listener is attached, so no tap can reach
    // onClick while a label field is still null.
    colorOption1 = (TextView)findViewById(R.id.txt_color_choice1);
    colorOption2 = (TextView)findViewById(R.id.txt_color_choice2);
    colorOption3 = (TextView)findViewById(R.id.txt_color_choice3);
    colorOption4 = (TextView)findViewById(R.id.txt_color_choice4);
    colorOption5 = (TextView)findViewById(R.id.txt_color_choice5);
    colorOption6 = (TextView)findViewById(R.id.txt_color_choice6);
    colorOption7 = (TextView)findViewById(R.id.txt_color_choice7);
    colorOption8 = (TextView)findViewById(R.id.txt_color_choice8);
    colorOption9 = (TextView)findViewById(R.id.txt_color_choice9);
    colorOption10 = (TextView)findViewById(R.id.txt_color_choice10);
    colorOption11 = (TextView)findViewById(R.id.txt_color_choice11);
    colorOption12 = (TextView)findViewById(R.id.txt_color_choice12);
    colorOption13 = (TextView)findViewById(R.id.txt_color_choice13);
    colorOption14 = (TextView)findViewById(R.id.txt_color_choice14);
    // With the dialog registered on each label, every tap lands in onClick, where the view id
    // picks the case.
    colorOption1.setOnClickListener(this);
    colorOption2.setOnClickListener(this);
    colorOption3.setOnClickListener(this);
    colorOption4.setOnClickListener(this);
    colorOption5.setOnClickListener(this);
    colorOption6.setOnClickListener(this);
    colorOption7.setOnClickListener(this);
    colorOption8.setOnClickListener(this);
    colorOption9.setOnClickListener(this);
    colorOption10.setOnClickListener(this);
    colorOption11.setOnClickListener(this);
    colorOption12.setOnClickListener(this);
    colorOption13.setOnClickListener(this);
    colorOption14.setOnClickListener(this);
  }
  
  private int spareInt1 = 0, spareInt2 = 0, spareInt3 = 0;
  
  /**
   * Colors are resolved through the tapped view's Resources on every call. Each case sets both the
   * background and the text color, so a label never keeps half of an old state.
   */
  @Override
  public void onClick(View v)
  {
    // Branches are keyed on view ids, so only the labels and buttons that initViews registered can
    // reach them.
    switch (v.getId())
      {
        // Group one. Example: option 3 is highlighted and the user taps option 1. Option 1 gets
        // the blue5146d6 background and white text, and options 2, 3 and 4 get a white background
        // with gray58595b text. Options 5 to 14 keep their current colors.
        case R.id.txt_color_choice1:
          // Tapping a label that is already highlighted repaints it with the same colors, so the
          // group's state is unchanged.
          colorOption1.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption1.setTextColor(v.getResources().getColor(R.color.white));
          // The other three members are reset even when they were already unselected, so the
          // result does not depend on which label was highlighted before.
          colorOption2.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption2.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption3.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption3.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption4.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption4.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 2 is highlighted and 1, 3 and 4 are reset. The reset order differs from the other
        // cases, but each case ends in the same state.
        case R.id.txt_color_choice2:
          colorOption2.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption2.setTextColor(v.getResources().getColor(R.color.white));
          colorOption1.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption1.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption3.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption3.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption4.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption4.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 3 is highlighted; 1, 2 and 4 are reset.
        case R.id.txt_color_choice3:
          colorOption3.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption3.setTextColor(v.getResources().getColor(R.color.white));
          colorOption2.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption2.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption1.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption1.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption4.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption4.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 4 is highlighted; 1, 2 and 3 are reset.
        case R.id.txt_color_choice4:
          colorOption4.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption4.setTextColor(v.getResources().getColor(R.color.white));
          colorOption2.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption2.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption3.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption3.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption1.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption1.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Group two. Tapping option 5 highlights it and resets 6 to 9. Groups one and three are
        // untouched, so options 2 and 5 can both show as selected at the same time.
        case R.id.txt_color_choice5:
          colorOption5.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption5.setTextColor(v.getResources().getColor(R.color.white));
          colorOption6.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption6.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption7.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption7.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption8.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption8.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption9.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption9.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 6 is highlighted; 5, 7, 8 and 9 are reset.
        case R.id.txt_color_choice6:
          colorOption6.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption6.setTextColor(v.getResources().getColor(R.color.white));
          colorOption5.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption5.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption7.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption7.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption8.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption8.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption9.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption9.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 7 is highlighted; 5, 6, 8 and 9 are reset.
        case R.id.txt_color_choice7:
          colorOption7.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption7.setTextColor(v.getResources().getColor(R.color.white));
          colorOption5.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption5.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption6.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption6.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption8.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption8.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption9.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption9.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 8 is highlighted; 5, 6, 7 and 9 are reset.
        case R.id.txt_color_choice8:
          colorOption8.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption8.setTextColor(v.getResources().getColor(R.color.white));
          colorOption5.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption5.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption6.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption6.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption7.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption7.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption9.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption9.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 9 is highlighted; 5 to 8 are reset.
        case R.id.txt_color_choice9:
          colorOption9.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption9.setTextColor(v.getResources().getColor(R.color.white));
          colorOption5.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption5.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption6.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption6.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption7.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption7.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption8.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption8.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Group three. Tapping option 10 highlights it and resets 11 to 14, so with one tap in
        // each group, three labels end up highlighted at once.
        case R.id.txt_color_choice10:
          colorOption10.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption10.setTextColor(v.getResources().getColor(R.color.white));
          colorOption11.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption11.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption12.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption12.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption13.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption13.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption14.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption14.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 11 is highlighted; 10, 12, 13 and 14 are reset.
        case R.id.txt_color_choice11:
          colorOption11.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption11.setTextColor(v.getResources().getColor(R.color.white));
          colorOption10.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption10.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption12.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption12.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption13.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption13.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption14.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption14.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 12 is highlighted; 10, 11, 13 and 14 are reset.
        case R.id.txt_color_choice12:
          colorOption12.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption12.setTextColor(v.getResources().getColor(R.color.white));
          colorOption11.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption11.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption10.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption10.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption13.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption13.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption14.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption14.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 13 is highlighted; 10, 11, 12 and 14 are reset.
        case R.id.txt_color_choice13:
          colorOption13.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption13.setTextColor(v.getResources().getColor(R.color.white));
          colorOption11.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption11.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption12.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption12.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption10.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption10.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption14.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption14.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Option 14 is highlighted; 10 to 13 are reset.
        case R.id.txt_color_choice14:
          colorOption14.setBackgroundColor(v.getResources().getColor(R.color.blue5146d6));
          colorOption14.setTextColor(v.getResources().getColor(R.color.white));
          colorOption11.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption11.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption12.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption12.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption13.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption13.setTextColor(v.getResources().getColor(R.color.gray58595b));
          colorOption10.setBackgroundColor(v.getResources().getColor(R.color.white));
          colorOption10.setTextColor(v.getResources().getColor(R.color.gray58595b));
          break;
        // Confirm only calls dismiss, exactly as close does. The highlighted labels stay painted
        // on this instance, because onCreate does not run again on a later show.
        case R.id.confirm_tv:
          dismiss();
          break;
        case R.id.close_tv:
          dismiss();
          break;
        // Only the sixteen views registered in initViews call this method, and each of their ids
        // has its own case above.
        default:
          break;
      }
  }
  
}
