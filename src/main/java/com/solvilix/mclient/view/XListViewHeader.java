/*
 * Header row for XListView. Its visible height is that of an inflated container, which starts at 0
 * and is resized through setVisiableHeight as the user pulls. setState moves among normal, ready
 * and refreshing: it shows either the arrow or the progress bar, turns the arrow when entering or
 * leaving ready, and sets the matching status text. Bottom gravity aligns the container to the
 * header's bottom edge while its height changes.
 */
package com.solvilix.mclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class XListViewHeader extends LinearLayout
{
    private LinearLayout container;//头部view容器
    private ImageView arrowImage;//箭头图片
    private ProgressBar progressBar;//进度条
    private TextView statusText;//状态

    private Animation  rotateUpAnimation;//逆时针旋转动画
    private Animation  rotateDownAnimation;//顺时针旋转动画

    /**
     * Milliseconds for each half-turn of the arrow.
     */
    private final int rotateDuration = 180;//转动持续时间

    /**
     * Starts at STATE_NORMAL, so an initial setState(STATE_NORMAL) returns at once.
     */
    private int       state   = STATE_NORMAL;//当前状态

    public final static int STATE_NORMAL = 0;//常态下
    public final static int STATE_READY = 1;//准备刷新
    public final static int STATE_REFRESHING = 2;//刷新中

    /**
     * 初始化View
     * @param context 上下文
     */
    private void initView(Context context)
        {
            // A height of 0 makes the header start collapsed; later only this layout height
            // changes.
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
            container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
            addView(container, lp);
            this.setGravity(Gravity.BOTTOM);

            arrowImage = (ImageView)findViewById(R.id.xlistview_header_arrow);
            statusText = (TextView)findViewById(R.id.xlistview_header_hint_textview);
            progressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);

            //逆时针
            rotateUpAnimation = new RotateAnimation(0.0f, -180.0f ,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateUpAnimation.setDuration(rotateDuration);
            // setFillAfter keeps the arrow at its end angle after the 180 ms turn, so it stays
            // flipped while ready.
            rotateUpAnimation.setFillAfter(true);

            //顺时针
            rotateDownAnimation = new RotateAnimation(-180.0f,0.0f ,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateDownAnimation.setDuration(rotateDuration);
            // Rotates from the flipped angle back to 0 and holds there.
            rotateDownAnimation.setFillAfter(true);
        }

    /**
     * 设置头部状态
     * @param state 待设定的状态
     */
    public void setState(int state)
        {
            // Returning on an unchanged state keeps repeated calls during a drag from restarting
            // the arrow animation.
            if (state == this.state)
                return;
            if (state == STATE_REFRESHING)
            {
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
            else
                {
                    arrowImage.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            switch (state)
            {
                case STATE_NORMAL:
                    // Coming from ready, the arrow turns back down; coming from refreshing, any
                    // leftover animation is cleared.
                    if (this.state == STATE_READY)
                    {
                        arrowImage.startAnimation(rotateDownAnimation);
                    }
                    if (this.state == STATE_REFRESHING)
                    {
                        arrowImage.clearAnimation();
                    }
                    statusText.setText(R.string.xlistview_header_hint_normal);
                    break;
                case STATE_READY:
                    if (this.state != STATE_READY)
                    {
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(rotateUpAnimation);
                        statusText.setText(R.string.xlistview_header_hint_ready);
                    }
                    break;
                case STATE_REFRESHING:
                    statusText.setText(R.string.xlistview_header_hint_loading);
                    break;
                default:
            }

            // The previous state is replaced only after the switch, because the branches above
            // read it to choose the animation.
            this.state = state;
        }

    /**
     * 设置头部View高度
     * @param height 待设定的高度
     */
    public void setVisiableHeight(int height)
        {
            // Negative heights are clamped; e.g. -15 becomes 0, which hides the header.
            if (height < 0)
                height = 0;
            LayoutParams lp = (LayoutParams) container.getLayoutParams();
            lp.height = height;
            container.setLayoutParams(lp);
        }

    /**
     * 获取头View可视化高度
     * @return 可视化高度
     */
    public int getVisibleHeight()
        {
            // Returns the laid-out height, which reflects setVisiableHeight only after the next
            // layout pass.
            return container.getHeight();
        }

    public XListViewHeader(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            initView(context);
        }

    public XListViewHeader(Context context)
        {
            super(context);
            initView(context);
        }
}
