/*
 * Runs the lucky-draw screen. A tap on the draw button disables it, swaps in the "recognizing"
 * background and starts a downward slide animation. The network chain starts with DrawChanceTask,
 * which posts to the chance endpoint and picks one chance ID from the returned list.
 * DrawResultTask then posts that ID and reports the prize type to the host activity's
 * ResultCallback. A "NOTLOGGEDIN" tip hands off to LoginCheckTask, which refreshes the session and
 * either repeats the chance request or sends the user to log in. Failure branches mostly call
 * showRules to restore the idle screen and re-enable the button.
 */
package com.solvilix.mclient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.LuckRoleActivity;
import com.solvilix.mclient.R;
import com.solvilix.mclient.ResultCallback;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class LuckDrawFragment extends Fragment implements View.OnClickListener {

	private TextView tipText;
	private TextView rulesButton;
	private ImageView drawButton;

    //实现滚动效果的相关全局变量，成员与函数
    ImageView animImage;
    /**
     * Built once in initAnimation and replayed on every draw, so its offset is fixed for the
     * fragment's life.
     */
    Animation animation;  //定义动画效果
    /**
     * Measured in multiples of the image's own height because the animation uses RELATIVE_TO_SELF,
     * so 58 slides the image down 58 image-heights. getScreenBucket only returns buckets that
     * initAnimation handles, so this is always set.
     */
    private float animOffset;     //位移偏长量
    /**
     * Reset to 0 on every tap of the draw button.
     */
    int selectedIndex;    //抽取到的奖励下标
    private RelativeLayout backgroundLayout;
	private RelativeLayout loadingLayout;
	private ResultCallback listener;
	/**
	 * Replaced wholesale by the list parsed from each successful chance response.
	 */
	private List<String> chanceIds; //存放用户奖励ID的集合
	/**
	 * Always one of 240, 320, 480, 720 or 1080, set in onCreate before onCreateView reads it to
	 * pick the tip margin.
	 */
	private int screenBucket; // 保存屏幕尺寸桶

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host activity does not implement
		// ResultCallback; DrawResultTask reports prizes only through this reference.
		listener = (ResultCallback) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must run after onAttach, because it calls getActivity() to measure the screen and
		// fills screenBucket, which onCreateView needs.
		initAnimation(); //将必要的搓奖动画初始化，例如屏幕密度、滚动效果。
		chanceIds = new ArrayList<String>();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lucky_draw, null);

		backgroundLayout = (RelativeLayout) view.findViewById(R.id.lucky_backgound);
		tipText = (TextView) view.findViewById(R.id.recognize_tip);
		rulesButton = (TextView) view.findViewById(R.id.rules_button);
		drawButton = (ImageView) view.findViewById(R.id.draw_bottom);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		animImage = (ImageView) view.findViewById(R.id.iv_lucky_draw_anim); //滚动效果

        rulesButton.getPaint().setFakeBoldText(true);   //设置字体为粗体
		rulesButton.setOnClickListener(this);
		drawButton.setOnClickListener(this);

		//对不同屏幕尺寸进行适配
        if (screenBucket == 240) {
            // Top margin is 10 for bucket 240, 30 for 320 and 50 for 480.
            // Buckets 720 and 1080 keep the layout's own params.
            LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tipParams.setMargins(0,10,0,0);
            tipParams.gravity = Gravity.CENTER_HORIZONTAL;
            tipText.setLayoutParams(tipParams);
        } else if (screenBucket == 320) {
            LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tipParams.setMargins(0,30,0,0);
            tipParams.gravity = Gravity.CENTER_HORIZONTAL;
            tipText.setLayoutParams(tipParams);
        }  else if (screenBucket == 480) {
            LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tipParams.setMargins(0,50,0,0);
            tipParams.gravity = Gravity.CENTER_HORIZONTAL;
            tipText.setLayoutParams(tipParams);
        }

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rules_button: {
			Intent intent = new Intent(getActivity(), LuckRoleActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.draw_bottom: {
            // Disabling the button in showRecognizing keeps repeated taps from starting a second
            // draw until showRules re-enables it.
            selectedIndex = 0; //默认设置为下标第0的位置
            showRecognizing();
			break;
		}
		}
	}

    //初始化动画效果
    public void initAnimation(){
        screenBucket = LuckDrawFragment.getScreenBucket(getActivity());
        if (screenBucket == 240) {
            animOffset = 20;
        } else if (screenBucket == 320) {
            animOffset = 39;
        } else if(screenBucket == 720){
            animOffset = 95;
        } else if(screenBucket == 1080){
            animOffset = 95;
        }else if (screenBucket == 480) {
            animOffset = 58;
        }
        //设置偏移量，定义动画
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, animOffset);
        // Keeps the image at its end position after the 1800 ms slide instead of snapping back.
        animation.setFillAfter(true);
        animation.setDuration(1800);
        // The listener is handed this fragment so it can act when the slide's events fire.
        animation.setAnimationListener(new LuckDrawAnimationListener(LuckDrawFragment.this));
    }

	private void showRules() {
		// Idle state. The tasks call this on their failure branches, and it is the only place the
		// draw button becomes clickable again.
		backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rules_bg));
		rulesButton.setText("了解规则");
		tipText.setText("请将手指放在指纹处");
		loadingLayout.setVisibility(View.GONE);
		drawButton.setClickable(true);
	}

	private void showRecognizing() {
		drawButton.setClickable(false);
		backgroundLayout.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.recognizing_bg));
		rulesButton.setText(null);
		tipText.setText("系统正在识别中...");
		loadingLayout.setVisibility(View.VISIBLE);
		// Restarts the same shared Animation object, so each draw plays the identical slide.
		animImage.startAnimation(animation);
	}

	/**
	 * Strips every bracket, then splits on commas without trimming the pieces. For example, "[12,
	 * 34]" becomes "12, 34", which yields "12" and " 34", and "[7]" yields the single element "7".
	 */
	private List<String> parseIdList(String data) {
		List<String> bList = new ArrayList<String>();
		// 去掉括号[]
		String nB = data.replace("[", "").trim().replace("]", "").trim();
		if (nB.contains(",")) {
			// 数据在字符串中被","分割，将其转为数组
			String[] bArray = nB.split(",");
			for (int i = 0; i < bArray.length; i++) {
				bList.add(bArray[i]);
			}
			return bList;
		} else {
			bList.add(nB);
			return bList;
		}
	}

	/**
	 * 根据屏幕宽高中较短的一边返回屏幕尺寸档位，默认返回480
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenBucket(Context context) {
		// 获得窗口管理
		int screenWitdh = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		// The bucket comes from the shorter side. For example, a 1080x1920 portrait screen gives
		// 1080, and an 800x480 landscape screen takes the height of 480 and falls to the default
		// 480. Any shorter side from 321 to 719 also lands in 480.
		int screenHeight = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
		if (screenWitdh < screenHeight) {
			if (screenWitdh == 320) {
				return 320;
			} else if (screenWitdh < 320) {
				return 240;
			} else if (screenWitdh >= 720 && screenWitdh < 1080) {
				return 720;
			} else if (screenWitdh >= 1080) {
				return 1080;
			} else {
				return 480;
			}
		} else {
			if (screenHeight == 320) {
				return 320;
			} else if (screenHeight < 320) {
				return 240;
			} else if (screenHeight >= 720 && screenHeight < 1080) {
				return 720;
			} else if (screenHeight >= 1080) {
				return 1080;
			} else {
				return 480;
			}
		}
	}

	/**
	 * 登录检查异步线程
	 */
	private class LoginCheckTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
            // Runs off the UI thread. The integer status from refreshLoginSession becomes a string
            // such as "1", so the result is never null or empty.
            return fetchLoginState(params);
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread, so handleLoginState may touch views.
			handleLoginState(result);
		}

		protected String fetchLoginState(String... arg0) {
            int status = LoginSession.refreshLoginSession(getActivity());
            return status + "";
        }



    protected void handleLoginState(String result) {
        if (result != null && !result.equals("")) {
            // On status "1" the chance request is sent again from scratch.
            if (result.equals("1")) {
                new DrawChanceTask()
                        .execute(ApiEndpoints.apiBaseUrl
                                + "redbag/getMyluckChanceAndResult.action");
            } else if (result.equals("2")) {
                // Status "2" clears the stored login, opens LoginActivity and closes the host
                // activity, which ends this draw.
                LoginSessionHelper.clearLogin(getActivity());
                ActivityNavigator.open(getActivity(),
                        LoginActivity.class);
                getActivity().finish();
            } else if (result.equals("-1")) {
                // Status "-1" and every other status get the same idle screen and network toast.
                showRules();
                ToastUtils.show(getActivity(),
                        "请检查您的网络或稍后重试");
            } else {
                showRules();
                ToastUtils.show(getActivity(),
                        "请检查您的网络或稍后重试");
            }
        } else {
            ToastUtils.show(getActivity(), "网络异常，请检查网络");
        }
        super.onPostExecute(result);
    }
	}

	/**
	 * 获取用户抽奖机会异步线程
	 */
	class DrawChanceTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			return fetchChances(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			handleChances(result);
		}

		protected String fetchChances(String... params) {
            // 访问参数
            SessionHttpClient shc = new SessionHttpClient();
            // Posts with no form fields, so the chance list depends only on the session the client
            // carries.
            String content = shc.postUrl(params[0]);
            return content;
        }

		protected void handleChances(String result) {
			if (result != null) {
				String tip = JsonExtractor.getTip(result);
				if (tip != null && tip.equals("success")) {
					String data = JsonExtractor.getData(result);
					// A literal "null" string in the data field is treated the same as a missing
					// field.
					if (data != null && !data.equals("") && !data.equals("null")) {
						// "[]" means an empty chance list; without this check parseIdList would
						// return one empty ID.
						if (!data.equals("[]")) {
							chanceIds = parseIdList(data);
                            if (chanceIds.size() == 1) {
                                //用户只有一次抽奖机会的时候
                                new DrawResultTask(chanceIds.get(0).toString())
                                        .execute(ApiEndpoints.apiBaseUrl
                                                + "redbag/memberLuckGoMobile.action");
                            } else {
                                //用户有多次奖励机会的情况
								int len = chanceIds.size();
								double random = Math.random();
								// Math.random() is in [0, 1), so the index stays within 0 to
								// len-1. For example, len 3 and random 0.7 give 2.1, which
								// truncates to 2.
								int index = (int) (len * random);
								new DrawResultTask(chanceIds.get(index).toString())
								.execute(ApiEndpoints.apiBaseUrl
										+ "redbag/memberLuckGoMobile.action");

							}
						} else {
							showRules();
							ToastUtils.show(getActivity(), "您暂时没有抽奖机会,请稍后再来");
						}
					} else {
						showRules();
						ToastUtils.show(getActivity(), "您暂时没有抽奖机会,请稍后再来！");
					}
				} else if ("NOTLOGGEDIN".equals(tip)) {
					// On a "NOTLOGGEDIN" tip, the session is refreshed and the chance request is
					// retried through handleLoginState.
					new LoginCheckTask().execute();
				} else {
					showRules();
					// Shows the server's own tip text as the error message.
					ToastUtils.show(getActivity(), tip);
				}
			} else {
				showRules();
				ToastUtils.show(getActivity(), "获取数据失败，请检查网络。");
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 用户获取抽奖结果异步线程
	 */
	private class DrawResultTask extends AsyncTask<String, Void, String> {
		/**
		 * The chance ID chosen in handleChances, sent as the "dcid" form field.
		 */
		private String dcid;

		public DrawResultTask(String dcid) {
			this.dcid = dcid;
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchResult(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String fetchResult(String... params) {
			// 设置参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("dcid", dcid);
			// 访问参数
			SessionHttpClient shc = new SessionHttpClient();
			String content = shc.postForm(params[0], map);
			return content;
		}

		protected void handleResult(String result) {
			if (result != null) {
				String tip = JsonExtractor.getTip(result);
				if (tip != null && tip.equals("success")) {
					String data = JsonExtractor.getData(result);
					if (data != null && !data.equals("")) {
						try {
							JSONObject json = new JSONObject(data);
							// getString throws JSONException when "type" is absent. That prints
							// the stack trace and restores the idle screen; no result is reported.
							String type = json.getString("type");
							// Types 1, 2, 3, 4, 5, 6, 8 and 9 are passed through unchanged as
							// integers. Any other type, and an empty data field, reports nothing
							// and leaves the screen in its recognizing state.
							if (type != null && !type.equals("")) {
								if (type.equals("2")) {
									listener.onResult(2);
								} else if (type.equals("3")) {
									listener.onResult(3);
								} else if (type.equals("4")) {
									listener.onResult(4);
								} else if (type.equals("5")) {
									listener.onResult(5);
								} else if (type.equals("6")) {
									listener.onResult(6);
								} else if (type.equals("9")) {
									listener.onResult(9);
								} else if (type.equals("1")) {
									listener.onResult(1);
								} else if (type.equals("8")) {
									listener.onResult(8);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Restores the idle screen when the data is not valid JSON or lacks
							// "type".
							showRules();
						}
					}
				} else {
					showRules();
					ToastUtils.show(getActivity(), tip);
				}
			} else {
				showRules();
				// A null body means the request itself failed, as opposed to a non-success tip.
				ToastUtils.show(getActivity(), "获取数据失败，请检查网络！");
			}
			super.onPostExecute(result);
		}
	}
}
