/*
 * Static helpers that animate a view in or out with fade, slide, scale and rotation effects, alone
 * or combined. Show helpers make the view VISIBLE and then start the animation. Hide helpers
 * attach HideOnAnimationEnd, which sets the view GONE and removes it from its parent at the end,
 * so the view must be added to a parent again before it can be shown. Every helper passes -1 to
 * applyAnimation, so each animation keeps its default interpolator and only duration and start
 * delay are set.
 */
package com.solvilix.mclient.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类
 * 
 * 
 */
public class ViewAnimator {

	public static final int ANIM_TYPE_NONE = -1;

	public static final int ANIM_TYPE_IN = 1;

	public static final int ANIM_TYPE_OUT = 2;

	/**
	 * 加载动画类型
	 * 
	 */
	private static void applyAnimation(Animation anim, int animType,
			long duration, long delay) {
		// animType picks an interpolator: 0 linear, 1 accelerate, 2 decelerate, 3
		// accelerate-decelerate, 4 bounce, 5 overshoot, 6 anticipate, 7 anticipate-overshoot; -1
		// and any other value leave the animation's own interpolator in place.
		switch (animType) {
		case 0:
			anim.setInterpolator(new LinearInterpolator());
			break;
		case 1:
			anim.setInterpolator(new AccelerateInterpolator());
			break;
		case 2:
			anim.setInterpolator(new DecelerateInterpolator());
			break;
		case 3:
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			break;
		case 4:
			anim.setInterpolator(new BounceInterpolator());
			break;
		case 5:
			anim.setInterpolator(new OvershootInterpolator());
			break;
		case 6:
			anim.setInterpolator(new AnticipateInterpolator());
			break;
		case 7:
			anim.setInterpolator(new AnticipateOvershootInterpolator());
			break;
		case -1:
		default:
			break;
		}
		anim.setDuration(duration);
		// The delay becomes the start offset, so the animation waits that many milliseconds after
		// startAnimation.
		anim.setStartOffset(delay);
	}

