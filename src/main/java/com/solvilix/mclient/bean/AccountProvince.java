/*
 * Holds a list of provinces, each with an int id and a name, inside a jsonData holder, in the same
 * shape as AccountCity.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

public class AccountProvince implements Serializable {

    public JsonData jsonData;

    public static class JsonData implements Serializable {

        public List<Data> data;

        public static class Data implements Serializable {

            public int id;
            public String provincename;
        }
    }
}
