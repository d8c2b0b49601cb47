// Stands in for the app's server (the backend of app.user.NewsApiService), which can't be had: one handler per endpoint, all working on the Store.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import server.Store.Companion.json

/**
 * Serves each API path through a handler kept in table by path, registered once by the init block
 * through on(), which gives several paths one handler. Handlers read the request from a Call, read
 * and change the shared Store and its signed-in account (me, which login, logout and account
 * deletion replace), and answer a JSON value or null; a missing or unknown item, or a refused
 * step, throws Fail with a code and message. Reader notices are kept in this object, not in the
 * Store. Feeds, weather, crime reports, points and orders are worked out from the Store's data
 * when asked.
 */
class Routes(private val store: Store) {
    val table = HashMap<String, (Call) -> Any?>()

    private fun on(vararg paths: String, handler: (Call) -> Any?) = paths.forEach { table[it] = handler }

    private val now get() = System.currentTimeMillis()
    private val today get() = now / 86_400_000L
    private val me get() = store.current

    private fun news(c: Call): JsonObject =
        store.newsById(c.need("newsId", "newsId", "id")) ?: throw Fail(404, "news not found")

    private fun report(c: Call, kind: String): Any? {
        val r = c.body.deepCopy()
        r.addProperty("kind", kind); r.addProperty("userId", me.id); r.addProperty("createTime", now)
        store.reports.add(r)
        return null
    }

    private fun endAtAskedPage(c: Call, page: JsonObject): JsonObject =
        page.apply { if (get("nextPage").asInt == 0) addProperty("nextPage", (c.int("page") ?: 1).coerceAtLeast(1)) }

    private fun inCity(c: Call): List<JsonObject> {
        val id = c.str("serviceCityId", "cityId")
        val name = c.str("cityName", "city")
        return store.visibleNews().filter { n ->
            // The local feed names its city as "<ascii city>,<ascii state>" (CityLocator's getCurrentCityAsciiName).
            (id == null || n["cityId"]?.asString == id) && (name == null || n["cityName"]?.asString == name ||
                store.city(n["cityId"]?.asString)?.let { "${it["cityNameAscii"].asString},${it["stateNameAscii"].asString}" } == name)
        }
    }

    /** The news of the reader's country (their city's, else the one they last named), each by its city's. */
    private fun inMyCountry(): List<JsonObject> {
        val country = store.city(me.user["serviceCityId"]?.asString)?.get("iso")?.asString ?: me.user["lastCountry"].asString
        return store.visibleNews().filter { store.city(it["cityId"]?.asString)?.get("iso")?.asString == country }
    }

    private fun search(c: Call, items: List<JsonObject>): List<JsonObject> {
        val word = c.str("keyWord", "keyword", "word")?.lowercase() ?: return items
        return items.filter { it["title"].asString.lowercase().contains(word) || it["tags"]?.asString?.contains(word) == true }
    }

    private fun related(c: Call): List<JsonObject> {
        val n = news(c)
        val skip = c.list("filterNewsList").mapNotNull { it.toDoubleOrNull()?.toLong() }.toSet() + n["newsId"].asLong
        return inMyCountry().filter { it["categoryId"].asInt == n["categoryId"].asInt && it["newsId"].asLong !in skip }
    }

    private fun videos() = store.visibleNews().filter { it["type"].asString == "video" }

    private fun posts(userId: Long? = null) = store.visibleNews().filter { it.has("userId") && (userId == null || it["userId"].asLong == userId) }

    private fun userCard(u: JsonObject) = json("userId" to u["id"], "name" to u["name"], "showName" to u["name"], "photo" to u["headUrl"], "joinTime" to u["joinTime"])

    private fun authModel(): JsonObject = json(
        "token" to "token-${me.id}", "user" to userView(), "config" to json("showVip" to 1, "showTask" to 1),
        "userPower" to power(), "followList" to JsonArray(), "electionFlag" to electionFlag()
    )

    private fun userView(): JsonObject {
        val u = me.user.deepCopy()
        u.addProperty("favorCount", me.favors.size)
        u.addProperty("followCount", me.followedMedia.size)
        if (!u.has("photo")) u.add("photo", u["headUrl"])
        val city = store.city(u["serviceCityId"]?.asString)
        if (city != null && !u.has("cityName")) {
            for (k in listOf("cityName", "stateName", "cityNameAscii", "stateNameAscii", "adminCode", "postalCode")) u.add(k, city[k])
            u.addProperty("lat", city["lat"].asString); u.addProperty("lon", city["lng"].asString)
            u.addProperty("city", "${city["cityNameAscii"].asString},${city["stateNameAscii"].asString}")
            u.addProperty("cityShow", "${city["cityName"].asString},${city["stateName"].asString}")
        }
        return u
    }

    /** The election country the app shows election pages for: the user's own when it has an election. */
    private fun electionFlag() = me.user["lastCountry"].asString.takeIf { it == "US" } ?: ""

    /** The paid right of a store order the server verified, while it runs; else nobody is VIP. */
    private fun power() = me.power?.takeIf { it["expiredTime"].asLong > now } ?: json("isVip" to false)

    /** A comment (or a reply, which names its comment in commentId) as the signed-in account sees it. */
    private fun commentView(cm: JsonObject): JsonObject {
        val v = cm.deepCopy()
        val id = cm["id"].asLong
        store.user(cm["userId"].asLong)?.let { v.add("userName", it["name"]); v.add("avatar", it["headUrl"]) }
        v.addProperty("isLike", me.likedComments.contains(id))
        v.addProperty("isSelf", if (cm["userId"].asLong == me.id) 1 else 0)
        v.addProperty("replyCount", replies(id).size)
        return v
    }

    private fun replies(commentId: Long) =
        store.comments.filter { it["commentId"]?.asLong == commentId && !me.blockedUsers.contains(it["userId"].asLong) }

    private fun comment(c: Call, key: String = "commentId"): JsonObject =
        store.comments.firstOrNull { it["id"].asLong == c.need(key, "id") } ?: throw Fail(404, "comment not found")

    private fun addComment(newsId: Long, content: String, parent: JsonObject?): JsonObject {
        val cm = json("id" to store.nextId(), "newsId" to newsId, "userId" to me.id, "content" to content,
            "likeCount" to 0, "createTime" to now)
        val n = store.newsById(newsId)
        if (parent != null) {
            cm.addProperty("commentId", parent["id"].asLong)
            notify(parent["userId"].asLong, json("newsId" to newsId, "commentId" to parent["id"].asLong, "replyId" to cm["id"].asLong,
                "noticeType" to 0, "content" to content, "newsTitle" to (n?.get("title")?.asString ?: "")))
        } else if (n?.get("userId") != null) {
            // A comment on a reader's post or discussion: a posts notice (type 4, its comments) for its author.
            notify(n["userId"].asLong, json("newsId" to newsId, "commentId" to cm["id"].asLong, "noticeType" to 1, "type" to 4,
                "objType" to n["objType"], "content" to content, "newsTitle" to n["title"]))
        }
        store.comments.add(cm)
        return cm
    }

