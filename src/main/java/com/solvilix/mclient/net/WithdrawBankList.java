/*
 * Builds the fixed list of banks offered for withdrawal, with each entry pairing a drawable icon
 * id, a display name and a numeric code. A new list and new WithdrawBank objects are created on
 * every call, so a caller may change the result without affecting later calls. Entries appear in a
 * fixed display order that does not always follow their codes.
 */
package com.solvilix.mclient.net;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.WithdrawBank;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现时可选的银行列表
 *
 */
public class WithdrawBankList {
	/**
	 * The list holds 27 entries. Codes run from 1 to 16, then 18 before 17, then 19 to 26, and
	 * finally 30, with nothing using 27 to 29. A bank must therefore be found by its value, never
	 * by its position or by value minus one.
	 */
	public static List<WithdrawBank> getWithdrawBanks() {
		List<WithdrawBank> withdrawBanks = new ArrayList<WithdrawBank>();
		WithdrawBank wb=new WithdrawBank();
		wb.id=R.drawable.zhaohang_icon;
		wb.name="招商银行";
		// value is the numeric code stored with the entry, id is the icon resource and name is the
		// label shown to the user.
		wb.value=1;
		withdrawBanks.add(wb);
		
		WithdrawBank wb1=new WithdrawBank();
		wb1.id=R.drawable.zhongguo_icon;
		wb1.name="中国银行";
		wb1.value=2;
		withdrawBanks.add(wb1);
		
		WithdrawBank wb2=new WithdrawBank();
		wb2.id=R.drawable.zhonggong_icon;
		wb2.name="中国工商银行";
		wb2.value=3;
		withdrawBanks.add(wb2);
		
		WithdrawBank wb3=new WithdrawBank();
		wb3.id=R.drawable.zhongguoj_icon;
		wb3.name="中国建设银行";
		wb3.value=4;
		withdrawBanks.add(wb3);
		
		WithdrawBank wb4=new WithdrawBank();
		wb4.id=R.drawable.zhongguon_icon;
		wb4.name="中国农业银行";
		wb4.value=5;
		withdrawBanks.add(wb4);
		
		WithdrawBank wb5=new WithdrawBank();
		wb5.id=2130837630;
		wb5.name="中国交通银行";
		wb5.value=6;
		withdrawBanks.add(wb5);
		
		WithdrawBank wb6=new WithdrawBank();
		wb6.id=R.drawable.pudfzh_icon;
		wb6.name="上海浦东发展银行";
		wb6.value=7;
		withdrawBanks.add(wb6);
		
		WithdrawBank wb7=new WithdrawBank();
		wb7.id=R.drawable.minsheng_icon;
		wb7.name="中国民生银行";
		wb7.value=8;
		withdrawBanks.add(wb7);
		
		WithdrawBank wb8=new WithdrawBank();
		wb8.id=R.drawable.xygy_icon;
		wb8.name="兴业银行";
		wb8.value=9;
		withdrawBanks.add(wb8);
		
		WithdrawBank wb9=new WithdrawBank();
		wb9.id=R.drawable.guangfa_icon;
		wb9.name="广发银行";
		wb9.value=10;
		withdrawBanks.add(wb9);
		
		WithdrawBank wb10=new WithdrawBank();
		wb10.id=R.drawable.huaxia_icon;
		wb10.name="华夏银行";
		wb10.value=11;
		withdrawBanks.add(wb10);
		
		WithdrawBank wb11=new WithdrawBank();
		wb11.id=R.drawable.guangd_icon;
		wb11.name="光大银行";
		wb11.value=12;
		withdrawBanks.add(wb11);
		
		WithdrawBank wb12=new WithdrawBank();
		wb12.id=R.drawable.shenfz_icon;
		wb12.name="深圳发展银行";
		wb12.value=13;
		withdrawBanks.add(wb12);
		
		WithdrawBank wb13=new WithdrawBank();
		wb13.id=R.drawable.zhongxin_icon;
		wb13.name="中信银行";
		wb13.value=14;
		withdrawBanks.add(wb13);
		
		WithdrawBank wb14=new WithdrawBank();
		wb14.id=R.drawable.shanghaiwdyh_icon;
		wb14.name="上海农村商业银行";
		wb14.value=15;
		withdrawBanks.add(wb14);
		
		WithdrawBank wb15=new WithdrawBank();
		wb15.id=R.drawable.youzhengyh_icon;
		wb15.name="中国邮政储蓄银行";
		wb15.value=16;
		withdrawBanks.add(wb15);
		
		WithdrawBank wb16=new WithdrawBank();
		wb16.id=R.drawable.changanbank_icon;
		wb16.name="长安银行";
		// This entry has code 18 and the next has 17, so the list is not sorted by value.
		wb16.value=18;
		withdrawBanks.add(wb16);
		
		WithdrawBank wb17=new WithdrawBank();
		wb17.id=R.drawable.pinganyh_icon;
		wb17.name="平安银行";
		wb17.value=17;
		withdrawBanks.add(wb17);
		
		WithdrawBank wb18=new WithdrawBank();
		wb18.id=R.drawable.xianbank;
		wb18.name="西安银行";
		wb18.value=19;
		withdrawBanks.add(wb18);
		
		
		WithdrawBank wb19=new WithdrawBank();
		wb19.id=R.drawable.zhejiangyh_icon;
		wb19.name="杭州银行";
		wb19.value=20;
		withdrawBanks.add(wb19);
		
		WithdrawBank wb20=new WithdrawBank();
		wb20.id=R.drawable.shanghaiyh_icon;
		wb20.name="上海银行";
		wb20.value=21;
		withdrawBanks.add(wb20);
		
		WithdrawBank wb21=new WithdrawBank();
		wb21.id=R.drawable.tianjinyh_icon;
		wb21.name="天津银行";
		wb21.value=22;
		withdrawBanks.add(wb21);
		
		WithdrawBank wb22=new WithdrawBank();
		wb22.id=R.drawable.beijingyh_icon;
		wb22.name="北京银行";
		wb22.value=23;
		withdrawBanks.add(wb22);
		
		WithdrawBank wb23=new WithdrawBank();
		wb23.id=R.drawable.beijingwdyh_icon;
		wb23.name="北京农村商业银行";
		wb23.value=24;
		withdrawBanks.add(wb23);
		
		WithdrawBank wb24=new WithdrawBank();
		wb24.id=R.drawable.nanjingyh_icon;
		wb24.name="南京银行";
		wb24.value=25;
		withdrawBanks.add(wb24);
		
		WithdrawBank wb25=new WithdrawBank();
		wb25.id=R.drawable.ningboyh_icon;
		wb25.name="宁波银行";
		wb25.value=26;
		withdrawBanks.add(wb25);
		
		
		
		WithdrawBank wb26=new WithdrawBank();
		wb26.id=R.drawable.suzhouyh_icon;
		wb26.name="苏州银行";
		// The codes jump from 26 straight to 30 here.
		wb26.value=30;
		withdrawBanks.add(wb26);
		
		// The list is returned in insertion order with no sorting applied, so that order is the
		// order the banks are offered in.
		return withdrawBanks;
		
		
		
	}

}
