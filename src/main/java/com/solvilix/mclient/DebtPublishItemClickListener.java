/*
 * Opens DebtPublishDetailActivity for a tapped row of the publish list, passing the row's id,
 * tenderid and strDhbj, plus a fixed detail marker, as extras.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvilix.mclient.bean.DebtPublish;

class DebtPublishItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final DebtPublishActivity activity;

    DebtPublishItemClickListener(DebtPublishActivity debtpublishactivity)
    {
        activity = debtpublishactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // position 0 is the list header
        DebtPublish debtpublish = activity.publishList.get(i - 1);
        // Example: a tap at position 3 reads publishList index 2.
        String s = debtpublish.getTenderid();
        String s1 = debtpublish.getId();
        Intent intent = new Intent(activity, DebtPublishDetailActivity.class);
        // The row's id goes under the key cid, not id.
        intent.putExtra("cid", s1);
        intent.putExtra("strDhbj", debtpublish.getStrDhbj());
        intent.putExtra("detail","detail1111");
        intent.putExtra("tenderid", s);
        activity.startActivity(intent);
    }
}
