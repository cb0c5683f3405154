// Stand-in for umeng socialize's SocializeEntity: the share record handed to
// SnsPostListener.onComplete; this stand-in keeps no record and passes null.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
