/*
 * Posts form requests to paths under the API base URL and turns the JSON replies into bean
 * objects, maps or strings. Every reply is expected to wrap its payload in a jsonData object that
 * holds a tip status string and a data field. Paged calls expect data to carry page, records,
 * rows, sidx, sord, total and an inner data array, which fastjson maps onto bean lists. request is
 * the shared transport for the parsers below, while requestWithLoginCheck adds session-expiry
 * handling and none of them calls it. Most parsers return null when the body is null or cannot be
 * parsed.
 */
package com.solvilix.mclient.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.bean.ActivityUseRecord;
import com.solvilix.mclient.bean.ActivityUseRecordP;
import com.solvilix.mclient.bean.DebtPartIn;
import com.solvilix.mclient.bean.DebtPartInfP;
import com.solvilix.mclient.bean.GouMaiZiGe;
import com.solvilix.mclient.bean.HadBuyDebt;
import com.solvilix.mclient.bean.HadBuyDebtP;
import com.solvilix.mclient.bean.MyAccountYiCunBaoDetail;
import com.solvilix.mclient.bean.MyAccountYiCunBaoDetailP;
import com.solvilix.mclient.bean.MyDebtPartIn;
import com.solvilix.mclient.bean.MyDebtPartInP;
import com.solvilix.mclient.bean.PartInYCB;
import com.solvilix.mclient.bean.PartInYCBP;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 从数据请求，回调字符串之后，各数据请求的返回json字符串解析
 *
 */

public class RequestParser {

    /**
     * Creates a fresh SessionHttpClient per call and returns the postForm result as it is. The log
     * line prints only the base URL, not the path or the parameters.
     */
    public static String request(String url, Map<String, String> nameValuePairs) {
        SessionHttpClient sessionHttpClient = new SessionHttpClient();

        String data = sessionHttpClient.postForm(ApiEndpoints.apiBaseUrl
                + url, nameValuePairs);
        Log.i("从c++返回的url", ApiEndpoints.apiBaseUrl
                + "=====================================");
        return data;
    }

