/*
 * Shows the outcome of one draw. The number stored through setResultType selects both the message
 * and the image in onCreateView, covering the same type numbers LuckDrawFragment reports (1, 2, 3,
 * 4, 5, 6, 8 and 9). The action button's clicks go to LuckDrawResultClickListener, which holds
 * this fragment.
 */
package com.solvilix.mclient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class LuckDrawResultFrament extends Fragment{
	
	private TextView resultText;
	private Button actionButton;
	private ImageView resultImage;
	/**
	 * Read only in onCreateView, so setResultType must be called before the view is created for
	 * the choice to take effect.
	 */
	private int resultType;

	public int getResultType() {
		return resultType;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lucky_draw_result, null);

		actionButton = (Button) view.findViewById(R.id.luck_result_action);
		resultText = (TextView) view.findViewById(R.id.luck_result_info);
		resultImage = (ImageView) view.findViewById(R.id.luck_result_image);

		// A type outside the handled set, including the default 0, leaves the layout's own text
		// and image.
		if (resultType == 8) {
			resultText.setText("运气不是很好哟！谢谢参与啦");
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.notwin));
		} else if (resultType == 6) {
			resultText.setText("倒霉蛋你只抽中5元呦，行不行啦。");
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.redbag4));
		} else if (resultType == 5) {
			resultText.setText("骚年你只抽中10元呦，加油，么么哒");
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.redbag3));
		} else if (resultType == 4) {
			resultText.setText("还阔以的啦，拿去20元随便投啦");
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.redbag5));
		} else if (resultType == 9) {
			resultText.setText("哎呦，中了50元差点就是最高啦");
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.redbag6));
		} else if (resultType == 3) {
			resultText.setText("干得漂亮100元到手");
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.redbag2));
		} else if (resultType == 1) {
			resultText.setText("围观啊，iphone带回家");
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.iphone));
		} else if (resultType == 2) {
			resultText.setText("逆袭了，1888元送给您");
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.redbag));
		}
		// The listener receives this fragment, so it can reach the fragment and its state when the
		// button is pressed.
		actionButton.setOnClickListener(new LuckDrawResultClickListener(LuckDrawResultFrament.this));
		return view;
	}
}
