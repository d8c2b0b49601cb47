// Stand-in for TradPlus's TPLoadAdapterListener (the TradPlus SDK is not served): how an adapter reports its load.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

public interface TPLoadAdapterListener {
    void loadAdapterLoadFailed(TPError error);
}