    /**
     * Sends the same post as request, then looks at jsonData.tip. Only a tip of NOTLOGGEDIN
     * triggers LoginSession.refreshLoginSession, which is given the activity so it can react on
     * screen.
     */
    public static String requestWithLoginCheck(String url, Map<String, String> nameValuePairs, Activity activity) {
        SessionHttpClient sessionHttpClient = new SessionHttpClient();

        String data = sessionHttpClient.postForm(ApiEndpoints.apiBaseUrl
                + url, nameValuePairs);
        Log.i("从c++返回的url", ApiEndpoints.apiBaseUrl
                + "=====================================");

        if (!TextUtils.isEmpty(data)) {
            try {
                String tip = new JSONObject(data).getJSONObject("jsonData")
                        .get("tip").toString();
                if ("NOTLOGGEDIN".equals(tip)) {

                    // -1：网络错误；2：需要重新登录
                    switch (LoginSession.refreshLoginSession(activity)) {
                        // -1: the user is asked to check the network and null is returned, so the
                        // caller must treat null as a failed request.
                        case -1:
                            ToastUtils.showToast(activity, "请检查您的网络或稍后重试");
                            data =null;
                            break;
                        // 2: the stored login is cleared, LoginActivity is started and the current
                        // activity finished. The NOTLOGGEDIN body is still returned.
                        case 2:
                            LoginSessionHelper.clearLogin(activity);
                            ActivityNavigator.startActivity(activity,LoginActivity.class);
                            activity.finish();
                            break;
                        // Any other result leaves data untouched, so the caller receives the
                        // original NOTLOGGEDIN reply.
                        default:
                            break;
                    }

                }

            } catch (JSONException e) {
                // A body without jsonData or tip is returned unchanged.
                e.printStackTrace();
            }
        }
        return data;
    }
    /**
     * 获取易存宝数据
     */
    public static MyAccountYiCunBaoDetailP getYiCunBaoDetailPage(String url, Map<String, String> nameValuePairs) {
        // The result is null when the body is null or an expected key is missing. When
        // jsonData.data is the empty object {}, the result is an object holding only the tip and
        // failFlag "faile". Otherwise it holds the tip, the six paging fields and the parsed
        // detail list.
        String responseData = request(url,nameValuePairs);
        MyAccountYiCunBaoDetailP response = null;
        if (responseData != null) {
            try {

                response = new MyAccountYiCunBaoDetailP();
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");
                // data is fetched as an object before the {} check, so a data value that is not a
                // JSON object throws, and the whole result becomes null.
                JSONObject jsonObject1 = new JSONObject(responseData).getJSONObject("jsonData").getJSONObject("data");
                response .setTip(jsonObject.getString("tip"));
                // getString on an object yields its JSON text, so an empty object compares equal
                // to "{}".
                if (!"{}".equals(new JSONObject(responseData).getJSONObject("jsonData").getString("data"))) {
                    response.setPage(jsonObject1.getString("page"));
                    response.setRecords(jsonObject1.getString("records"));
                    response.setRows(jsonObject1.getString("rows"));
                    response.setSidx(jsonObject1.getString("sidx"));
                    response.setSord(jsonObject1.getString("sord"));
                    response.setTotal(jsonObject1.getString("total"));
                    // fastjson maps each element of the inner data array onto
                    // MyAccountYiCunBaoDetail by matching field names.
                    response.setDatas(JSON.parseArray(new JSONObject(responseData).getJSONObject("jsonData").getJSONObject("data").getString("data"), MyAccountYiCunBaoDetail.class));
                } else {
                    // data 为 {} 时标记为失败
                    response.setFailFlag("faile");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                response = null;
            }
        }
        return  response;
    }

    /**
     * 获取已经存入的易存宝数据
     */
    public static PartInYCBP getPartInYcbPage(String url, Map<String, String> nameValuePairs) {
        // Follows the same flow and gives the same outcomes as getYiCunBaoDetailPage, but with
        // PartInYCB rows.
        String responseData = request(url,nameValuePairs);
        PartInYCBP response=null;
        if(responseData!=null) {
            try {
                response = new PartInYCBP();
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");

                JSONObject jsonObject1 = new JSONObject(responseData).getJSONObject("jsonData").getJSONObject("data");
                response .setTip(jsonObject.getString("tip"));
                if (!new JSONObject(responseData).getJSONObject("jsonData").getString("data").equals("{}")) {
                    response.setPage(jsonObject1.getString("page"));
                    response.setRecords(jsonObject1.getString("records"));
                    response.setRows(jsonObject1.getString("rows"));
                    response.setSidx(jsonObject1.getString("sidx"));
                    response.setSord(jsonObject1.getString("sord"));
                    response.setTotal(jsonObject1.getString("total"));
                    response.setDatas(JSON.parseArray(new JSONObject(responseData).getJSONObject("jsonData").getJSONObject("data").getString("data"), PartInYCB.class));
                } else {
                    response.setFailFlag("faile");
                  }
                 }catch (JSONException e) {
                    e.printStackTrace();
                    response = null;
                 }
          }
          return  response;
        }

    /**
     * 解析 jsonData 中的 data 和 tip
     */
    public static HashMap<String, String> getDataAndTip(String url, Map<String, String> nameValuePairs) {
        // Unlike most parsers here, this one also rejects an empty body up front. data is stored
        // in its string form, so an object or array arrives as JSON text that the caller must
        // parse again.
        String responseData = request(url, nameValuePairs);
        if (responseData != null && !"".equals(responseData)) {
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");
                String data = jsonObject.getString("data");
                String tip = jsonObject.getString("tip");
                map.put("data", data);
                map.put("tip", tip);
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        return null;
    }

    /**
     *
     * 获取购买资格
     * 返回GouMaiZiGe 实体类
     */
    public static GouMaiZiGe getPurchaseGrid(String urlString, Map<String, String> nameValuePairs) {
        // The tip is copied onto the object parsed from jsonData.data; an empty data gives an
        // object holding only the tip. Only JSONException is caught here, and it gives null.
        String responseData = request(urlString, nameValuePairs);
        if (responseData != null) {
            try {
                GouMaiZiGe response = JSON.parseObject(new JSONObject(responseData).getJSONObject("jsonData").getString("data"), GouMaiZiGe.class);
                if (response == null) {
                    response = new GouMaiZiGe();
                }
                // jsonData is parsed again here instead of being reused. The tip is read after the
                // data, so a missing tip still discards an object that was parsed successfully.
                String tip = new JSONObject(responseData).getJSONObject("jsonData").getString("tip");
                response.setTip(tip);
                return response;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 获取tip
     *
     * @return String类型的 tip
     */
    public static String getTip(String url, Map<String, String> nameValuePairs) {
        // A null body and an empty body both give null without any parsing.
        String responseData = request(url, nameValuePairs);
        if (!TextUtils.isEmpty(responseData)) {
            try {
                String tip = new JSONObject(responseData).getJSONObject("jsonData").getString("tip");
                return tip;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     *   获取 tip 和data 拿到的都是字符串
     */
    public static HashMap<String, String> getTipAndData(String url, Map<String, String> nameValuePairs) {
        // tip goes into the map first. If data is then missing, the JSONException discards the map
        // and null is returned, not a map holding only tip.
        String responseData = request(url, nameValuePairs);
        HashMap<String, String> statuMap = new HashMap<String, String>();
        if (responseData != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");
                statuMap.put("tip", jsonObject.getString("tip").toString().trim());
                // A JSON null in data reads back as the text "null" and is stored unchanged. Other
                // values are stored trimmed.
                if (jsonObject.getString("data").equals("null")) {
                    statuMap.put("data", "null");
                    return statuMap;
                } else {
                    statuMap.put("data", jsonObject.getString("data").toString().trim());
                    return statuMap;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取债权列表分页数据
     */
    public static DebtPartInfP getDebtPartInfPage(String url, Map<String, String> nameValuePairs) {
        // Rows are read only when the tip is success. Any other tip is copied into flag, and the
        // tip field itself is left unset.
        String responseData = request(url, nameValuePairs);
        DebtPartInfP response = null;
        if (!TextUtils.isEmpty(responseData)) {
            try {
                response = new DebtPartInfP();
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");
                if (TextUtils.equals(jsonObject.getString("tip"), "success")) {
                    response.setTip(jsonObject.getString("tip"));
                    // This {} check compares trimmed text before getJSONObject is called, so data
                    // that is neither {} nor an object throws and gives null.
                    if (!TextUtils.equals(jsonObject.getString("data").trim(), "{}")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        response.setDebtPartIns((ArrayList<DebtPartIn>) JSON.parseArray(jsonObject.getJSONObject("data").getString("data"), DebtPartIn.class));
                        // flag is success for parsed rows, faile for an empty {} data, or the
                        // server's own tip otherwise.
                        response.setFlag("success");
                        response.setPage(jsonObject1.getString("page"));
                        response.setRecords(jsonObject1.getString("records"));
                        response.setRows(jsonObject1.getString("rows"));
                        response.setSidx(jsonObject1.getString("sidx"));
                        response.setSord(jsonObject1.getString("sord"));
                        response.setTotal(jsonObject1.getString("total"));
                    } else {
                        response.setFlag("faile");
                    }
                } else {
                    response.setFlag(jsonObject.getString("tip"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
                response = null;
            }

        }
        return response;
    }

    /**
     * 获取我参与的债权分页数据
     */
    public static MyDebtPartInP getMyDebtPartInPage(String url, Map<String, String> nameValuePairs) {
        // data is read as an object first, so an empty {} gives a response with the tip, an empty
        // list and no paging fields, rather than a fail flag.
        MyDebtPartInP response = null;
        String responseData = request(url, nameValuePairs);
        if (!TextUtils.isEmpty(responseData)) {
            try {
                response = new MyDebtPartInP();

                // Starts out empty so that callers get a list, not null, when data is {}.
                ArrayList<MyDebtPartIn> myDebtPartIns =new ArrayList<>();
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");
                JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                if (!dataJsonObj.toString().trim().equals("{}")) {
                    myDebtPartIns =(ArrayList<MyDebtPartIn>)JSON.parseArray(dataJsonObj.getString("data"),
                            MyDebtPartIn.class);

                    response.setPage(dataJsonObj.getString("page"));
                    response.setRecords(dataJsonObj.getString("records"));
                    response.setRows(dataJsonObj.getString("rows"));
                    response.setSidx(dataJsonObj.getString("sidx"));
                    response.setSord(dataJsonObj.getString("sord"));
                    response.setTotal(dataJsonObj.getString("total"));

                }

                response.setTip(jsonObject.getString("tip"));
                response.setDebtPartIns(myDebtPartIns);
            } catch (JSONException e) {
                e.printStackTrace();
                response = null;
            }
        }


        return response;
    }

    /**
     * 查询已购债权
     */
    public static HadBuyDebtP getHadBuyDebtPage(String url, Map<String, String> nameValuePairs) {
        // Mirrors getMyDebtPartInPage, except that the bean's row list is set only when data is
        // non-empty. For {}, only the tip is set.
        HadBuyDebtP response = null;
        String responseData = request(url, nameValuePairs);
        if (!TextUtils.isEmpty(responseData)) {
            try {
                response = new HadBuyDebtP();
                ArrayList<HadBuyDebt> hadBuyDebts = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                if (!jsonObject1.toString().trim().equals("{}")) {
                    hadBuyDebts = (ArrayList<HadBuyDebt>) JSON.parseArray(jsonObject1.getString("data"),
                            HadBuyDebt.class);
                    response.setBuyDebts(hadBuyDebts);
                    response.setPage(jsonObject1.getString("page"));
                    response.setRecords(jsonObject1.getString("records"));
                    response.setRows(jsonObject1.getString("rows"));
                    response.setSidx(jsonObject1.getString("sidx"));
                    response.setSord(jsonObject1.getString("sord"));
                    response.setTotal(jsonObject1.getString("total"));
                }
                response.setTip(jsonObject.getString("tip"));
            } catch (JSONException e) {
                e.printStackTrace();
                response = null;
            }
        }
        return response;
    }

    /**
     * 获取购买债权的结果状态
     */
    public static HashMap<String, String> getBuyDebtStatus(String url, Map<String, String> nameValuePairs) {
        // The body is logged before the empty check, so a null reply is logged as the text null.
        String responseData = request(url, nameValuePairs);
        Log.i("购买债权",responseData+"===========================================");

        if (!TextUtils.isEmpty(responseData)) {
            try {
                HashMap<String, String> statuMap = new HashMap<String, String>();
                // The tip is stored under the key statu, which callers must use to read it back.
                statuMap.put("statu", new JSONObject(responseData).getJSONObject("jsonData").getString("tip"));
                return statuMap;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 获取验证结果和验证次数
     */
    public static HashMap<String, String> getAuthenticationCount(String url, Map<String, String> nameValuePairs) {
        // Shares the log tag of getBuyDebtStatus. The map stores the tip under result and the data
        // text under authencationcount, spelled as written.
        String responseData = request(url, nameValuePairs);
        Log.i("购买债权",responseData+"===========================================");

        if (!TextUtils.isEmpty(responseData)) {
            try {
                HashMap<String, String> parameterMap = new HashMap<String, String>();
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");
                parameterMap.put("result", jsonObject.getString("tip"));
                parameterMap.put("authencationcount", jsonObject.getString("data"));
                return parameterMap;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取体验金的使用记录
     */
    public static ActivityUseRecordP getActivityUseRecords(String url, Map<String, String> nameValuePairs,
                                                           Activity activity) {
        ActivityUseRecordP response = null;
        String responseData = request(url, nameValuePairs);

        // An empty body gives null. Otherwise the response is created before parsing and a
        // JSONException is only printed, so the caller can get an object holding just the fields
        // set before the failure.
        if (!TextUtils.isEmpty(responseData)) {
            Log.i("使用记录", responseData + "==============");
            ArrayList<ActivityUseRecord> activityUseRecordArrayList = new ArrayList<>();
            response = new ActivityUseRecordP();
            try {
                JSONObject jsonObject = new JSONObject(responseData).getJSONObject("jsonData");
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                response.setTip(jsonObject.getString("tip"));
                // When experienceRecords is JSON null it reads as the text null, and the empty
                // list created above is kept.
                if (!TextUtils.equals("null", jsonObject2.getString("experienceRecords"))) {
                    activityUseRecordArrayList = (ArrayList<ActivityUseRecord>) JSON.parseArray(jsonObject2.getString
                                    ("experienceRecords")
                            , ActivityUseRecord.class);
                }
                response.setActivityUseRecords(activityUseRecordArrayList);
                // count and sumAmount are kept as strings, exactly as the server sent them.
                response.setCount(jsonObject2.getString("count"));
                response.setSumAmount(jsonObject2.getString("sumAmount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     *
     *  只需要得到Tip 的请求
     */
    public static  String getJsonTip(String url, Map<String, String> nameValuePairs) {
        // Gives the same result as getTip, except that an empty body is not filtered out first; it
        // fails to parse and also yields null.
        String tip=null ;
        String responseData = request(url, nameValuePairs);
         if(responseData!=null) {
             try{
                 JSONObject jsonobj = new JSONObject(responseData).getJSONObject("jsonData");
                 tip=jsonobj.getString("tip");
                 return  tip;
              }catch (JSONException e){
                  e.printStackTrace();
             }
         }
        return  tip;
    }


}