    /** The signed-in account's ban, as its store marks it (blackType; blackEndTime, 0 for none), while it runs; else null. */
    private fun ban(): JsonObject? {
        val type = me.user["blackType"]?.asInt ?: 0
        val end = me.user["blackEndTime"]?.asLong ?: 0L
        return if (type == 0 || (end in 1..now)) null else json("blackType" to type, "blackEndTime" to end)
    }

    private val notices = ArrayList<JsonObject>()

    private fun notify(userId: Long, n: JsonObject) {
        if (userId == me.id) return
        val user = store.user(me.id)!!
        n.addProperty("id", store.nextId()); n.addProperty("toUserId", userId); n.addProperty("isRead", 0)
        n.addProperty("fromUserName", user["name"].asString); n.addProperty("fromUserHeaderUrl", user["headUrl"].asString)
        n.addProperty("createTime", now)
        notices.add(0, n)
    }

    private fun myNotices() = notices.filter { it["toUserId"].asLong == me.id }

    /** Likes or unlikes a comment: as the request says ("cancel" 1 undoes), else the other way round. */
    private fun toggleLike(item: JsonObject, c: Call): JsonObject {
        val id = item["id"].asLong
        val was = me.likedComments.contains(id)
        val like = c.int("cancel")?.let { it == 0 } ?: c.int("action", "opType")?.let { it != 0 } ?: !was
        if (like) me.likedComments.add(id) else me.likedComments.remove(id)
        item.addProperty("likeCount", item["likeCount"].asInt + (if (like) 1 else 0) - (if (was) 1 else 0))
        return commentView(item)
    }

    /** The task centre: each task with how often the account did it. */
    private fun taskList(): JsonObject {
        val tasks = store.tasks.map { t ->
            val v = t.deepCopy()
            val done = me.taskDone[t["id"].asInt] ?: 0
            v.addProperty("finishCount", done)
            v.addProperty("status", if (done >= t["count"].asInt) 1 else 0)
            v
        }
        return json("list" to tasks)
    }

    /** How many days in a row the account signed in, up to today or yesterday. */
    private fun signInStreak(): Int {
        var streak = 0
        var day = if (me.signInDays.contains(today)) today else today - 1
        while (me.signInDays.contains(day)) { streak++; day-- }
        return streak
    }

    /** signInDay is today's place in the seven-day run: the day signed in today, else the day today's sign-in takes. */
    private fun signInStatus(): JsonObject {
        val done = me.signInDays.contains(today)
        val day = signInStreak() + if (done) 0 else 1
        return json("signInDay" to (day - 1) % store.signInPoints.size + 1, "isTodayDone" to if (done) 1 else 0)
    }

    private fun userPoints(added: Int = 0) = json("addPoint" to added, "userPoints" to json("points" to store.points(), "updateTime" to now))

