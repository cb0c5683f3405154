/*
 * Carries a single tip string nested inside a jsonData holder; both levels are serializable.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 修改交易密码时 调用获取验证码接口 返回数据 存储验证短信的提示信息
 */
public class ChangePayPasswordVerifyCode implements Serializable {

    public JsonData jsonData;

    public static class JsonData implements Serializable {

        public String tip;
    }
}
