// Stand-in for the ad mediation SDK's advertising-id callback bridge (the SDK is not served): holds the SDK callback an id would be handed to.
package ids

import com.optimobi.ads.optAdApi.helper.OnIdGotCallback

class IdCallbackBridge(val callback: OnIdGotCallback)
