package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 标的: Tender1.Pageinfo.data 的元素类型; 代码未读取它的任何字段.
 */
public class Tender implements Serializable {

}
