/*
 * Holds one recommendation usage record as seven private String fields behind getters and setters,
 * id and uid included, so number-like values compare as text. Setters store whatever they receive,
 * null included.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 推荐使用记录
 */

public class ActivityUseRecord implements Serializable {

    private String cdateString;
    private String edateString;
    private String id;
    private String mobile;
    private String recommendUid;
    private String registerAwardLimit;
    private String uid;

    public String getCdateString() {
        return cdateString;
    }

    public void setCdateString(String cdateString) {
        this.cdateString = cdateString;
    }

    public String getEdateString() {
        return edateString;
    }

    public void setEdateString(String edateString) {
        this.edateString = edateString;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRecommendUid() {
        return recommendUid;
    }

    public void setRecommendUid(String recommendUid) {
        this.recommendUid = recommendUid;
    }

    public String getRegisterAwardLimit() {
        return registerAwardLimit;
    }

    public void setRegisterAwardLimit(String registerAwardLimit) {
        this.registerAwardLimit = registerAwardLimit;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Concatenates every field in declaration order and shows null for each unset one, so a record
     * with only id set to "7" prints "ActivityUseRecord [cdateString=null, edateString=null, id=7,
     * mobile=null, recommendUid=null, registerAwardLimit=null, uid=null]".
     */
    @Override
    public String toString() {
        return "ActivityUseRecord [cdateString=" + cdateString + ", edateString=" + edateString + ", id=" + id
                + ", mobile=" + mobile + ", recommendUid=" + recommendUid + ", registerAwardLimit=" + registerAwardLimit
                + ", uid=" + uid + "]";
    }


}