    init {
        // ---- news feeds
        // For You asks for page 0 (the first) or 1 (the next), naming the next one by the token it was given, sent as cityId.
        // For You, Latest, the follow feed, the editor's picks, the related, weather, top and trending news and topics keep to the reader's country.
        // For You leaves out the editor's pick (the first news editRecommend answers), which the app shows above it.
        on("/api/news/v3/forUser") { c -> c.newsPage(inMyCountry().drop(1), at = if (c.int("page") == 0) 1 else c.int("cityId")) }
        on("/api/news/v3/editRecommend", "/api/news/v3/popupRecommend", "/api/news/v2/popupRecommend",
            "/api/news/v2/forOpenScreen", "/api/news/feed/recommend/forDetails",
            "/api/news/push/local/forResidentPush") { c -> c.newsPage(inMyCountry()) }
        on("/api/news/v2/categoryNews") { c ->
            val cat = c.int("categoryId", "categoryId", "id")
            c.newsPage(store.visibleNews().filter { cat == null || it["categoryId"].asInt == cat })
        }
        on("/api/news/v3/localNews", "/api/news/v2/cityNews", "/api/news/v2/localTop", "/api/safetyMap/citySafetyNewsList") { c ->
            val items = inCity(c)
            // empty is the feed's location mode: 1 while the user's own city is the only one followed.
            c.newsPage(items, json("empty" to if (me.followedCities.isEmpty()) 1 else 0))
        }
        // Latest and the follow feed take a next page equal to the page asked for as the end.
        on("/api/news/newestNews") { c -> endAtAskedPage(c, c.newsPage(inMyCountry())) }
        on("/api/news/followNews") { c -> endAtAskedPage(c, c.newsPage(inMyCountry().filter { me.followedMedia.contains(it["mediaId"].asLong) })) }
        on("/api/news/feed/recommend/forWeather") { c -> c.newsPage(inMyCountry().filter { it["categoryId"].asInt == 4 }) }
        on("/api/news/v3/relatedNews") { c -> c.newsPage(related(c)) }
        on("/api/news/v3/relatedArticles", "/api/news/feed/recommend/forRelated") { c -> json("list" to related(c).map { store.view(it) }) }
        on("/api/news/v2/historyNewsList") { c -> c.newsPage(me.read.reversed().mapNotNull { store.newsById(it) }) }
        on("/api/news/v2/historyTodayNews") { _ -> json("list" to store.visibleNews().take(3).map { store.view(it) }) }
        on("/api/news/v2/getHotNews", "/api/news/v2/forWidget") { _ ->
            json("list" to inMyCountry().sortedByDescending { it["readCount"].asInt + it["likeCount"].asInt }.take(5).map { store.view(it) }, "token" to "")
        }
        on("/api/news/v2/realtimeNewsV2") { _ ->
            json("keywordsList" to inMyCountry().take(5).map { json("keywords" to it["tags"].asString.split(',').first(), "searchCount" to it["readCount"].asString, "news" to store.view(it)) })
        }
        on("/api/news/v2/getSpecialNews") { c ->
            // A topic (special): the one asked for, else the current one; its news carry one of its tags, or the asked tag.
            val topic = store.topics.firstOrNull { it["specialId"].asLong == c.long("special_id", "specialId") } ?: store.topics.first()
            val tags = topic["tags"].asJsonArray.map { it.asString }
            val wanted = c.str("tag")?.let { listOf(it) } ?: tags
            val items = inMyCountry().filter { n -> n["tags"].asString.split(',').any { it in wanted } }
            c.newsPage(items, json("name" to topic["name"], "specialId" to topic["specialId"],
                "tagList" to tags.map { json("name" to it, "icon" to "") }))
        }
        on("/api/news/v2/searchNewsInfo") { c -> c.newsPage(search(c, store.visibleNews())) }
        on("/api/election/searchList") { c ->
            // The election discussions, newest first: all, or one camp's (faction, its support_part code).
            val faction = c.str("faction")
            c.newsPage(store.discussions.filter { !me.blockedUsers.contains(it["userId"].asLong) }
                .filter { faction == null || it["electionContent"].asJsonObject["support_part"].asString == faction }
                .sortedByDescending { it["publishTime"].asLong })
        }
        on("/api/news/search/recommend/words") { c -> c.page(store.searchWords.toList()) }
        on("/api/customization/jp/earthquakeNews") { c -> c.newsPage(store.visibleNews().filter { it["iso"]?.asString == "JP" }) }
        on("/api/customization/kr/cardNews") { c -> c.newsPage(store.visibleNews().filter { it["iso"]?.asString == "KR" }) }

        // ---- one article
        on("/api/news/v3/newsInfo", "/api/news/v2/deepLinkNews", "/api/video/short/detail", "/api/ugc/getDetail", "/api/election/getDetail") { c ->
            val n = news(c)
            me.read.add(n["newsId"].asLong)
            json("news" to store.view(n))
        }
        on("/api/news/open", "/api/news/v2/readingReports") { c ->
            val n = news(c)
            me.read.add(n["newsId"].asLong)
            n.addProperty("readCount", n["readCount"].asInt + 1)
            null
        }
        on("/api/news/reportCount") { c ->
            val n = news(c)
            val key = if (c.str("type", "reportType")?.contains("share") == true) "shareCount" else "readCount"
            n.addProperty(key, n[key].asInt + 1)
            null
        }
        on("/api/news/uninterested") { c -> me.uninterested.add(c.need("newsId")); null }
        on("/api/news/reportUntruth") { c -> me.untrue.add(c.need("newsId")); report(c, "untruth") }
        on("/api/news/aiFeedback") { c -> report(c, "newsFeedback") }
        // A news or comment report answers the report as stored (the comment menu's report reads it).
        on("/api/news/feedback") { c -> report(c, "newsFeedback"); store.reports.last() }
        on("/api/news/reportPushResult") { c -> report(c, "pushResult") }
        on("/api/news/reportVideoDuration") { c -> report(c, "videoDuration") }
        on("/api/interact/newsLike") { c ->
            val n = news(c)
            val id = n["newsId"].asLong
            val keys = listOf("likeCount", "angryCount", "interestedCount", "notInterestedCount", "surprisedCount")
            me.reactions[id]?.let { old -> keys.getOrNull(old - 1)?.let { n.addProperty(it, n[it].asInt - 1) } }
            val type = c.int("opType") ?: 1
            if (c.int("cancel") == 1 || type == 0) me.reactions.remove(id) else {
                me.reactions[id] = type
                keys.getOrNull(type - 1)?.let { n.addProperty(it, n[it].asInt + 1) }
            }
            json("favorCount" to me.favors.size, "isLiked" to (me.reactions[id] ?: 0), "news" to store.view(n))
        }

        // ---- share
        // A share link is the app's share page with a 10-character code: "n" and the item's id in 9 digits.
        on("/api/news/getShortShareUrl", "/api/activity/getShortShareUrl") { c ->
            val code = "n" + (c.long("newsId") ?: c.long("activityId") ?: 0L).toString().padStart(9, '0')
            json("shareUrl" to "https://www.share-link.example/share/2010017?code=$code")
        }
        fun shared(c: Call): JsonObject {
            val code = c.str("code") ?: throw Fail(400, "missing code")
            val id = code.removePrefix("n").toLongOrNull() ?: throw Fail(404, "unknown code")
            return store.newsById(id) ?: throw Fail(404, "unknown code")
        }
        // The post screen's quote asks what the code points at; a link opened in the app asks for the share parameters.
        on("/api/news/getNewsShareInfoByCode") { c -> shared(c).let { n -> json("newsId" to n["newsId"], "objType" to n["objType"]) } }
        on("/api/news/getShareInfoByCode") { c ->
            val n = shared(c)
            // The app reads the share parameters by the keys the share page sends.
            json("param" to json("news_id" to n["newsId"].asString, "type" to n["type"], "obj_type" to n["objType"]))
        }

        // ---- video
        on("/api/video/short/feedList", "/api/video/short/recommend") { c -> c.newsPage(videos()) }
        on("/api/video/short/search") { c -> c.newsPage(search(c, videos())) }
        on("/api/video/short/playError") { c -> report(c, "playError") }

        // ---- comments
        on("/api/interact/commentList") { c -> c.page(store.commentsOf(news(c)["newsId"].asLong).reversed().map { commentView(it) }) }
        on("/api/interact/lastCommentList") { c -> c.page(store.commentsOf(news(c)["newsId"].asLong).reversed().take(3).map { commentView(it) }) }
        on("/api/interact/comment") { c ->
            val n = news(c)
            ban()?.let { return@on it }
            val content = c.str("content") ?: throw Fail(400, "missing content")
            val cm = addComment(n["newsId"].asLong, content, null)
            json("comment" to commentView(cm))
        }
        on("/api/interact/reply") { c ->
            val parent = comment(c)
            ban()?.let { return@on it }
            val content = c.str("content") ?: throw Fail(400, "missing content")
            json("reply" to commentView(addComment(parent["newsId"].asLong, content, parent)))
        }
        on("/api/interact/replyList", "/api/interact/queryCommentInfo") { c ->
            val parent = comment(c)
            val page = c.page(replies(parent["id"].asLong).map { commentView(it) })
            json("comment" to commentView(parent), "list" to page["list"], "nextPageNo" to page["nextPage"])
        }
        on("/api/interact/commentLike") { c -> toggleLike(comment(c), c) }
        on("/api/interact/replyLike") { c -> toggleLike(comment(c, "replyId"), c) }
        on("/api/interact/deleteComment") { c ->
            val cm = comment(c)
            if (cm["userId"].asLong != me.id) throw Fail(403, "not your comment")
            val id = cm["id"].asLong
            store.comments.removeAll { it["id"].asLong == id || it["commentId"]?.asLong == id }
            json("newsId" to cm["newsId"], "commentCount" to store.commentsOf(cm["newsId"].asLong).size)
        }
        on("/api/interact/userCommentList") { c ->
            val userId = c.long("userId") ?: me.id
            c.page(store.comments.filter { it["userId"].asLong == userId }.reversed().map { cm ->
                val n = store.newsById(cm["newsId"].asLong)
                json("newsId" to cm["newsId"], "objType" to (n?.get("objType") ?: 0), "commentId" to cm["id"], "content" to cm["content"],
                    "createTime" to cm["createTime"], "newsTitle" to (n?.get("title") ?: ""), "newsImgUrl" to (n?.get("imgUrl") ?: ""))
            })
        }
        on("/api/interact/userLikeList", "/api/interact/userReactionList") { c ->
            c.page(me.reactions.keys.mapNotNull { store.newsById(it) }.map {
                json("newsId" to it["newsId"], "objType" to it["objType"], "createTime" to now, "newsTitle" to it["title"],
                    "newsImgUrl" to it["imgUrl"], "readCount" to it["readCount"], "isNewsReaction" to true)
            })
        }
        on("/api/interact/userContentList") { c -> c.newsPage(posts(c.long("userId") ?: me.id)) }
        on("/api/interact/report") { c -> report(c, "interaction") }
        // The notices of one kind (noticeType 0: replies to the reader's comments, 1: comments on their posts).
        on("/api/interact/queryRemind") { c ->
            val kind = myNotices().filter { it["noticeType"].asInt == (c.int("noticeType") ?: 0) }
            json("list" to kind, "next_sequence" to 0L, "max_sequence" to (kind.firstOrNull()?.get("id")?.asLong ?: 0L))
                .also { r -> ban()?.entrySet()?.forEach { r.add(it.key, it.value) } }
        }
        // Unread notices newer than the sequence the app last saw (all of them for 0).
        on("/api/interact/checkRemind") { c ->
            val since = c.long("sequence") ?: 0L
            json("count" to myNotices().count { it["isRead"].asInt == 0 && it["id"].asLong > since },
                "seq" to (myNotices().firstOrNull()?.get("id")?.asLong ?: 0L))
        }
        on("/api/interact/setCommentRemind", "/api/interact/setContentRemind") { _ -> myNotices().forEach { it.addProperty("isRead", 1) }; null }
        on("/api/interact/deleteRemind") { c ->
            val id = c.long("id", "noticeId")
            notices.removeAll { it["toUserId"].asLong == me.id && (id == null || it["id"].asLong == id) }
            null
        }
        on("/api/interact/noticeConf") { c -> c.body.entrySet().forEach { (k, v) -> me.user.add(k, v) }; null }

        // ---- favourites
        on("/api/user/collection") { c -> me.favors.add(news(c)["newsId"].asLong); json("favorCount" to me.favors.size) }
        on("/api/user/unCollection") { c -> me.favors.remove(news(c)["newsId"].asLong); json("favorCount" to me.favors.size) }
        on("/api/user/checkCollection") { c -> json("isFavor" to if (me.favors.contains(news(c)["newsId"].asLong)) 1 else 0) }
        on("/api/user/v3/collectionList") { c -> c.newsPage(me.favors.reversed().mapNotNull { store.newsById(it) }) }

        // ---- media and follows
        fun mediaView(m: JsonObject) = m.deepCopy().apply {
            addProperty("followStatus", if (me.followedMedia.contains(m["mediaId"].asLong)) 1 else 0)
        }
        on("/api/user/follow", "/api/user/unFollow") { c ->
            val ids = c.list("mediaIds", "mediaIdList").mapNotNull { it.toDoubleOrNull()?.toLong() }.ifEmpty { listOf(c.need("mediaId", "id")) }
            ids.forEach { if (c.path.endsWith("unFollow")) me.followedMedia.remove(it) else me.followedMedia.add(it) }
            json("followStatus" to if (c.path.endsWith("unFollow")) 0 else 1, "followCount" to me.followedMedia.size)
        }
        on("/api/user/followListBySequence") { c ->
            // sequence counts the followed media already sent; a page holds size more.
            val all = me.followedMedia.mapNotNull { store.mediaById(it) }
            val from = (c.long("sequence") ?: 0L).toInt().coerceIn(0, all.size)
            val to = (from + (c.int("size") ?: 20)).coerceAtMost(all.size)
            json("list" to all.subList(from, to).map { mediaView(it) }, "sequence" to to.toLong(), "hasMore" to (to < all.size))
        }
        on("/api/media/info") { c -> json("media" to mediaView(store.mediaById(c.need("mediaId", "id")) ?: throw Fail(404, "media not found"))) }
        on("/api/media/feedList") { c -> val id = c.need("mediaId", "id"); c.newsPage(store.visibleNews().filter { it["mediaId"].asLong == id }) }
        on("/api/media/mediaInfoListByPage", "/api/news/searchMediaInfo") { c ->
            val word = c.str("keyWord", "keyword")?.lowercase()
            c.page(store.media.filter { word == null || it["mediaName"].asString.lowercase().contains(word) }.map { mediaView(it) })
        }
        on("/api/news/mediaCategory") { _ -> json("list" to store.categories, "topList" to store.topCategories) }
        on("/api/sys/recommendNewsMedia") { c -> report(c, "recommendMedia") }
        on("/api/media/report") { c ->
            val id = c.need("mediaId", "id")
            when (c.int("type")) { 100 -> me.blockedMedia.add(id); 101 -> me.blockedMedia.remove(id); else -> report(c, "media") }
            null
        }
        on("/api/user/report") { c ->
            val id = c.need("userId", "id")
            // A report names the account reported: a reader, or the media that published a news item.
            when (c.int("type")) {
                100 -> me.blockedUsers.add(id); 101 -> me.blockedUsers.remove(id)
                else -> if (store.user(id) != null || store.mediaById(id) != null) report(c, "user") else throw Fail(404, "account not found")
            }
            null
        }
        on("/api/media/queryBlackMediaList") { c ->
            c.page(me.blockedMedia.mapNotNull { store.mediaById(it) }.map { json("mediaId" to it["mediaId"], "mediaName" to it["mediaName"], "iconUrl" to it["iconUrl"], "homeUrl" to it["homeUrl"]) })
        }
        on("/api/user/queryBlackUserList") { c -> c.page(me.blockedUsers.mapNotNull { store.user(it) }.map { userCard(it) }) }
        on("/api/user/followTag") { c ->
            val tags = c.list("tag", "tags", "tagList")
            if (c.int("type", "opType") == 2) me.followedTags.removeAll(tags.toSet()) else me.followedTags.addAll(tags)
            null
        }
        on("/api/user/getFollowTagList") { c -> c.page(me.followedTags.map { json("tag" to it, "name" to it) }) }

        // ---- cities
        on("/api/city/search") { c ->
            val word = c.str("query", "keyWord", "keyword", "name")?.lowercase() ?: ""
            c.page(store.cities.filter { it["cityName"].asString.lowercase().contains(word) || it["stateName"].asString.lowercase().contains(word) })
        }
        on("/api/city/location") { c ->
            val lat = c.str("lat")?.toDoubleOrNull() ?: 0.0
            val lon = c.str("lon", "lng")?.toDoubleOrNull() ?: 0.0
            val city = store.cities.minBy { Math.hypot(it["lat"].asDouble - lat, it["lng"].asDouble - lon) }
            json("city" to city)
        }
        on("/api/city/feedback") { c -> report(c, "cityFeedback") }
        on("/api/user/followCityV2") { c ->
            val id = c.str("serviceCityId", "cityId") ?: throw Fail(400, "missing city_id")
            if (store.city(id) == null) throw Fail(404, "city not found")
            if (c.int("type", "opType", "follow") == 0) me.followedCities.remove(id) else me.followedCities.putIfAbsent(id, now)
            null
        }
        on("/api/user/followCityListV2") { _ ->
            json("list" to me.followedCities.mapNotNull { (id, time) ->
                store.city(id)?.let { json("id" to id, "name" to it["cityName"], "names" to mapOf("default" to it["cityName"].asString), "followTime" to time) }
            })
        }
        on("/api/user/updateCity") { c ->
            val id = c.str("serviceCityId", "cityId", "city_id")
            if (id != null && store.city(id) != null) {
                me.user.addProperty("serviceCityId", id)
                for (k in listOf("cityName", "stateName", "city")) me.user.remove(k)
            }
            c.str("country")?.let { me.user.addProperty("lastCountry", it) }
            json("electionFlag" to electionFlag())
        }

        // ---- the user
        on("/api/enter/init") { _ -> authModel() }
        on("/api/user/thirdLogin") { c ->
            val third = c.str("accountThirdId", "thirdId", "idToken", "token", "account") ?: throw Fail(400, "missing account")
            val user = store.users.firstOrNull { it["accountThirdId"].asString == third } ?: json(
                "id" to store.nextId(), "name" to (c.str("name", "nickName") ?: "Reader"), "nickName" to (c.str("name", "nickName") ?: "Reader"),
                "headUrl" to "${store.base}/img/1a73e8.png", "accountThirdId" to third, "accountType" to (c.int("accountType", "type") ?: 1),
                "email" to (c.str("email") ?: ""), "lastCountry" to me.user["lastCountry"].asString,
                "serviceCityId" to me.user["serviceCityId"].asString, "isNew" to true, "appLanguage" to "en", "points" to 0,
                "preferenceCategories" to JsonArray(), "joinTime" to now / 1000
            ).also { store.users.add(it) }
            store.current = store.account(user)
            authModel()
        }
        on("/api/user/logout") { _ -> store.current = store.account(store.users[0]); null }
        on("/api/user/delAccount") { _ ->
            if (me.user !== store.users[0]) store.users.remove(me.user)
            store.current = store.account(store.users[0]); null
        }
        on("/api/user/info") { _ -> json("user" to userView(), "config" to json(), "electionFlag" to electionFlag()) }
        on("/api/user/updateUserInfo", "/api/user/updateUserPhoto", "/api/user/updateUserType", "/api/user/updateNoticeConf",
            "/api/user/updatePreference", "/api/user/newsPreferences") { c ->
            // The request maps name the user's fields in snake_case; the user keeps the model's names.
            c.body.entrySet().filter { (k, _) -> k != "id" && k != "points" }
                .forEach { (k, v) -> me.user.add(k.replace(Regex("_([a-z])")) { it.groupValues[1].uppercase() }, v) }
            // The user's name is their nickname too (the ranking shows it).
            c.str("name")?.let { me.user.addProperty("nickName", it) }
            when {
                c.path.endsWith("updateNoticeConf") -> userView()
                c.path.endsWith("updateUserInfo") -> null
                else -> json("user" to userView())
            }
        }
        on("/api/user/homePage") { c ->
            val u = store.user(c.long("userId", "id") ?: me.id) ?: throw Fail(404, "user not found")
            json("user" to json("id" to u["id"], "name" to u["name"], "photo" to u["headUrl"], "cityShow" to u["cityShow"], "joinTime" to u["joinTime"]))
        }
        on("/api/user/fcmToken", "/api/user/updateUserChannel") { c ->
            c.body.entrySet().forEach { (k, v) -> me.settings.add(k, v) }
            if (c.path.endsWith("fcmToken")) null else json()
        }
        on("/api/user/heartbeat") { _ -> null }
        on("/api/user/blackAppeal") { c -> report(c, "blackAppeal") }
        on("/api/user/getPushStrategyList") { _ -> json("list" to JsonArray()) }
        on("/api/user/v3/pushByCategory/update") { c -> c.body.entrySet().forEach { (k, v) -> me.settings.add(k, v) }; null }
        on("/api/user/v3/pushByCategory/get") { _ -> json("pushCategoryClose" to (me.settings["pushCategoryClose"] ?: JsonArray())) }
        on("/api/sys/feedback", "/api/ugc/content/feedback", "/api/election/usa/content/feedback") { c -> report(c, "feedback") }

        // ---- posts
        on("/api/election/postContent") { c ->
            // An election discussion: the post with the camp it supports (camp: FactionType's value), in the asked city.
            val content = c.str("content") ?: throw Fail(400, "missing content")
            val camps = mapOf(1 to "RP", 2 to "DP", 3 to "NP", 11 to "MORENA", 12 to "PAN", 13 to "MC")
            val city = c.str("cityId")?.takeIf { store.city(it) != null } ?: me.user["serviceCityId"].asString
            val post = store.toDiscussion(json("newsId" to store.nextId(), "userId" to me.id, "cityId" to city,
                "supportPart" to (camps[c.int("camp")] ?: ""), "publishTime" to now / 1000, "content" to content))
            store.discussions.add(post)
            json("news" to store.view(post))
        }
        on("/api/ugc/postContent") { c ->
            val content = c.str("content") ?: throw Fail(400, "missing content")
            val id = store.nextId()
            // The app sends each picture's three sizes (PostContentImage) and the chosen subjects themselves (SubjectResp).
            val images = c.list("imgList", "images").map { JsonParser.parseString(it).asJsonObject }
            val imgs = images.map { it["bigUrl"].asString }
            val subjects = c.list("subjectIdList").mapNotNull { s ->
                val id = JsonParser.parseString(s).asJsonObject["subjectId"].asString
                store.subjects.firstOrNull { it["subjectId"].asString == id }
            }
            val quote = c.long("quoteId")?.let { store.newsById(it) }
            val city = store.city(me.user["serviceCityId"].asString)
            // Its author's name and picture are the account's as it reads when the post is answered (Store.view).
            val postContent = json("newsId" to id, "userId" to me.id, "content" to content,
                "publishTime" to now, "imgList" to images, "subjectIdList" to subjects, "quoteId" to (c.str("quoteId") ?: ""),
                "quoteType" to (c.int("quoteType") ?: 0), "quote" to quote?.let { store.view(it) },
                "cityName" to (city?.get("cityName") ?: ""), "stateName" to (city?.get("stateName") ?: ""),
                // Published at once (the public post list shows it): status 1.
                "status" to 1)
            val post = json("newsId" to id, "title" to (c.str("title") ?: content.take(40)), "content" to "<p>$content</p>",
                "userContent" to postContent, "summary" to content, "userId" to me.id,
                "mediaId" to 0, "categoryId" to 0, "type" to "image", "newsType" to "ugc",
                "objType" to 1, "imgUrl" to (imgs.firstOrNull() ?: ""), "coverListJson" to Store.gson.toJson(imgs),
                "tags" to "",
                "publishTime" to now, "createTime" to now, "cityId" to me.user["serviceCityId"].asString,
                "likeCount" to 0, "commentCount" to 0, "shareCount" to 0, "readCount" to 0, "collectionCount" to 0,
                "angryCount" to 0, "interestedCount" to 0, "notInterestedCount" to 0, "surprisedCount" to 0, "videoId" to "")
            store.news.add(post)
            json("news" to store.view(post))
        }
        on("/api/ugc/delContent", "/api/election/delContent") { c ->
            val n = news(c)
            if (n["userId"]?.asLong != me.id) throw Fail(403, "not your post")
            if (!store.news.remove(n)) store.discussions.remove(n)
            null
        }
        on("/api/ugc/queryByCountry", "/api/ugc/queryLastContent") { c -> c.newsPage(posts()) }
        on("/api/ugc/searchContent") { c -> c.newsPage(search(c, posts())) }
        on("/api/ugc/queryBySubject") { c ->
            val id = c.str("subjectId", "id")
            c.newsPage(posts().filter { p -> id == null || p["userContent"]?.asJsonObject?.get("subjectIdList")?.asJsonArray?.any { it.asJsonObject["subjectId"].asString == id } == true })
        }
        on("/api/ugc/subject", "/api/ugc/querySubject") { c ->
            val id = c.long("subjectId", "id")
            c.page(store.subjects.filter { id == null || it["subjectId"].asLong == id })
        }
        on("/api/ugc/subject/recommended") { c -> c.page(store.subjects.filter { it["recommended"].asInt == 1 }) }
        on("/api/file/token") { c ->
            val name = "/upload/${store.nextId()}-${c.str("fileName", "name") ?: "file"}"
            json("url" to store.base + name, "uploadUrl" to store.base + name, "token" to "upload", "fileUrl" to store.base + name)
        }
        on("/api/file/success") { c -> report(c, "upload") }

        // ---- tasks, sign-in and points
        on("/api/task/taskList", "/api/task/currencyInfo") { _ -> taskList().apply { add("currencyInfo", json("chargeRate" to 100, "symbol" to "pts")) } }
        /** The account did task [id] once more: its points are added and answered; null when it was done as often as it may be. */
        fun complete(id: Int): Int? {
            val task = store.tasks.firstOrNull { it["id"].asInt == id } ?: throw Fail(404, "task not found")
            val done = me.taskDone[id] ?: 0
            if (done >= task["count"].asInt) return null
            me.taskDone[id] = done + 1
            store.addPoints(task["points"].asInt, task["title"].asString)
            return task["points"].asInt
        }
        on("/api/task/completeTask") { c ->
            val id = c.int("taskId", "id") ?: throw Fail(400, "missing task_id")
            userPoints(complete(id) ?: throw Fail(1001, "task already done"))
        }
        // A batch of queued task reports: each listed task is done once more; one already done, or unknown, is skipped.
        on("/api/task/completeTaskList") { c ->
            userPoints(c.list("taskList").mapNotNull { it.toDoubleOrNull()?.toInt() }.sumOf { runCatching { complete(it) }.getOrNull() ?: 0 })
        }
        on("/api/task/signInConfig") { _ ->
            val config = json()
            store.signInPoints.forEachIndexed { i, p -> config.addProperty("day${i + 1}Points", p) }
            json("signInConfig" to config, "userStatus" to signInStatus())
        }
        on("/api/task/signInComplete") { _ ->
            if (me.signInDays.contains(today)) throw Fail(1002, "already signed in today")
            me.signInDays.add(today)
            val award = store.signInPoints[(signInStreak() - 1) % store.signInPoints.size]
            store.addPoints(award, "Daily sign-in")
            json("userStatus" to signInStatus(), "userPoints" to userPoints()["userPoints"])
        }
        on("/api/task/userPoints") { _ -> userPoints() }
        on("/api/task/pointsList") { c -> c.page(me.pointsLog) }
        on("/api/task/pointsGoodsList") { c -> c.page(store.goods) }
        on("/api/task/pointsGoodsExchange") { c ->
            val g = store.goods.firstOrNull { it["itemId"].asLong == c.need("itemId", "goodsId", "id") } ?: throw Fail(404, "goods not found")
            if (g["stock"].asInt <= 0) throw Fail(1003, "sold out")
            if (store.points() < g["points"].asInt) throw Fail(1004, "not enough points")
            g.addProperty("stock", g["stock"].asInt - 1)
            store.addPoints(-g["points"].asInt, g["name"].asString)
            me.exchanges.add(0, json("name" to g["name"], "coins" to g["points"].asString, "createTime" to now))
            userPoints()
        }
        on("/api/task/pointsGoodsExchangeHistory") { c -> c.page(me.exchanges) }

        // ---- reading activity (the store's): minutes read in the week, exchanged once for its points when enough
        val activityEnd = now + 7 * 86_400_000L
        fun bean() = store.readingActivity.deepCopy().apply { addProperty("isEnded", false); addProperty("endTime", activityEnd) }
        val award = store.readingActivity["maxAward"].asInt
        fun readMinutes() = me.settings["readMinutes"]?.asInt ?: 0
        fun exchanged() = me.settings["exchanged"]?.asBoolean ?: false
        // auditStatus 2 is a granted reward, 0 a reward to claim (the week's 60 minutes read), 1 still reading.
        fun userActivity() = json("auditStatus" to when { exchanged() -> 2; readMinutes() >= 60 -> 0; else -> 1 }, "readMinutes" to readMinutes())
        on("/api/activity/getLastActivity", "/api/activity/getCurlActivity") { _ -> json("activityBean" to bean(), "userActivity" to userActivity()) }
        on("/api/activity/queryActivityList") { _ -> json("list" to listOf(bean())) }
        // The ranking: every user by minutes read this week; the top three win the week's points.
        on("/api/activity/queryRankList") { _ ->
            val ranked = store.users.map { it to (store.account(it).settings["readMinutes"]?.asInt ?: 0) }
                .sortedByDescending { it.second }
            val rankList = ranked.mapIndexed { i, (u, minutes) ->
                json("rank" to i + 1, "nickName" to u["nickName"], "avatar" to u["headUrl"], "readMinutes" to minutes,
                    "award" to if (i < 3) award else 0)
            }
            json("activityBean" to bean(), "rankList" to rankList)
        }
        on("/api/activity/readingReports") { c ->
            me.settings.addProperty("readMinutes", readMinutes() + (c.int("minutes", "readMinutes", "duration") ?: 1))
            null
        }
        on("/api/activity/exchangeApply") { _ ->
            if (exchanged()) throw Fail(1005, "already exchanged")
            if (readMinutes() < 60) throw Fail(1006, "read more first")
            me.settings.addProperty("exchanged", true)
            store.addPoints(award, store.readingActivity["showTitle"].asString)
            json("userActivity" to userActivity())
        }
        on("/api/activity/checkLastAward") { _ -> json("userActivity" to userActivity()) }
        on("/api/activity/exchangeList") { _ -> json("list" to if (exchanged()) listOf(bean()) else emptyList()) }

        // ---- orders: products are listed; an order counts only when the store (the billing stand-in) owns its token
        on("/api/pay/queryPayGoods") { _ -> json("list" to store.products) }
        on("/api/pay/verifyOrder", "/api/pay/recoveryOrder") { c ->
            val productId = c.str("productId")
            val purchase = com.android.billingclient.api.BillingClient.ownedPurchase(c.str("purchaseToken") ?: "")
                ?.takeIf { it.products.contains(productId) } ?: throw Fail(2001, "no purchase")
            val product = store.products.firstOrNull { it["itemId"].asString == productId } ?: throw Fail(404, "product not found")
            // A week, a month or a year (PeriodEnum 1, 2, 3) from the purchase.
            val days = when (product["period"].asInt) { 1 -> 7L; 2 -> 30L; else -> 365L }
            me.power = json("isVip" to true, "isSubVip" to true, "monthType" to product["period"], "itemId" to productId,
                "expiredTime" to purchase.purchaseTime + days * 86_400_000L)
            null
        }
        on("/api/pay/getUserPower") { _ -> json("userPower" to power()) }

        // ---- app config
        // A newer version than the app's own (its versionCode header) is offered; none otherwise.
        on("/api/sys/checkVersion") { c ->
            json("info" to store.latestVersion.takeIf { (c.long("versionCode") ?: 0L) < it["versionCode"].asLong })
        }
        on("/api/sys/newParamConfig") { _ -> json() }
        on("/api/sys/queryConfig") { _ -> store.config.deepCopy() }
        // What is new in the app's own version (its versionCode header), when the store has a notice for it.
        on("/api/sys/checkUpgradeNotice") { c -> json("info" to store.upgradeNotices.firstOrNull { it["appVersion"].asLong == c.long("versionCode") }) }

        // ---- weather, from the city's own place
        /** The sun's declination (radians) on the epoch day [day]. */
        fun declinationOn(day: Long) = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (java.time.LocalDate.ofEpochDay(day).dayOfYear - 81) / 365.0)
        /** Sunrise and sunset (seconds) of the day of [dt] at the city: solar noon from its longitude, the day's length from its latitude and the sun's declination. */
        fun sunOf(city: JsonObject, dt: Long): Pair<Long, Long> {
            val day = dt / 86_400
            val declination = declinationOn(day)
            val cosHour = (-Math.tan(Math.toRadians(city["lat"].asDouble)) * Math.tan(declination)).coerceIn(-1.0, 1.0)
            val halfDay = Math.toDegrees(Math.acos(cosHour)) / 15 * 3600
            val noon = day * 86_400 + (12 - city["lng"].asDouble / 15) * 3600
            return (noon - halfDay).toLong() to (noon + halfDay).toLong()
        }
        fun cityOf(c: Call) = store.city(c.str("serviceCityId", "cityId"))
            ?: store.cities.minBy { Math.hypot(it["lat"].asDouble - (c.str("lat")?.toDoubleOrNull() ?: 0.0), it["lng"].asDouble - (c.str("lon", "lng")?.toDoubleOrNull() ?: 0.0)) }
        /** The skies the weather can answer: its group (main), wording (description), icon code and background colour by day and by night. */
        val skies = listOf(
            listOf("Clear", "clear sky", "01", "90caf9", "1a237e"), listOf("Clouds", "broken clouds", "04", "b0bec5", "37474f"),
            listOf("Rain", "moderate rain", "10", "78909c", "263238"), listOf("Snow", "snow", "13", "eceff1", "455a64"),
            listOf("Thunderstorm", "thunderstorm", "11", "5c6bc0", "1a1a2e"))
        /**
         * The weather of a place [hour] hours from now, in Fahrenheit (the app's unit): warmer the higher the sun stands at noon
         * that day (the city's latitude and the season), moved by a weather front that passes every six days (reaching the
         * city as its longitude says), warmest in the afternoon of the city's own solar time. The front brings the clouds, the
         * rain (snow when it is freezing, a thunderstorm when it is warm), the humidity, the low pressure and the wind, which
         * turns from the south ahead of it to the northwest behind it; the UV index follows the sun's height at that hour
         * under those clouds.
         */
        fun weatherAt(city: JsonObject, hour: Int): JsonObject {
            val dt = now / 1000 + hour * 3600L
            val day = dt / 86_400
            val lat = city["lat"].asDouble
            val lng = city["lng"].asDouble
            val declination = declinationOn(day)
            val noonSun = 90 - Math.abs(lat - Math.toDegrees(declination))
            val phase = 2 * Math.PI * (dt / 86_400.0 + lng / 90) / 6
            val front = Math.sin(phase)
            val solarHour = Math.floorMod(dt, 86_400L) / 3600.0 + lng / 15
            val daily = 4 * Math.cos(2 * Math.PI * (solarHour - 15) / 24)
            val mean = noonSun / 3 - 2 + 5 * front
            val celsius = mean + daily
            fun fahrenheit(c: Double) = c * 9 / 5 + 32
            val pop = ((front - 0.15) / 0.7).coerceIn(0.0, 1.0)
            val sky = skies[when { front > 0.85 && celsius > 15 -> 4; pop > 0.5 && celsius < 1 -> 3; pop > 0.5 -> 2; front > 0.15 -> 1; else -> 0 }]
            val sunHeight = Math.sin(Math.toRadians(lat)) * Math.sin(declination) +
                Math.cos(Math.toRadians(lat)) * Math.cos(declination) * Math.cos(Math.toRadians(15 * (solarHour - 12)))
            val uvi = 12 * Math.pow(sunHeight.coerceAtLeast(0.0), 2.0) * (1 - 0.35 * (front + 1))
            val night = sunHeight <= 0
            val (rise, set) = sunOf(city, dt)
            return json("dt" to dt, "sunrise" to rise, "sunset" to set, "isNightBackgroundFromNet" to night,
                "main" to json("temp" to fahrenheit(celsius), "tempMin" to fahrenheit(mean - 4), "tempMax" to fahrenheit(mean + 4),
                    "humidity" to (50 + 25 * front - 2.5 * daily).coerceIn(5.0, 100.0), "pressure" to 1013 - 12 * front),
                "weather" to json("main" to sky[0], "description" to sky[1], "icon" to sky[2] + if (night) "n" else "d"),
                "wind" to json("speed" to 3 + Math.abs(lat) / 6 + 6 * (front + 1), "deg" to Math.round(247.5 - 67.5 * Math.cos(phase))),
                "pop" to pop, "uvi" to Math.round(uvi * 10) / 10.0, "visibility" to Math.round(10_000 - 8_000 * pop))
        }
        on("/api/weather/v2/detail") { c ->
            val city = cityOf(c)
            json("current" to weatherAt(city, 0), "hourly" to (0 until 24).map { weatherAt(city, it) },
                "daily" to (0 until 7).map { weatherAt(city, it * 24 + 12) })
        }
        on("/api/weather/alerts") { c -> json("list" to store.weatherAlerts.filter { it["cityId"].asString == cityOf(c)["serviceCityId"].asString }) }
        on("/api/weather/bgImgList") { _ ->
            json("day" to skies.associate { it[1] to "${store.base}/img/${it[3]}.png" }, "night" to skies.associate { it[1] to "${store.base}/img/${it[4]}.png" })
        }