	/**
	 * 加载动画属性
	 * @param view
	 * @param anim
	 * @param duration
	 * @param delay
	 */
	private static void showWithAnimation(View view, Animation anim,
			long duration, long delay) {

		applyAnimation(anim, -1, duration, delay);
		// The view is made visible before the animation starts, so the entry animation is drawn
		// from its first frame.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	/**
	 * 加载动画属性，设置监听事件
	 * @param view
	 * @param anim
	 * @param duration
	 * @param delay
	 */
	private static void hideWithAnimation(View view, Animation anim,
			long duration, long delay) {
		applyAnimation(anim, -1, duration, delay);
		// A new listener each call, tied to this view; it replaces any listener already set on
		// anim.
		anim.setAnimationListener(new HideOnAnimationEnd(view));
		view.startAnimation(anim);
	}

	/**
	 * 显示view
	 */
	public void setVisible(View v) {
		// These three are instance methods, unlike the animation helpers, so they need a
		// ViewAnimator object.
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏View，不预留位置
	 */
	public void setGone(View v) {
		v.setVisibility(View.GONE);
	}

	/**
	 * 隐藏view，预留位置
	 * @param focusedView
	 */
	public void setInvisible(View focusedView) {
		focusedView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 从淡出逐渐转为正常显示
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void fadeIn(View view, long duration, long delay) {
		showWithAnimation(view, new AlphaAnimation(0.0F, 1.0F), duration, delay);
	}

	/**
	 * 正常显示，逐渐淡出
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void fadeOut(View view, long duration, long delay) {
		hideWithAnimation(view, new AlphaAnimation(1.0F, 0.0F), duration, delay);
	}

	/**
	 * 从右侧消失，滑动到正常显示
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void slideInFromRight(View view, long duration, long delay) {
		// Type 2 is Animation.RELATIVE_TO_PARENT: x moves from one parent width to the right back
		// to 0, and y stays put.
		showWithAnimation(view,
				new TranslateAnimation(2, 1.0F, 2, 0.0F, 2, 0.0F, 2, 0.0F),
				duration, delay);
	}

	/**
	 * 正常显示到逐渐消失滑动到左侧
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void slideOutToLeft(View view, long duration, long delay) {
		// x moves from 0 to minus one parent width, taking the view out past the left edge.
		hideWithAnimation(view,
				new TranslateAnimation(2, 0.0F, 2, -1F, 2, 0.0F, 2, 0.0F),
				duration, delay);
	}

	/**
	 * 以父容器的中心为轴放大
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void zoomIn(View view, long duration, long delay) {
		// Scales from 0 to full size around the parent's centre (type 2, 0.5), so a view away from
		// that centre seems to grow out of it.
		showWithAnimation(
				view,
				new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 2, 0.5F, 2, 0.5F),
				duration, delay);
	}

	/**
	 * 以父容器的中心为轴缩小消失
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void zoomOut(View view, long duration, long delay) {
		hideWithAnimation(
				view,
				new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 2, 0.5F, 2, 0.5F),
				duration, delay);
	}

	/**
	 * 旋转直至正常显示
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void rotateIn(View view, long duration, long delay) {
		// Pivot type 1 is relative to the view itself; x 0 and y 1.0 place the pivot at the
		// bottom-left corner, turning from -90 to 0 degrees.
		showWithAnimation(
				view,
				new RotateAnimation(-90F, 0.0F, 1, 0.0F, 1, 1.0F),
				duration, delay);
	}

	/**
	 * 正常显示旋转直至消失
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void rotateOut(View view, long duration, long delay) {
		// Same bottom-left pivot, turning from 0 to 90 degrees.
		hideWithAnimation(view, new RotateAnimation(0.0F, 90F, 1, 0.0F, 1, 1.0F),
				duration, delay);
	}

	/**
	 * 控件的中心放大过程中旋转至正常显示
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void zoomRotateIn(View view, long duration, long delay) {
		// Pivot type 1 with 0.5 centres both the scale and the spin on the view itself, unlike
		// zoomIn's parent-relative centre.
		ScaleAnimation ca = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F,
				1, 0.5F);
		RotateAnimation ra = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
		// false lets each child keep its own interpolator; the set's setDuration, called by
		// applyAnimation, applies to both children.
		AnimationSet as = new AnimationSet(false);
		as.addAnimation(ca);
		as.addAnimation(ra);
		showWithAnimation(view, as, duration, delay);
	}

	/**
	 * 展示后在控件的中心缩小旋转消失
	 */
	public static void zoomRotateOut(View view, long duration, long delay) {
		ScaleAnimation ca = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F,
				1, 0.5F);
		RotateAnimation ra = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
		AnimationSet as = new AnimationSet(false);
		as.addAnimation(ca);
		as.addAnimation(ra);
		hideWithAnimation(view, as, duration, delay);
	}

	/**
	 * 过程中滑动并淡入
	 */
	public static void slideFadeIn(View view, long duration, long delay) {
		// Same parent-relative slide as slideInFromRight, played together with a fade from 0 to 1.
		TranslateAnimation ta = new TranslateAnimation(2, 1.0F, 2,
				0.0F, 2, 0.0F, 2, 0.0F);
		AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
		AnimationSet as = new AnimationSet(false);
		as.addAnimation(ta);
		as.addAnimation(aa);
		showWithAnimation(view, as, duration, delay);
	}

	/**
	 * 过程中滑动并淡出
	 * @param view
	 * @param duration
	 * @param delay
	 */
	public static void slideFadeOut(View view, long duration, long delay) {
		// Same slide to minus one parent width as slideOutToLeft, played together with a fade from
		// 1 to 0.
		TranslateAnimation ta = new TranslateAnimation(2, 0.0F, 2,
				-1F, 2, 0.0F, 2, 0.0F);
		AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
		AnimationSet as = new AnimationSet(false);
		as.addAnimation(ta);
		as.addAnimation(aa);
		hideWithAnimation(view, as, duration, delay);
	}

	/**
	 * 动画监听类，动画结束后隐藏并移除控件
	 */
	private static class HideOnAnimationEnd implements Animation.AnimationListener {

		private View view;

		public void onAnimationEnd(Animation animation) {
			// The view must still have a ViewGroup parent when the animation ends, because
			// getParent is cast and used without a check.
			view.setVisibility(View.GONE);
			((ViewGroup) view.getParent()).removeView(view);
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}

		public HideOnAnimationEnd(View view2) {
			view = view2;
		}
	}

}
