/*
 * Loads the native library url once when the class is initialised; getBase_URL is implemented
 * there.
 */
package com.solvilix.mclient.utils;

/**
 * Provider类通过本地库提供基础URL地址
 */

public class Provider {

    /**
     * 静态加载本地库
     */
    static{
        System.loadLibrary("url"); //liburl.so
    }

    public static native String getBase_URL();

}
