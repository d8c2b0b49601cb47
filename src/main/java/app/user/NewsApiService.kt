/*
 * Declares the Retrofit contract the app uses to reach its backend. Each abstract method maps one
 * HTTP path to a request body and a decoded response type, and Retrofit builds the implementation
 * at runtime. Every method except the storage upload decodes into BaseResponse, sometimes inside a
 * Response, Call or Flow wrapper. Request data arrives in one of two ways: as dedicated request
 * classes, whose field names are fixed by those classes, or as loose HashMaps, whose keys and
 * value types the compiler cannot check. The interface holds no state and enforces no call order
 * of its own.
 */
package app.user

import com.telrenia.android.localnews.model.AdConfigBean
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.KeywordCategoryReport
import com.telrenia.android.localnews.model.LotteryData
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.model.reading.LastRewardActivity
import com.telrenia.android.localnews.model.reading.ReadActivityInfo
import com.telrenia.android.localnews.model.reading.ReadingApplyRsp
import com.telrenia.android.localnews.network.req.CityLocationResponse
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.ForWidgetReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq
import com.telrenia.android.localnews.network.req.GcsFileTokenResp
import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.network.req.HistoryTodayNewsResponse
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.LocalPageResponse
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.NewsOpenReq
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.req.UserReactionListResponse
import com.telrenia.android.localnews.network.rsp.ActivityInfoResp
import com.telrenia.android.localnews.network.rsp.ActivityListResp
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import com.telrenia.android.localnews.network.rsp.BonusPoint
import com.telrenia.android.localnews.network.rsp.CampaignCpi
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.rsp.CandidateResp
import com.telrenia.android.localnews.network.rsp.CheckRemindResponse
import com.telrenia.android.localnews.network.rsp.ChildInfo
import com.telrenia.android.localnews.network.rsp.ChildInfoDetail
import com.telrenia.android.localnews.network.rsp.CommonConfig
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import com.telrenia.android.localnews.network.rsp.ExchangeRecord
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import com.telrenia.android.localnews.network.rsp.FollowCityResponse
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import com.telrenia.android.localnews.network.rsp.FollowMediaSequenceResp
import com.telrenia.android.localnews.network.rsp.GetPushByCategoryResp
import com.telrenia.android.localnews.network.rsp.GetShareInfoByCodeResp
import com.telrenia.android.localnews.network.rsp.GetShareUrlResp
import com.telrenia.android.localnews.network.rsp.MediaInfoRsp
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.telrenia.android.localnews.network.rsp.PersonInfo
import com.telrenia.android.localnews.network.rsp.PersonInfoDetail
import com.telrenia.android.localnews.network.rsp.PreferenceRes
import com.telrenia.android.localnews.network.rsp.PushStrategyListResp
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.network.rsp.QuerySafetyReportAndNewsResp
import com.telrenia.android.localnews.network.rsp.ReadingActivityExchangeResponse
import com.telrenia.android.localnews.network.rsp.RelateRsp
import com.telrenia.android.localnews.network.rsp.SafetyWarninglyType
import com.telrenia.android.localnews.network.rsp.ShareLinkParam
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.TaskInfo
import com.telrenia.android.localnews.network.rsp.TaskPointsGoodsListRsp
import com.telrenia.android.localnews.network.rsp.TaskSignInCompleteResp
import com.telrenia.android.localnews.network.rsp.TaskSignInConfigResp
import com.telrenia.android.localnews.network.rsp.TaskUserPointsResp
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.UpgradeNoticeInfo
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.UserHomePageRsp
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import com.telrenia.android.localnews.network.rsp.comment.AddComment
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.network.rsp.pay.ProductItemList
import com.telrenia.android.localnews.weather.data.WeatherAlertRsp
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetailRsp
import com.telrenia.android.localnews.weather.req.WeatherReq

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

import retrofit2.Call

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Backend endpoints for the app. Every call is a POST except the storage upload. `suspend` methods
 * return the decoded body directly. The others return the Flow, Response or Call types in their
 * signatures, and Retrofit can only build those if a matching call adapter is registered on the
 * Retrofit instance. Several paths are declared twice, once as a suspend call and once in a
 * wrapper form, so a change in the server contract has to be applied to both declarations.
 */
interface NewsApiService {
    /**
     * The body is a String-to-String map, so every value, ids included, has to be turned into text
     * by the caller. The Void payload leaves callers nothing to read beyond what BaseResponse
     * itself declares.
     */
    @POST("/api/news/reportUntruth")
    suspend fun reportUntruthNews(@Body map: HashMap<String, String>): BaseResponse<Void>

    /**
     * Takes no parameters, so nothing from the caller narrows the list it returns.
     */
    @POST("/api/safetyMap/typeList")
    fun fetchCrimeTypes(): Flow<BaseResponse<CrimeTypeConfig>>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while paths starting with "/" replace that path. For a base URL whose path is /v1/, this
     * becomes /v1/api/safetyMap/querySafetyReportAndNews, but /api/news/reportUntruth stays
     * /api/news/reportUntruth. The other safetyMap calls below follow the same relative form.
     */
    @POST("api/safetyMap/querySafetyReportAndNews")
    suspend fun fetchSafetyReportAndNews(@Body req: HashMap<String, Any>): BaseResponse<QuerySafetyReportAndNewsResp>

