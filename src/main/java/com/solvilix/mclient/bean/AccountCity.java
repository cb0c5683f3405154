/*
 * Holds a list of cities, each with an int id and a name, nested one level inside a jsonData
 * holder.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

public class AccountCity implements Serializable {

    public JsonData jsonData;

    public static class JsonData implements Serializable {

        public List<Data> data;

        public static class Data implements Serializable {

            public int cityid;
            public String cityname;
        }
    }
}
