/*
 * Full-screen dialog that plays a frame animation and vibrates repeatedly until its animated image
 * is tapped. Tapping stops the vibration, closes the dialog and opens MyRedBagActivity. onCreate
 * sets up the view, animation, vibration and window size, so the vibrator exists only after the
 * dialog is first shown.
 */
package com.solvilix.mclient.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvilix.mclient.MyRedBagActivity;
import com.solvilix.mclient.R;

public class RedBagDialog extends Dialog implements View.OnClickListener {

	private ImageView animationImage;
	private AnimationDrawable animation;
	private Context context;
	private Vibrator vibrator;

	public RedBagDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * This variant also blocks cancelling with the back key; the one-argument constructor keeps
	 * the default.
	 */
	public RedBagDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setCancelable(false);
	}

	/**
	 * 第一次加载的时候创建对象，一般写在onCreate()里
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置不需要标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置对话框的布局
		setContentView(R.layout.dialog_my_red_bag);
		// 找到图片并启动动画
		animationImage = (ImageView) findViewById(R.id.img_red_bag_animation);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		
		// The image's background in dialog_my_red_bag must be an AnimationDrawable for this cast.
		animation = (AnimationDrawable) animationImage.getBackground();
		animation.start();
		long[] pattern = { 1000, 2000, 1000, 2000 };
		// Repeat index 2 makes the pattern play once (wait 1 s, buzz 2 s, wait 1 s, buzz 2 s),
		// then loop from index 2 (wait 1 s, buzz 2 s) until cancelled.
		vibrator.vibrate(pattern, 2);
		animationImage.setOnClickListener(this);
		
		//将对话框的宽高大小设置与屏幕宽高一致
		WindowManager manager = ((Activity) context).getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
	}

	@Override
	public void cancel() {
		// vibrator stays null until onCreate runs, so a cancel before the dialog is shown needs
		// this guard.
		if (vibrator != null) {
			vibrator.cancel();
		}
		super.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_red_bag_animation:
			// dismiss does not go through cancel, so the vibration is stopped here explicitly.
			vibrator.cancel();
			dismiss();
 			Intent intent = new Intent(context, MyRedBagActivity.class);
			context.startActivity(intent);
 			break;
		default:
			break;
		}
	}

}
