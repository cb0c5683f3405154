/*
 * Result screen that inflates a fixed layout and listens for clicks on one view; clicking that
 * view opens DebtCessionActivity and finishes this screen, so going back skips the result.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solvilix.mclient.utils.ActivityNavigator;

public class DebtCessionResultActivity extends Activity
    implements android.view.View.OnClickListener
{

    public DebtCessionResultActivity()
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f03002d);
        findViewById(0x7f0500d3).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // onCreate registers only this view id, so any other id falls through to the empty
        // default.
        case 0x7f0500d3:
            ActivityNavigator.start(this, DebtCessionActivity.class);
            finish();
            break;
        default:
            break;
        }
    }
}
