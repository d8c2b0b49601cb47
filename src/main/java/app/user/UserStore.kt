package app.user

import app.splash.SwitchFunction
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The reader's account as the server holds it, for the splash's user loading
 * (app.splash.SplashLoadUserCoroutine, which zips [config] with [user] into the pair that
 * app.splash.UserInfoCollector merges into the stored account). Each flow asks the server once per
 * collection through [NewsApiHolder] and fails with its request.
 */
object UserStore {

    /** /api/user/info: the user with the config of what the app may show them, and the election flag. */
    val config: Flow<UserInfoRsp?>
        get() = NewsApiHolder.fetchAsFlow<UserInfoRsp>(SwitchFunction(0)).map { it.data }

    /** /api/pay/getUserPower: the user's paid rights. */
    val user: Flow<UserPowerResp?>
        get() = NewsApiHolder.fetchAsFlow { it.fetchUserPowerFlow() }.map { it.data }
}