    /**
     * Shares QueryCityReportResp with both queryCityOrAdminReport declarations below, so a change
     * to that class affects how all three replies are decoded.
     */
    @POST("api/safetyMap/queryCityReport")
    fun fetchCityReport(@Body req: HashMap<String, Any>): Flow<BaseResponse<QueryCityReportResp>>

    /**
     * Same path, map body and response type as the Flow declaration that follows. The two differ
     * only in how the caller consumes the result, so a change to the expected keys has to reach
     * callers of both.
     */
    @POST("api/safetyMap/queryCityOrAdminReport")
    suspend fun fetchCityAdminReport(@Body req: HashMap<String, Any>): BaseResponse<QueryCityReportResp>

    @POST("api/safetyMap/queryCityOrAdminReport")
    fun fetchCityAdminReportFlow(@Body req: HashMap<String, Any>): Flow<BaseResponse<QueryCityReportResp>>

    /**
     * Pages of News come back in PageResponse. Any paging values go into the untyped map, so their
     * key names are set only by the code that builds the map.
     */
    @POST("api/safetyMap/citySafetyNewsList")
    fun fetchCitySafetyNews(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Unlike the map-based city calls around it, following a city uses the typed FollowCityReq, so
     * the field names sent are fixed by that class rather than by map keys.
     */
    @POST("/api/user/followCityV2")
    fun followCity(@Body req: FollowCityReq): Flow<BaseResponse<Void>>

    @POST("/api/city/feedback")
    fun submitCityFeedback(@Body map: HashMap<String, String>): Flow<BaseResponse<Void>>

    @POST("/api/city/location")
    suspend fun fetchCityByLocation(@Body req: LocationReq): BaseResponse<CityLocationResponse>

    @POST("/api/city/search")
    suspend fun searchCities(@Body req: CitySeachReq): BaseResponse<CityResponse<City>>

    /**
     * The map allows only Int values, so a text parameter cannot be added to this body without
     * changing the signature.
     */
    @POST("/api/user/followCityListV2")
    suspend fun fetchFollowedCities(@Body map: HashMap<String, Int>): BaseResponse<FollowCityResponse>

    @POST("/api/video/short/search")
    fun searchShortVideos(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Declares a Flow with no payload. When the request actually goes out depends on the call
     * adapter that builds the Flow, so callers cannot assume it is sent at the moment this method
     * is called.
     */
    @POST("/api/video/short/playError")
    fun reportShortVideoPlayError(@Body req: HashMap<String, Any>): Flow<BaseResponse<Void>>

    @POST("/api/video/short/feedList")
    fun fetchShortVideoFeed(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * fetchUgcSubjects and fetchUgcSubject, two declarations below, differ by one letter but hit
     * different paths (subject and querySubject). Both decode PageResponse<SubjectResp>.
     */
    @POST("/api/ugc/subject")
    suspend fun fetchUgcSubjects(@Body req: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>

    @POST("/api/ugc/delContent")
    suspend fun deleteUgcContent(@Body map: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/ugc/querySubject")
    suspend fun fetchUgcSubject(@Body req: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>

    @POST("/api/ugc/queryByCountry")
    fun fetchUgcByCountry(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/ugc/queryBySubject")
    fun fetchUgcBySubject(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Detail and postUgcContent below both decode UgcDetailInfoRsp, so the object returned after
     * posting has the same shape as one fetched by detail.
     */
    @POST("/api/ugc/getDetail")
    fun fetchUgcDetail(@Body req: HashMap<String, Any>): Flow<BaseResponse<UgcDetailInfoRsp>>

    /**
     * The map values are typed Any, so a value the converter cannot serialise is only discovered
     * at runtime, when Retrofit builds the request, never at compile time.
     */
    @POST("/api/ugc/postContent")
    suspend fun postUgcContent(@Body req: HashMap<String, Any>): BaseResponse<UgcDetailInfoRsp>

    @POST("/api/ugc/searchContent")
    fun searchUgcContent(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/ugc/queryLastContent")
    fun fetchUgcLastContent(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/ugc/content/feedback")
    suspend fun submitUgcContentFeedback(@Body map: HashMap<String, String>): BaseResponse<Void>

    /**
     * The city and UGC feedback calls declare Void, but this one decodes its payload as Any, so
     * callers get no compile-time shape for the reply.
     */
    @POST("/api/sys/feedback")
    suspend fun submitAppFeedback(@Body map: HashMap<String, String>): BaseResponse<Any>

    /**
     * Token request and success report share the /api/file prefix and use typed Gcs classes. The
     * bytes themselves go through uploadFileToStorage, which takes its URL and Authorization value
     * as plain strings from the caller.
     */
    @POST("/api/file/token")
    suspend fun fetchFileUploadToken(@Body req: GcsFileTokenReq): BaseResponse<GcsFileTokenResp>

    @POST("/api/file/success")
    suspend fun reportFileUploadSuccess(@Body req: GcsFileSuccessReq): BaseResponse<Void>

    /**
     * Takes no parameters, so the caller cannot page or filter this list.
     */
    @POST("/api/ugc/subject/recommended")
    suspend fun fetchRecommendedUgcSubjects(): BaseResponse<PageResponse<SubjectResp>>

    /**
     * The API version sits in the path string (v3 here, v2 or none elsewhere), so moving one
     * endpoint to another version means editing only that endpoint's own path.
     */
    @POST("/api/news/v3/forUser")
    suspend fun fetchForYouNews(@Body req: ForyouNewsReq): BaseResponse<PageResponse<News>>

    /**
     * The map allows Int values only. The reply is HistoryTodayNewsResponse, not a PageResponse,
     * unlike historyNewsList just below, which pages News.
     */
    @POST("/api/news/v2/historyTodayNews")
    suspend fun fetchHistoryTodayNews(@Body map: HashMap<String, Int>): BaseResponse<HistoryTodayNewsResponse>

    @POST("/api/news/v2/historyNewsList")
    fun fetchHistoryNewsList(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Two lookups by share code with different shapes: this one sends an Any-valued map and
     * decodes ShareLinkParam, while the next sends a String-only map and decodes
     * GetShareInfoByCodeResp, so a numeric code has to be sent as text there.
     */
    @POST("/api/news/getNewsShareInfoByCode")
    suspend fun fetchNewsShareLinkParam(@Body map: HashMap<String, Any>): BaseResponse<ShareLinkParam>

    @POST("/api/news/getShareInfoByCode")
    suspend fun fetchShareInfoByCode(@Body map: HashMap<String, String>): BaseResponse<GetShareInfoByCodeResp>

    /**
     * GetShareUrlResp is also what fetchActivityShortShareUrl decodes, so that one class serves
     * both news and activity short links.
     */
    @POST("/api/news/getShortShareUrl")
    suspend fun fetchNewsShortShareUrl(@Body req: GetShareUrlReq): BaseResponse<GetShareUrlResp>

    @POST("/api/news/feed/recommend/forWeather")
    fun fetchWeatherRelatedNews(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * forRelated and relatedArticles both decode RelateRsp, but relatedNews returns a plain page
     * of News, so related content arrives in two different shapes depending on the path.
     */
    @POST("/api/news/feed/recommend/forRelated")
    fun fetchRelatedRecommendations(@Body map: HashMap<String, Any>): Flow<BaseResponse<RelateRsp>>

    @POST("/api/news/v2/forOpenScreen")
    suspend fun fetchOpenScreenNews(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * One of the few list calls whose paging goes through a typed class, PageReq, rather than a
     * map.
     */
    @POST("/api/news/followNews")
    fun fetchFollowedNews(@Body req: PageReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Shares FullNewsReq with fetchShortVideoDetail, which decodes VideoInfoRsp instead.
     * NewsInfoRsp is also what fetchDeepLinkNews returns inside its Response wrapper.
     */
    @POST("/api/news/v3/newsInfo")
    fun fetchNewsInfoV3(@Body req: FullNewsReq): Flow<BaseResponse<NewsInfoRsp>>

    /**
     * This is the only suspend method that returns its BaseResponse inside Response rather than bare.
     * Changing that wrapper changes what every caller of this method has to unpack.
     */
    @POST("/api/news/v2/deepLinkNews")
    suspend fun fetchDeepLinkNews(@Body map: HashMap<String, Any>): Response<BaseResponse<NewsInfoRsp>>

    /**
     * Takes no parameters, so this list cannot be paged or filtered by the caller.
     */
    @POST("/api/news/v3/editRecommend")
    suspend fun fetchEditRecommendations(): BaseResponse<PageResponse<News>>

    @POST("/api/news/aiFeedback")
    suspend fun submitAiFeedback(@Body map: HashMap<String, Any>): BaseResponse<Void>

    /**
     * The suspend method uses the v3 popupRecommend path and the Flow method below uses v2. They
     * are two separate endpoints, not two forms of one.
     */
    @POST("/api/news/v3/popupRecommend")
    suspend fun fetchPopupRecommendations(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    @POST("/api/news/v2/popupRecommend")
    fun fetchPopupRecommendationsV2(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/v3/relatedArticles")
    fun fetchRelatedArticles(@Body map: HashMap<String, Any>): Flow<BaseResponse<RelateRsp>>

    @POST("/api/news/v3/relatedNews")
    fun fetchRelatedNews(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * The only call here that decodes into LocalPageResponse rather than PageResponse, so code
     * written against PageResponse has to be adapted to read this result.
     */
    @POST("/api/news/v3/localNews")
    fun fetchLocalNews(@Body req: HashMap<String, Any>): Flow<BaseResponse<LocalPageResponse<News>>>

    @POST("/api/news/reportCount")
    suspend fun reportNewsCount(@Body req: NewsReportReq): BaseResponse<Any>

    /**
     * The same open path is declared twice: here with the typed NewsOpenReq, and next with a raw
     * map. Unless the map uses the keys NewsOpenReq serialises to, the server receives two
     * differently shaped bodies on one path.
     */
    @POST("/api/news/open")
    fun reportNewsOpen(@Body req: NewsOpenReq): Flow<BaseResponse<Void>>

    @POST("/api/news/open")
    fun reportNewsOpenMap(@Body req: HashMap<String, Any>): Flow<BaseResponse<Void>>

    @POST("/api/sys/recommendNewsMedia")
    fun recommendNewsMedia(@Body req: RecommendMediaReq): Flow<BaseResponse<Any>>

    /**
     * Same short-video recommend path as the suspend method below, both with Any-valued maps and
     * PageResponse<News>, so a change to the request keys concerns callers of both.
     */
    @POST("/api/video/short/recommend")
    fun fetchShortVideoRecommendStream(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/video/short/recommend")
    suspend fun fetchShortVideoRecommendations(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    @POST("/api/video/short/detail")
    fun fetchShortVideoDetail(@Body req: FullNewsReq): Flow<BaseResponse<VideoInfoRsp>>

    @POST("/api/user/getPushStrategyList")
    suspend fun fetchPushStrategies(): BaseResponse<PushStrategyListResp>

    /**
     * The update's payload is typed Any, so a typed view of these settings comes only from
     * fetchPushByCategory below.
     */
    @POST("/api/user/v3/pushByCategory/update")
    fun updatePushByCategory(@Body map: HashMap<String, Any>): Flow<BaseResponse<Any>>

    @POST("/api/user/v3/pushByCategory/get")
    suspend fun fetchPushByCategory(): BaseResponse<GetPushByCategoryResp>

    @POST("/api/user/updateUserChannel")
    fun updateUserChannel(@Body map: HashMap<String, Any>?): Flow<BaseResponse<CampaignCpi>>

    @POST("/api/user/fcmToken")
    suspend fun uploadFcmToken(@Body req: FcmTokenReq): BaseResponse<Void>

    @POST("/api/user/homePage")
    suspend fun fetchUserHomePage(@Body map: HashMap<String, Any>): BaseResponse<UserHomePageRsp>

    /**
     * Int-only map. The reply is UserInfoRsp, the same type fetchUserInfo returns, so it has the
     * shape of a full user-info fetch.
     */
    @POST("/api/user/updateUserType")
    fun updateUserType(@Body map: HashMap<String, Int>): Flow<BaseResponse<UserInfoRsp>>

    /**
     * Declares Void, while updateUserPhoto right after returns UserInfoRsp, so this reply carries
     * no user data to refresh a local copy from.
     */
    @POST("/api/user/updateUserInfo")
    suspend fun updateUserInfo(@Body map: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/user/updateUserPhoto")
    suspend fun updateUserPhoto(@Body map: HashMap<String, String>): BaseResponse<UserInfoRsp>

    @POST("/api/user/blackAppeal")
    suspend fun submitBlackAppeal(@Body map: HashMap<String, String>): BaseResponse<Any>

    /**
     * Follow and unfollow share FollowMediaReq and FollowMediaResp and differ only in path, so a
     * field added to the request class is sent by both.
     */
    @POST("/api/user/follow")
    fun followMedia(@Body req: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    @POST("/api/user/unFollow")
    fun unfollowMedia(@Body req: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    @POST("/api/user/followListBySequence")
    suspend fun fetchFollowListBySequence(@Body req: SequenceFollowReq): BaseResponse<FollowMediaSequenceResp>

    /**
     * Takes no parameters and declares no payload, so the caller can read only what BaseResponse
     * itself carries.
     */
    @POST("/api/user/heartbeat")
    suspend fun sendHeartbeat(): BaseResponse<Void>

    /**
     * Add, remove and check all take CommonNewsIdReq. Add and remove decode FavorNewsResp, which
     * likeNews also returns.
     */
    @POST("/api/user/collection")
    fun addFavorNews(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    @POST("/api/user/unCollection")
    fun removeFavorNews(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    @POST("/api/user/checkCollection")
    fun checkFavorStatus(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsStatusResp>>

    @POST("/api/user/v3/collectionList")
    fun fetchCollectionList(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Map values may be null. Whether a null value is sent as JSON null or dropped depends on the
     * converter registered with Retrofit, which this interface does not set. This is the only
     * method decoding User.
     */
    @POST("/api/user/updateNoticeConf")
    fun updateNoticeConfig(@Body map: HashMap<String, Any?>): Flow<BaseResponse<User>>

    /**
     * The map-based Flow overload right after hits the same path. Kotlin picks between the two
     * only by parameter type, so passing a HashMap selects the Flow form.
     */
    @POST("/api/user/updateCity")
    suspend fun updateCity(@Body req: UpdateCityReq): BaseResponse<UpdateCityRsp>

    /** The same move as a flow request, from a map (token, city_id). */
    @POST("/api/user/updateCity")
    fun updateCity(@Body map: HashMap<String, Any?>): Flow<BaseResponse<UpdateCityRsp>>

    @POST("/api/user/followTag")
    fun followTag(@Body map: HashMap<String, Any>): Flow<BaseResponse<Any>>

    @POST("/api/user/getFollowTagList")
    fun fetchFollowedTags(): Flow<BaseResponse<PageResponse<UserNewsTag>>>

    /**
     * Same user-info path in suspend and Flow form. The Suspend suffix is the only difference
     * between the two names.
     */
    @POST("/api/user/info")
    suspend fun fetchUserInfoSuspend(@Body req: HashMap<String, Any>): BaseResponse<UserInfoRsp>

    @POST("/api/user/info")
    fun fetchUserInfo(@Body req: HashMap<String, Any>): Flow<BaseResponse<UserInfoRsp>>

    /**
     * The body is a model-package class, KeywordCategoryReport, sent as-is rather than a request
     * class from network.req.
     */
    @POST("/api/user/newsPreferences")
    suspend fun updateNewsPreferences(@Body req: KeywordCategoryReport): BaseResponse<Any>

    @POST("/api/user/updatePreference")
    fun updatePreference(@Body req: PreferenceReq): Flow<BaseResponse<PreferenceRes>>

    /**
     * logout and delAccount take no parameters. Nothing in this interface touches local state, so
     * any cleanup after signing out is left to the caller.
     */
    @POST("/api/user/logout")
    fun logout(): Flow<BaseResponse<Void>>

    /** Deletes the signed-in account. */
    @POST("/api/user/delAccount")
    fun delAccount(): Flow<BaseResponse<Any>>

    /**
     * The only endpoint taking LoginReq. It decodes AuthModel, the type both init declarations
     * also return.
     */
    @POST("/api/user/thirdLogin")
    fun thirdPartyLogin(@Body req: LoginReq): Flow<BaseResponse<AuthModel>>

    /**
     * Comment and reply use String-only maps and, like commentList below, paths without a leading
     * slash, so they follow the base URL's path while the other interact paths do not.
     */
    @POST("api/interact/comment")
    suspend fun postComment(@Body map: HashMap<String, String>): BaseResponse<AddComment>

    @POST("api/interact/reply")
    suspend fun postReply(@Body map: HashMap<String, String>): BaseResponse<AddReply>

    @POST("/api/interact/userCommentList")
    suspend fun fetchUserCommentList(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>>

    @POST("/api/interact/newsLike")
    suspend fun likeNews(@Body map: HashMap<String, Any>): BaseResponse<FavorNewsResp>

    /**
     * String-only map on a Flow call, so any numeric parameter for this list goes as text.
     */
    @POST("api/interact/commentList")
    fun fetchCommentList(@Body map: HashMap<String, String>): Flow<BaseResponse<PageResponse<Comment>>>

    /**
     * commentLike decodes a Comment and replyLike a ReplyComment, so these replies carry the item
     * type rather than Void.
     */
    @POST("/api/interact/commentLike")
    suspend fun likeComment(@Body map: HashMap<String, String>): BaseResponse<Comment>

    @POST("/api/interact/replyList")
    suspend fun fetchReplyList(@Body map: HashMap<String, String>): BaseResponse<ReplyList>

    @POST("/api/interact/replyLike")
    suspend fun likeReply(@Body map: HashMap<String, String>): BaseResponse<ReplyComment>

    /**
     * The only response using UserReactionListResponse, parameterised with UserContent like the
     * comment and like lists around it.
     */
    @POST("/api/interact/userReactionList")
    suspend fun fetchUserReactionList(@Body map: HashMap<String, Any>): BaseResponse<UserReactionListResponse<UserContent>>

    /**
     * queryRemind and checkRemind share NoticeReq but decode different types: a NoticeResp of
     * Notice entries versus CheckRemindResponse.
     */
    @POST("/api/interact/queryRemind")
    fun fetchRemindNotices(@Body req: NoticeReq): Flow<BaseResponse<NoticeResp<Notice>>>

    @POST("/api/interact/lastCommentList")
    fun fetchLastCommentList(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<Comment>>>

    @POST("/api/interact/userLikeList")
    suspend fun fetchUserLikeList(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>>

    @POST("/api/interact/userContentList")
    suspend fun fetchUserContentList(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    @POST("/api/interact/checkRemind")
    fun checkRemind(@Body req: NoticeReq): Flow<BaseResponse<CheckRemindResponse>>

    /**
     * The set and delete remind calls take String-only maps and declare Void, so none of them
     * returns reminder state.
     */
    @POST("/api/interact/setCommentRemind")
    suspend fun setCommentRemind(@Body map: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/setContentRemind")
    suspend fun setContentRemind(@Body map: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/deleteRemind")
    suspend fun deleteRemind(@Body map: HashMap<String, String>): BaseResponse<Void>

    /**
     * Notice settings here use the typed NoticeConfigReq, while updateNoticeConfig under /api/user
     * takes a nullable-valued map, so the two settings calls do not share a request shape.
     */
    @POST("/api/interact/noticeConf")
    fun setNoticeConfig(@Body req: NoticeConfigReq): Flow<BaseResponse<Void>>

    @POST("/api/interact/deleteComment")
    suspend fun deleteComment(@Body map: HashMap<String, String>): BaseResponse<Any>

    @POST("/api/interact/report")
    suspend fun reportInteraction(@Body map: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/news/uninterested")
    suspend fun markNewsUninterested(@Body map: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/activity/getLastActivity")
    suspend fun fetchLastActivity(): BaseResponse<ReadActivityInfo>

    @POST("/api/activity/exchangeApply")
    suspend fun applyReadingExchange(@Body map: HashMap<String, Any>): BaseResponse<ReadingApplyRsp>

    /**
     * Shares the readingReports name with reportNewsReading, but that one is under /api/news/v2,
     * so these are separate endpoints with separate paths.
     */
    @POST("/api/activity/readingReports")
    suspend fun reportActivityReading(@Body map: HashMap<String, Any>): BaseResponse<Void>

    /**
     * Decodes the same ReadActivityInfo as getLastActivity, but takes a map body where that call
     * takes none.
     */
    @POST("/api/activity/getCurlActivity")
    suspend fun fetchCurlActivity(@Body map: HashMap<String, Any>): BaseResponse<ReadActivityInfo>

    @POST("/api/activity/queryActivityList")
    suspend fun fetchActivityList(): BaseResponse<ActivityListResp>

    @POST("/api/activity/checkLastAward")
    suspend fun checkLastRewardActivity(): BaseResponse<LastRewardActivity>

    @POST("/api/activity/exchangeList")
    fun fetchReadingExchangeList(): Flow<BaseResponse<ReadingActivityExchangeResponse>>

    @POST("/api/activity/queryRankList")
    suspend fun fetchActivityRankList(@Body map: HashMap<String, Any>): BaseResponse<ActivityInfoResp>

    @POST("/api/activity/getShortShareUrl")
    suspend fun fetchActivityShortShareUrl(@Body map: HashMap<String, Any>): BaseResponse<GetShareUrlResp>

    @PUT
    fun uploadFileToStorage(
        @Url url: String,
        @Header("Authorization") contentRange: String,
        @Body body: RequestBody
    ): Call<Void>

    @POST("/api/sys/checkVersion")
    fun checkAppVersion(): Flow<BaseResponse<VersionResp>>

    @POST("/api/sys/newParamConfig")
    fun fetchAdConfig(): Flow<BaseResponse<AdConfigBean>>

    @POST("/api/sys/queryConfig")
    fun fetchCommonConfig(): Flow<BaseResponse<CommonConfig>>

    @POST("/api/sys/checkUpgradeNotice")
    fun checkUpgradeNotice(): Flow<BaseResponse<UpgradeNoticeInfo>>

    /**
     * completeTask, completeTaskList, pointsGoodsExchange and userPoints all decode
     * TaskUserPointsResp, so a change to that class affects four endpoints.
     */
    @POST("/api/task/completeTask")
    suspend fun completeTask(@Body map: HashMap<String, Any>): BaseResponse<TaskUserPointsResp>

    /**
     * taskList and currencyInfo decode the same TaskInfo type from different paths.
     */
    @POST("/api/task/taskList")
    suspend fun fetchTaskList(): BaseResponse<TaskInfo>

    @POST("/api/task/completeTaskList")
    suspend fun fetchCompletedTaskList(@Body map: HashMap<String, Any>): BaseResponse<TaskUserPointsResp>

    @POST("/api/task/signInConfig")
    suspend fun fetchSignInConfig(): BaseResponse<TaskSignInConfigResp>

    @POST("/api/task/signInComplete")
    suspend fun completeSignIn(): BaseResponse<TaskSignInCompleteResp>

    @POST("/api/task/currencyInfo")
    suspend fun fetchCurrencyInfo(): BaseResponse<TaskInfo>

    @POST("/api/task/pointsGoodsList")
    suspend fun fetchPointsGoodsList(): BaseResponse<PageResponse<TaskPointsGoodsListRsp>>

    @POST("/api/task/pointsGoodsExchange")
    suspend fun exchangePointsGoods(@Body map: HashMap<String, Any>): BaseResponse<TaskUserPointsResp>

    /**
     * Exchange history and the points list both page through PageResponse, of ExchangeRecord and
     * BonusPoint respectively, as Flows with Any-valued maps.
     */
    @POST("/api/task/pointsGoodsExchangeHistory")
    fun fetchPointsExchangeHistory(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<ExchangeRecord>>>

    @POST("/api/task/pointsList")
    fun fetchPointsList(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<BonusPoint>>>

    @POST("/api/task/userPoints")
    suspend fun fetchUserPoints(): BaseResponse<TaskUserPointsResp>

    /**
     * Detail and alerts share WeatherReq, so a field added to that class goes to both weather
     * calls.
     */
    @POST("/api/weather/v2/detail")
    suspend fun fetchWeatherDetail(@Body req: WeatherReq): BaseResponse<WeatherDetailRsp>

    @POST("/api/weather/alerts")
    suspend fun fetchWeatherAlerts(@Body req: WeatherReq): BaseResponse<WeatherAlertRsp>

    @POST("/api/weather/bgImgList")
    suspend fun fetchWeatherBackgrounds(): BaseResponse<WeatherBackgroundRsp>

    /**
     * Relative path with no leading slash, resolved under the base URL's path. PushReq is used
     * nowhere else.
     */
    @POST("api/news/push/local/forResidentPush")
    suspend fun fetchResidentPushNews(@Body req: PushReq): BaseResponse<PageResponse<News>>

    @POST("/api/news/reportPushResult")
    fun reportPushResult(@Body map: HashMap<String, Any>): Flow<BaseResponse<Void>>

    /** A long video (over ten minutes) was played: its length in seconds, once per news item. */
    @POST("/api/news/reportVideoDuration")
    fun reportVideoDuration(@Query("news_id") newsId: Long, @Query("duration") duration: Int): Flow<BaseResponse<Any>>

    /**
     * The same init endpoint is declared next with a Call return. Both declarations share InitType
     * and AuthModel, so the two must change together.
     */
    @POST("/api/enter/init")
    fun initSession(@Body req: InitType): Flow<BaseResponse<AuthModel>>

    /**
     * The Call form can be run with execute, which blocks the calling thread, or with enqueue, so
     * the init request can be made outside a coroutine.
     */
    @POST("/api/enter/init")
    fun initSessionCall(@Body req: InitType): Call<BaseResponse<AuthModel>>

    /**
     * earthquakeList and earthquakeDetail are under /api/localization/jp, while earthquakeNews is
     * under /api/customization/jp, so the prefixes differ within one feature.
     */
    @POST("/api/localization/jp/earthquakeList")
    suspend fun fetchJapanEarthquakeList(@Body req: HashMap<String, Any>): BaseResponse<PageResponse<EarthquakeDetail>>

    @POST("/api/localization/jp/earthquakeDetail")
    suspend fun fetchEarthquakeDetail(@Body req: HashMap<String, Any>): BaseResponse<EarthquakeInfo>

    @POST("/api/customization/jp/earthquakeNews")
    suspend fun fetchJapanEarthquakeNews(@Body req: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    @POST("/api/customization/kr/cardNews")
    suspend fun fetchKoreaCardNews(@Body req: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * The only election body whose map allows null values.
     */
    @POST("/api/election/usa/schedule/news")
    fun fetchElectionScheduleNews(@Body req: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * The schedule list (Flow) and schedule check (suspend) use different paths but decode the
     * same ElectionScheduleResp.
     */
    @POST("/api/election/usa/schedule/list")
    fun fetchElectionSchedule(): Flow<BaseResponse<ElectionScheduleResp>>

    @POST("/api/election/usa/schedule/check")
    suspend fun checkElectionSchedule(): BaseResponse<ElectionScheduleResp>

    // 获取搜索推荐词
    @POST("/api/news/search/recommend/words")
    suspend fun fetchSearchRecommendWords(): BaseResponse<PageResponse<String>>

    // 获取搜索媒体信息
    @POST("/api/news/searchMediaInfo")
    fun searchMediaInfo(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<NewsMediaV2>>>

    // 获取搜索新闻信息
    @POST("/api/news/v2/searchNewsInfo")
    fun searchNewsInfo(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/election/usa/people/news")
    fun fetchElectionCandidateNews(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/election/usa/people/h2h")
    fun fetchCandidateHeadToHead(@Body req: HashMap<String, Any>): Flow<BaseResponse<CandidateH2hResp>>

    @POST("/api/election/usa/people/list")
    fun fetchCandidateList(): Flow<BaseResponse<CandidateResp>>

    @POST("/api/election/usa/people/detail")
    fun fetchCandidateDetail(@Body req: HashMap<String, Any>): Flow<BaseResponse<CandidateDetailResp>>

    /**
     * Follow and unfollow for candidates differ only in path. Both take Any-valued maps and decode
     * an untyped payload, so the compiler gives callers no shape for anything beyond the envelope.
     */
    @POST("/api/election/usa/people/follow")
    fun followCandidate(@Body req: HashMap<String, Any>): Flow<BaseResponse<Any>>

    @POST("/api/election/usa/people/unFollow")
    fun unfollowCandidate(@Body req: HashMap<String, Any>): Flow<BaseResponse<Any>>

    @POST("/api/election/voteFinal")
    fun fetchElectionVoteResult(): Flow<BaseResponse<ElectionVoteResult>>

    @POST("/api/election/searchList")
    fun searchElectionNews(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Posting here is typed by ElectionPostContentReq and returns ElectionDetailInfoRsp, the type
     * getDetail returns. The UGC post above takes a map instead.
     */
    @POST("/api/election/postContent")
    suspend fun postElectionContent(@Body req: ElectionPostContentReq): BaseResponse<ElectionDetailInfoRsp>

    @POST("/api/election/getDetail")
    fun fetchElectionDetail(@Body req: HashMap<String, Any>): Flow<BaseResponse<ElectionDetailInfoRsp>>

    @POST("/api/election/delContent")
    suspend fun deleteElectionContent(@Body map: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/election/usa/content/feedback")
    suspend fun submitElectionContentFeedback(@Body map: HashMap<String, String>): BaseResponse<Void>

    /**
     * City news here uses the typed CityNewsReq, while the safety-map city news above takes a map.
     */
    @POST("/api/news/v2/cityNews")
    fun fetchCityNews(@Body req: CityNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Same getSpecialNews path as the Flow method below, but decoded as TopicInfoResp here and as
     * PageResponse<News> there. The converter fills whichever type each method declares from the
     * same reply, so each caller sees only the fields of its own type.
     */
    @POST("/api/news/v2/getSpecialNews")
    suspend fun fetchTopicInfo(@Body map: HashMap<String, Any>): BaseResponse<TopicInfoResp>

    @POST("/api/news/v2/getSpecialNews")
    fun fetchSpecialNews(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * getHotNews and forWidget both decode TopNewsResp. Only the widget call uses a typed request
     * class.
     */
    @POST("/api/news/v2/getHotNews")
    suspend fun fetchHotNews(@Body req: HashMap<String, Any>): BaseResponse<TopNewsResp>

    @POST("/api/news/v2/localTop")
    suspend fun fetchLocalTopNews(@Body req: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    @POST("/api/news/v2/forWidget")
    suspend fun fetchWidgetNews(@Body req: ForWidgetReq): BaseResponse<TopNewsResp>

    @POST("/api/user/report")
    suspend fun reportUser(@Body map: HashMap<String, Any>): BaseResponse<Void>

    @POST("/api/news/mediaCategory")
    suspend fun fetchMediaCategories(): BaseResponse<NewsCategoriesResponse>

    @POST("/api/news/v2/readingReports")
    suspend fun reportNewsReading(@Body map: HashMap<String, Any>): BaseResponse<Void>

    /**
     * PreferenceNewsReq is used only here. updatePreference takes the separate PreferenceReq.
     */
    @POST("/api/news/v2/categoryNews")
    fun fetchCategoryNews(@Body req: PreferenceNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Relative path without a leading slash, and an Any payload, unlike most other feedback calls,
     * which declare Void.
     */
    @POST("api/news/feedback")
    suspend fun submitNewsFeedback(@Body map: HashMap<String, String>): BaseResponse<Any>

    @POST("/api/media/info")
    suspend fun fetchMediaInfo(@Body map: HashMap<String, Any>): BaseResponse<MediaInfoRsp>

    @POST("/api/media/feedList")
    fun fetchMediaFeed(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Decodes NewsMediaV2 pages, the same item type searchMediaInfo returns.
     */
    @POST("/api/media/mediaInfoListByPage")
    fun fetchMediaInfoList(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<NewsMediaV2>>>

    /**
     * Blocked media here and blocked users below take no parameters, so these calls cannot request
     * another page even though they decode PageResponse.
     */
    @POST("/api/media/queryBlackMediaList")
    suspend fun fetchBlockedMedia(): BaseResponse<PageResponse<BlockMediaListRsp>>

    @POST("/api/media/report")
    suspend fun reportMedia(@Body map: HashMap<String, Any>): BaseResponse<Void>

    @POST("/api/user/queryBlackUserList")
    suspend fun fetchBlockedUsers(): BaseResponse<PageResponse<BlockUserListRsp>>

    /**
     * The missing-person and wanted-warrant lists both decode PersonInfoDetail pages. The detail
     * calls return ChildInfo and PersonInfo, which differ from the list item types.
     */
    @POST("/api/localization/us/missingPersonList")
    suspend fun fetchMissingPersons(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<PersonInfoDetail>>

    @POST("/api/localization/us/missingChildrenList")
    suspend fun fetchMissingChildrenList(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<ChildInfoDetail>>

    @POST("/api/localization/us/missingChildrenDetail")
    suspend fun fetchMissingChildDetail(@Body map: HashMap<String, Any>): BaseResponse<ChildInfo>

    @POST("/api/localization/us/wantedWarrantList")
    suspend fun fetchWantedWarrants(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<PersonInfoDetail>>

    @POST("/api/localization/us/wantedWarrantDetail")
    suspend fun fetchWantedWarrantDetail(@Body map: HashMap<String, Any>): BaseResponse<PersonInfo>

    @POST("/api/localization/us/safetyWarningCheck")
    fun checkUsSafetyWarning(): Flow<BaseResponse<SafetyWarninglyType>>

    /**
     * The only pay path without a leading slash, so it resolves under the base URL's path while
     * the other pay calls do not.
     */
    @POST("api/pay/queryPayGoods")
    suspend fun fetchPayGoods(): BaseResponse<ProductItemList>

    /**
     * Verify and recover both take Any-valued maps and declare Void, so their replies carry only
     * the BaseResponse envelope.
     */
    @POST("/api/pay/verifyOrder")
    suspend fun verifyPayOrder(@Body map: HashMap<String, Any>): BaseResponse<Void>

    @POST("/api/pay/recoveryOrder")
    suspend fun recoverPayOrder(@Body map: HashMap<String, Any>): BaseResponse<Void>

    /**
     * Same getUserPower path in Flow and suspend form, decoding the same UserPowerResp.
     */
    @POST("/api/pay/getUserPower")
    fun fetchUserPowerFlow(): Flow<BaseResponse<UserPowerResp>>

    @POST("/api/pay/getUserPower")
    suspend fun fetchUserPower(): BaseResponse<UserPowerResp>

    /**
     * Returns ReplyList, the same type fetchReplyList decodes, though from a different path.
     */
    @POST("/api/interact/queryCommentInfo")
    suspend fun fetchCommentInfo(@Body map: HashMap<String, Any>): BaseResponse<ReplyList>

    @POST("/api/localization/br/lotteryList")
    suspend fun fetchLotteryList(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<LotteryData>>

    @POST("/api/local/serviceReport")
    fun reportLocalService(@Body map: HashMap<String, Any>): Flow<BaseResponse<Any>>

    /**
     * NewestReq is used only by this call.
     */
    @POST("/api/news/newestNews")
    fun fetchNewestNews(@Body req: NewestReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * DailyTrendingNewsResp appears only here. The path has v2 as a segment and V2 again at the
     * end of realtimeNewsV2, and it is sent exactly as written.
     */
    @POST("/api/news/v2/realtimeNewsV2")
    suspend fun fetchRealtimeNews(@Body map: HashMap<String, Any>): BaseResponse<DailyTrendingNewsResp>

    /**
     * Sits beside forWeather and forRelated under /api/news/feed/recommend. Like forWeather it
     * returns a plain page of News, while forRelated decodes RelateRsp.
     */
    @POST("/api/news/feed/recommend/forDetails")
    fun fetchDetailPageRecommendations(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>
}
