/*
 * Static helpers that pull one string field out of a response body. Each returns null when parsing
 * fails or the field is missing.
 */
package com.solvilix.mclient.net;

import org.json.JSONObject;

/**
 *
 * 从数据请求，回调字符串之后，各数据请求的返回json字符串解析
 */

public class JsonExtractor {


    public static String getTip(String responseData){
        String tip = null;
        try {
            // jsonData is read as a string and parsed a second time. This works whether it arrives
            // as nested JSON text or as an object, because getString turns an object into its JSON
            // text.
            String jsonStr=new JSONObject(responseData).getString("jsonData");
            tip=new org.json.JSONObject(jsonStr).getString("tip");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return tip;
    }

    public static String getData(String responseData){
        String data = null;
        try {
            String jsonStr=new JSONObject(responseData).getString("jsonData");
            data=new org.json.JSONObject(jsonStr).getString("data");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String getJsonField(String responseData, String fieldName){
        String data = null;
        try {
            data=new org.json.JSONObject(responseData).getString(fieldName);
        } catch (org.json.JSONException e) {}
        return data;
    }
}
