// Stand-in for Amazon APS's ApsResult (the APS SDK is not served): whether an SDK step succeeded.
package com.amazon.aps.shared.util;

public final class ApsResult {
    public final boolean success;

    public ApsResult(boolean success) {
        this.success = success;
    }
}
