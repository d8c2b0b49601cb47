// Stand-in for the TP ADX SDK's TPNativeInfo (not served): the assets of a native ad; none arrive here.
package com.tp.adx.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class TPNativeInfo {
    public List<Asset> assets = new ArrayList<>();

    public static class Asset {
        public int id;
        public Img img;

        public static class Img {
            public int w;
            public int h;
        }
    }
}