        // ---- safety map: the crimes of a place by the app's categories, and the news of their city
        fun topOf(category: String) = store.crimeTypes.firstOrNull { t -> t["list"].asJsonArray.any { it.asJsonObject["category"].asString == category } }
        /** The place's crimes (its state's when forCity is 0) in the period (reportType 1 yesterday, 2 the last 7 days, 3 the last 30), or in the one before it. */
        fun crimesOf(c: Call, before: Boolean = false): List<JsonObject> {
            val days = when (c.int("reportType")) { 2 -> 7; 3 -> 30; else -> 1 }
            val city = c.str("cityName").takeIf { c.int("forCity") != 0 }
            val admin = c.str("adminName")
            return store.crimes.filter { cr ->
                val place = store.city(cr["cityId"].asString)!!
                cr["daysAgo"].asInt - (if (before) days else 0) in 0 until days &&
                    (city == null || city == place["cityName"].asString || city == place["cityNameAscii"].asString) &&
                    (admin == null || admin == place["stateName"].asString || admin == place["stateNameAscii"].asString)
            }
        }
        /** Counts by top category (one or "all"), each with whether it rose (1) or fell (-1) since the period before. */
        fun crimeReport(c: Call): JsonObject {
            val wanted = c.str("categoryKey")?.takeIf { it != "all" }
            val inPeriod = crimesOf(c).filter { wanted == null || topOf(it["category"].asString)?.get("topCategory")?.asString == wanted }
            val before = crimesOf(c, true)
            return json("count1" to inPeriod.size, "count2" to before.size,
                "list" to store.crimeTypes.filter { wanted == null || it["topCategory"].asString == wanted }.map { t ->
                    val key = t["topCategory"].asString
                    val count = inPeriod.count { topOf(it["category"].asString) == t }
                    json("topCategory" to key, "topCategoryKey" to key, "count" to count,
                        "changeFlag" to Integer.signum(count - before.count { topOf(it["category"].asString) == t }))
                })
        }
        on("/api/safetyMap/typeList") { _ -> json("list" to store.crimeTypes) }
        on("/api/local/serviceReport") { c -> report(c, "safety") }
        on("/api/safetyMap/queryCityReport", "/api/safetyMap/queryCityOrAdminReport") { c ->
            crimeReport(c).apply { addProperty("cityId", c.str("cityId", "serviceCityId") ?: ""); addProperty("cityName", c.str("cityName") ?: ""); addProperty("adminName", c.str("adminName") ?: "") }
        }
        on("/api/safetyMap/querySafetyReportAndNews") { c ->
            // The place's crimes by category, and for each sub-category that had some, the place's latest news.
            val report = crimeReport(c)
            val news = inCity(c)
            report.addProperty("forCity", c.int("forCity") ?: 1)
            report.add("categoryNewsList", Store.toJson(if (c.int("needNews") == 0) emptyList() else
                crimesOf(c).groupBy { it["category"].asString }.filterKeys { c.str("categoryKey").let { k -> k == null || k == "all" || topOf(it)?.get("topCategory")?.asString == k } }
                    .map { (key, list) -> json("category" to key, "categoryKey" to key, "count" to list.size, "newsInfo" to news.firstOrNull()?.let { store.view(it) }) }))
            report
        }
        on("/api/localization/us/safetyWarningCheck") { _ -> json("type" to 0) }
        fun byId(list: List<JsonObject>, c: Call) =
            list.firstOrNull { it["id"].asString == c.str("id") } ?: throw Fail(404, "not found")
        on("/api/localization/us/missingPersonList") { c -> c.page(store.missingPersons) }
        on("/api/localization/us/wantedWarrantList") { c -> c.page(store.wanted) }
        on("/api/localization/us/missingChildrenList") { c -> c.page(store.missingChildren) }
        on("/api/localization/jp/earthquakeList") { c -> c.page(store.earthquakes) }
        on("/api/localization/br/lotteryList") { c -> c.page(store.lottery) }
        on("/api/localization/us/wantedWarrantDetail") { c -> json("info" to byId(store.wanted + store.missingPersons, c)) }
        on("/api/localization/us/missingChildrenDetail") { c -> json("info" to byId(store.missingChildren, c)) }
        on("/api/localization/jp/earthquakeDetail") { c ->
            json("info" to (c.str("id")?.let { byId(store.earthquakes, c) } ?: store.earthquakes.first()), "latestInfo" to store.earthquakes.first())
        }

