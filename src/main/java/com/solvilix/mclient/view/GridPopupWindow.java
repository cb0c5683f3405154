/*
 * Shows a white popup built from the popup_menu layout with a left icon, a right icon and a centre
 * label, each forwarding its click to a PopupListener. The constructor stores the sizes and then
 * calls initView, which inflates and binds the views and fixes the popup's size and behaviour. The
 * context passed in must be an Activity, because initView casts it to reach the window manager.
 */
package com.solvilix.mclient.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class GridPopupWindow extends PopupWindow implements View.OnClickListener {

	private Context context;
	public View contentView;

	private LayoutInflater inflater;
	
	private ImageView leftIcon, rightIcon;
	
	private TextView centerText;

	private PopupListener listener;
	
	private GridView gridView;
	
	private int width, popupWidth;

	public GridPopupWindow(Context context, int width, int popupWidth) {
		super(context);
		this.context = context;
		this.width = width;
		this.popupWidth = popupWidth;
		// initView runs after the fields are stored because it reads popupWidth for setWidth.
		initView();
	}

	public interface PopupListener {
		void onLeftClick();
		void onCenterClick();
		void onRightClick();
	}

	public void initView() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.popup_menu, null);

		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		setContentView(contentView);
		leftIcon = (ImageView)contentView.findViewById(R.id.window_left_icon);
		rightIcon = (ImageView)contentView.findViewById(R.id.window_right_icon);
		centerText = (TextView)contentView.findViewById(R.id.window_center_text);
		leftIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		centerText.setOnClickListener(this);
		// Width is fixed at popupWidth while the height wraps the inflated content.
		setWidth(popupWidth);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// Gives the popup a solid white background behind its content.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// With focus and outside touch both off, the popup stays open until dismissed in code.
		setFocusable(false);
		setOutsideTouchable(false);
	}

    public GridView getGridView() {
        return this.gridView;
    }

	@Override
	public void onClick(View v) {
		// Routes by view id; setListener must have been called before the first tap.
		switch (v.getId()) {
		case R.id.window_left_icon:
			listener.onLeftClick();
			break;
		case R.id.window_right_icon:
			listener.onRightClick();
			break;
		case R.id.window_center_text:
			listener.onCenterClick();
			break;
		default:
			break;
		}
	}
	
	public void setListener(PopupListener listener) {
		this.listener = listener;
	}
}
