/*
 * Runs after a pay password change succeeds. It shows a toast and saves the activity's newPassword
 * under pay_password. It then re-enables submit, returns to HomeActivity and finishes the change
 * screen.
 */
package com.solvilix.mclient;

import android.content.SharedPreferences;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.utils.ActivityNavigator;

class PayPasswordSavedTask implements Runnable {
	final SetChangePayPasswordThread owner;

	PayPasswordSavedTask(SetChangePayPasswordThread thread) {
		this.owner = thread;
	}

	public void run() {
        // 窗口消息
        this.owner.activity.showToast("修改支付密码成功!");

        // 保存修改后的支付密码
        SharedPreferences.Editor editor = this.owner.activity.preferences
                .edit();
        editor.putString("pay_password",
                this.owner.activity.newPassword);
        // commit writes synchronously, so the value is stored before navigation starts.
        editor.commit();
        
		this.owner.activity.submitButton.setClickable(true);
		
		// 返回首页
		ActivityNavigator.navigate(this.owner.activity, HomeActivity.class);
		this.owner.activity.finish();
    }
}
