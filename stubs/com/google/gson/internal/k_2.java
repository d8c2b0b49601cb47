// Stand-in for Gson's internal ObjectConstructor under its shrunk name (Gson serves no such name): the app's AppUtils implements it.
package com.google.gson.internal;

public interface k_2<T> {
    T b();
}
