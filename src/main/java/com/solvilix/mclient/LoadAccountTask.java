/*
 * AsyncTask that fetches account data from the URL given as its first argument and acts on the
 * parsed tip back on the UI thread. onPreExecute shows the loading layout, and onPostExecute hides
 * it at the end whichever branch ran. A 'success' tip opens CompareActivity with the data as the
 * 'score' extra. A 'NOTLOGGEDIN' tip refreshes the login session and acts on the result code, and
 * any other tip only hides the loading layout.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;

class LoadAccountTask extends AsyncTask<String, Void, Object> {
    final MyAccount account;

    LoadAccountTask(final MyAccount account) {
        super();
        this.account = account;
    }

    @Override
    protected Object doInBackground(final String... urls) {
        return this.requestAccountInfo(urls);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.account.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Posts an empty parameter map to urls[0]. Only the first URL is used, and executing with no
     * URLs throws ArrayIndexOutOfBoundsException.
     */
    protected Object requestAccountInfo(final String... urls) {
        final HashMap<String, String> params = new HashMap<String, String>();
        return RequestParser
                .getTipAndData(urls[0], params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        if (result != null) {
            // The parsed map is kept on the activity, so the 'tip' and 'data' lookups below read
            // from account.params.
            this.account.params = (HashMap) result;
            if (TextUtils.equals("success",
                    (CharSequence) this.account.params.get("tip"))) {
                final Intent intent = new Intent();
                intent.setClass(this.account,
                        CompareActivity.class);
                intent.putExtra("score",
                        this.account.params.get("data"));
                this.account.startActivity(intent);
                this.account.overridePendingTransition(R.anim.new_in,
                        R.anim.new_out);
            } else if ("NOTLOGGEDIN".equals(this.account.params
                    .get("tip"))) {
                // Code 1 reloads member data, -1 shows a network toast, and 2 clears the saved
                // login, opens LoginActivity and finishes this screen; any other code does
                // nothing.
                switch (LoginSession
                        .refreshLoginSession(this.account)) {
                case 1:
                    this.account.loadMemberData();
                    break;
                case -1:
                    ToastUtils.show(this.account.getApplicationContext(), "请检查您的网络或稍后重试");
                    break;
                case 2:
                    LoginSessionHelper.clearLogin(this.account);
                    ActivityNavigator.navigate(this.account,
                            LoginActivity.class);
                    this.account.finish();
                    break;
                }
            }
        } else {
            ToastUtils.show(this.account.getApplicationContext(), "请检查您的网络或稍后重试");
        }
        this.account.loadingLayout.setVisibility(View.GONE);
    }
}
