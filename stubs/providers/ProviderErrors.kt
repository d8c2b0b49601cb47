// Stand-in for the credentials play-services provider's error table under a shrunk package (that provider is not served): the Google API status codes that mean a passing failure, worth retrying.
package providers

import com.google.android.gms.common.api.CommonStatusCodes

object ProviderErrors {
    @JvmField
    val retryableStatusCodes: Set<Int> = setOf(
        CommonStatusCodes.NETWORK_ERROR,
        CommonStatusCodes.TIMEOUT,
        CommonStatusCodes.INTERRUPTED,
        CommonStatusCodes.INTERNAL_ERROR
    )
}
