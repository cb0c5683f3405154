package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 好友推荐记录实体类
 */

public class ActivityRecord implements Serializable {

}