        // ---- election
        fun person(p: JsonObject) = p.deepCopy().apply {
            remove("info")
            addProperty("is_follow", if (me.followedPeople.contains(p["people_id"].asLong)) 1 else 0)
        }
        fun people(c: Call) = store.candidates.firstOrNull { it["people_id"].asLong == c.need("peopleId", "id") } ?: throw Fail(404, "candidate not found")
        fun electionNews() = store.visibleNews().filter { it["tags"].asString.contains("election") }
        on("/api/election/usa/people/list", "/api/election/usa/people/h2h", "/api/election/voteFinal") { _ ->
            json("title" to "Head to head", "list" to store.candidates.map { person(it) })
        }
        on("/api/election/usa/people/detail") { c -> json("info" to people(c)["info"]) }
        on("/api/election/usa/people/follow") { c -> me.followedPeople.add(people(c)["people_id"].asLong); null }
        on("/api/election/usa/people/unFollow") { c -> me.followedPeople.remove(people(c)["people_id"].asLong); null }
        on("/api/election/usa/people/news") { c ->
            if (c.long("peopleId") == null) return@on c.newsPage(electionNews())
            val name = people(c)["name"].asString.split(' ').last().lowercase()
            c.newsPage(electionNews().filter { it["title"].asString.lowercase().contains(name) }.ifEmpty { electionNews() })
        }
        on("/api/election/usa/schedule/news") { c -> c.newsPage(electionNews()) }
        on("/api/election/usa/schedule/list", "/api/election/usa/schedule/check") { _ -> json("list" to store.electionSchedule) }
    }

    private operator fun JsonObject.plus(other: JsonObject): JsonObject {
        other.entrySet().forEach { (k, v) -> if (!has(k)) add(k, v) }
        return this
    }
}
