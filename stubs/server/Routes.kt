// Stands in for the app's server (the backend of app.user.NewsApiService), which can't be had: one handler per endpoint, all working on the Store.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import server.Store.Companion.json

class Routes(private val store: Store) {
    val table = HashMap<String, (Call) -> Any?>()

    private fun on(vararg paths: String, handler: (Call) -> Any?) = paths.forEach { table[it] = handler }

    private val now get() = System.currentTimeMillis()
    private val today get() = now / 86_400_000L
    private val me get() = store.current

    private fun news(c: Call): JsonObject =
        store.newsById(c.need("news_id", "newsId", "id")) ?: throw Fail(404, "news not found")

    private fun report(c: Call, kind: String): Any? {
        val r = c.body.deepCopy()
        r.addProperty("kind", kind); r.addProperty("user_id", me.id); r.addProperty("create_time", now)
        store.reports.add(r)
        return null
    }

    private fun reportsOf(kind: String, c: Call): List<JsonObject> {
        val city = c.str("city_name", "city")
        val admin = c.str("admin_name", "admin_city_name")
        return store.reports.filter { it["kind"].asString == kind }.filter { r ->
            (city == null || r["city_name"]?.asString == city) && (admin == null || r["admin_name"]?.asString == admin)
        }.reversed()
    }

    private fun inCity(c: Call): List<JsonObject> {
        val id = c.str("service_city_id", "city_id")
        val name = c.str("city_name", "city")
        return store.visibleNews().filter { n ->
            (id == null || n["city_id"]?.asString == id) && (name == null || n["city_name"]?.asString == name)
        }
    }

    private fun search(c: Call, items: List<JsonObject>): List<JsonObject> {
        val word = c.str("key_word", "keyword", "word")?.lowercase() ?: return items
        return items.filter { it["title"].asString.lowercase().contains(word) || it["tags"]?.asString?.contains(word) == true }
    }

    private fun related(c: Call): List<JsonObject> {
        val n = news(c)
        val skip = c.list("filter_news_list").mapNotNull { it.toDoubleOrNull()?.toLong() }.toSet() + n["news_id"].asLong
        return store.visibleNews().filter { it["category_id"].asInt == n["category_id"].asInt && it["news_id"].asLong !in skip }
    }

    private fun videos() = store.visibleNews().filter { it["type"].asString == "video" }

    private fun posts(userId: Long? = null) = store.visibleNews().filter { it.has("user_id") && (userId == null || it["user_id"].asLong == userId) }

    private fun userCard(u: JsonObject) = json("user_id" to u["id"], "name" to u["name"], "head_url" to u["head_url"])

    private fun authModel(): JsonObject = json(
        "token" to "token-${me.id}", "user" to userView(), "config" to json("show_vip" to 1, "show_task" to 1),
        "user_power" to power(), "follow_list" to JsonArray()
    )

    private fun userView(): JsonObject {
        val u = me.user.deepCopy()
        u.addProperty("favor_count", me.favors.size)
        u.addProperty("follow_count", me.followedMedia.size)
        val city = store.city(u["service_city_id"]?.asString)
        if (city != null && !u.has("city_name")) {
            for (k in listOf("city_name", "state_name", "city_name_ascii", "state_name_ascii", "admin_code", "postal_code")) u.add(k, city[k])
            u.addProperty("lat", city["lat"].asString); u.addProperty("lon", city["lng"].asString)
            u.addProperty("city", "${city["city_name_ascii"].asString},${city["state_name_ascii"].asString}")
            u.addProperty("city_show", "${city["city_name"].asString},${city["state_name"].asString}")
        }
        return u
    }

    /** Billing stand-in: nobody has paid, so nobody is VIP. */
    private fun power() = json("is_vip" to false, "vip_expire_time" to 0L, "ad_free_end_time" to 0L)

    private fun commentView(cm: JsonObject): JsonObject {
        val v = cm.deepCopy()
        val id = cm["comment_id"].asLong
        store.user(cm["user_id"].asLong)?.let { v.add("user", userCard(it)); v.add("user_name", it["name"]); v.add("head_url", it["head_url"]) }
        v.addProperty("is_like", if (me.likedComments.contains(id)) 1 else 0)
        val replies = store.comments.filter { it["reply_to"]?.asLong == id && !me.blockedUsers.contains(it["user_id"].asLong) }
        v.addProperty("reply_count", replies.size)
        v.addProperty("reply_id", if (cm.has("reply_to")) id else 0L)
        return v
    }

    private fun comment(c: Call, key: String = "comment_id"): JsonObject =
        store.comments.firstOrNull { it["comment_id"].asLong == c.need(key, "id") } ?: throw Fail(404, "comment not found")

    private fun addComment(newsId: Long, content: String, replyTo: Long?): JsonObject {
        val cm = json("comment_id" to store.nextId(), "news_id" to newsId, "user_id" to me.id, "content" to content,
            "like_count" to 0, "create_time" to now)
        if (replyTo != null) {
            cm.addProperty("reply_to", replyTo)
            val parent = store.comments.first { it["comment_id"].asLong == replyTo }
            notify(parent["user_id"].asLong, json("news_id" to newsId, "comment_id" to replyTo, "reply_id" to cm["comment_id"].asLong,
                "notice_type" to 1, "content" to content))
        }
        store.comments.add(cm)
        return cm
    }

    private val notices = ArrayList<JsonObject>()

    private fun notify(userId: Long, n: JsonObject) {
        if (userId == me.id) return
        val user = store.user(me.id)!!
        n.addProperty("id", store.nextId()); n.addProperty("to_user_id", userId); n.addProperty("is_read", 0)
        n.addProperty("from_user_name", user["name"].asString); n.addProperty("from_user_head_url", user["head_url"].asString)
        n.addProperty("create_time", now)
        notices.add(0, n)
    }

    private fun myNotices() = notices.filter { it["to_user_id"].asLong == me.id }

    /** Likes or unlikes a comment: as the request says ("cancel" 1 undoes), else the other way round. */
    private fun toggleLike(item: JsonObject, c: Call): JsonObject {
        val id = item["comment_id"].asLong
        val was = me.likedComments.contains(id)
        val like = c.int("cancel")?.let { it == 0 } ?: c.int("action", "op_type")?.let { it != 0 } ?: !was
        if (like) me.likedComments.add(id) else me.likedComments.remove(id)
        item.addProperty("like_count", item["like_count"].asInt + (if (like) 1 else 0) - (if (was) 1 else 0))
        return commentView(item)
    }

    private fun taskList(): JsonObject {
        val tasks = store.tasks.map { t ->
            val v = t.deepCopy()
            val done = me.taskDone[t["task_id"].asInt] ?: 0
            v.addProperty("done_count", done); v.addProperty("status", if (done >= t["limit"].asInt) 1 else 0)
            v
        }
        return json("task_list" to tasks, "points" to store.points(), "sign_in" to signInState())
    }

    private fun signInState(): JsonObject {
        var streak = 0
        var day = if (me.signInDays.contains(today)) today else today - 1
        while (me.signInDays.contains(day)) { streak++; day-- }
        val days = store.signInPoints.mapIndexed { i, p -> json("day" to i + 1, "points" to p, "signed" to (i < streak % 7)) }
        return json("days" to days, "continuous_days" to streak, "today_signed" to me.signInDays.contains(today), "points" to store.points())
    }

    private fun userPoints() = json("points" to store.points(), "total_points" to store.points(), "user_id" to me.id)

    init {
        // ---- news feeds
        on("/api/news/v3/forUser", "/api/news/v3/editRecommend", "/api/news/v3/popupRecommend", "/api/news/v2/popupRecommend",
            "/api/news/v2/forOpenScreen", "/api/news/newestNews", "/api/news/feed/recommend/forDetails",
            "/api/news/push/local/forResidentPush") { c -> c.newsPage(store.visibleNews()) }
        on("/api/news/v2/categoryNews") { c ->
            val cat = c.int("category_id", "categoryId", "id")
            c.newsPage(store.visibleNews().filter { cat == null || it["category_id"].asInt == cat })
        }
        on("/api/news/v3/localNews", "/api/news/v2/cityNews", "/api/news/v2/localTop", "/api/safetyMap/citySafetyNewsList") { c ->
            val extra = store.city(c.str("service_city_id", "city_id"))?.deepCopy()
            c.newsPage(inCity(c), extra)
        }
        on("/api/news/followNews") { c -> c.newsPage(store.visibleNews().filter { me.followedMedia.contains(it["media_id"].asLong) }) }
        on("/api/news/feed/recommend/forWeather") { c -> c.newsPage(store.visibleNews().filter { it["category_id"].asInt == 4 }) }
        on("/api/news/v3/relatedNews") { c -> c.newsPage(related(c)) }
        on("/api/news/v3/relatedArticles", "/api/news/feed/recommend/forRelated") { c -> json("list" to related(c).map { store.view(it) }) }
        on("/api/news/v2/historyNewsList") { c -> c.newsPage(me.read.reversed().mapNotNull { store.newsById(it) }) }
        on("/api/news/v2/historyTodayNews") { _ -> json("list" to store.visibleNews().take(3).map { store.view(it) }) }
        on("/api/news/v2/getHotNews", "/api/news/v2/forWidget") { _ ->
            json("list" to store.visibleNews().sortedByDescending { it["read_count"].asInt + it["like_count"].asInt }.take(5).map { store.view(it) })
        }
        on("/api/news/v2/realtimeNewsV2") { c -> c.newsPage(store.visibleNews()) }
        on("/api/news/v2/getSpecialNews") { c ->
            val tag = c.str("special_id", "topic_id", "tag", "name")
            val items = store.visibleNews().filter { tag == null || it["tags"].asString.split(',').contains(tag) }
            c.newsPage(items, json("title" to (tag ?: ""), "special_id" to (tag ?: "")))
        }
        on("/api/news/v2/searchNewsInfo", "/api/election/searchList") { c -> c.newsPage(search(c, store.visibleNews())) }
        on("/api/news/search/recommend/words") { c -> c.page(store.searchWords.toList()) }
        on("/api/customization/jp/earthquakeNews") { c -> c.newsPage(store.visibleNews().filter { it["iso"]?.asString == "JP" }) }
        on("/api/customization/kr/cardNews") { c -> c.newsPage(store.visibleNews().filter { it["iso"]?.asString == "KR" }) }

        // ---- one article
        on("/api/news/v3/newsInfo", "/api/news/v2/deepLinkNews", "/api/video/short/detail", "/api/ugc/getDetail", "/api/election/getDetail") { c ->
            val n = news(c)
            me.read.add(n["news_id"].asLong)
            json("news" to store.view(n))
        }
        on("/api/news/open", "/api/news/v2/readingReports") { c ->
            val n = news(c)
            me.read.add(n["news_id"].asLong)
            n.addProperty("read_count", n["read_count"].asInt + 1)
            null
        }
        on("/api/news/reportCount") { c ->
            val n = news(c)
            val key = if (c.str("type", "report_type")?.contains("share") == true) "share_count" else "read_count"
            n.addProperty(key, n[key].asInt + 1)
            null
        }
        on("/api/news/uninterested") { c -> me.uninterested.add(c.need("news_id")); null }
        on("/api/news/reportUntruth") { c -> report(c, "untruth") }
        on("/api/news/feedback", "/api/news/aiFeedback") { c -> report(c, "news_feedback") }
        on("/api/news/reportPushResult") { c -> report(c, "push_result") }
        on("/api/interact/newsLike") { c ->
            val n = news(c)
            val id = n["news_id"].asLong
            val keys = listOf("like_count", "angry_count", "interested_count", "not_interested_count", "surprised_count")
            me.reactions[id]?.let { old -> keys.getOrNull(old - 1)?.let { n.addProperty(it, n[it].asInt - 1) } }
            val type = c.int("op_type") ?: 1
            if (c.int("cancel") == 1 || type == 0) me.reactions.remove(id) else {
                me.reactions[id] = type
                keys.getOrNull(type - 1)?.let { n.addProperty(it, n[it].asInt + 1) }
            }
            json("favor_count" to me.favors.size, "is_liked" to (me.reactions[id] ?: 0), "news" to store.view(n))
        }

        // ---- share
        on("/api/news/getShortShareUrl", "/api/activity/getShortShareUrl") { c ->
            val code = "n" + (c.long("news_id") ?: c.long("activity_id") ?: 0L)
            json("short_url" to "${store.base}/s/$code", "url" to "${store.base}/s/$code", "code" to code)
        }
        on("/api/news/getNewsShareInfoByCode", "/api/news/getShareInfoByCode") { c ->
            val code = c.str("code") ?: throw Fail(400, "missing code")
            val id = code.removePrefix("n").toLongOrNull() ?: throw Fail(404, "unknown code")
            val n = store.newsById(id) ?: throw Fail(404, "unknown code")
            json("param" to json("news_id" to id, "type" to n["type"], "obj_type" to n["obj_type"]), "news_id" to id)
        }

        // ---- video
        on("/api/video/short/feedList", "/api/video/short/recommend") { c -> c.newsPage(videos()) }
        on("/api/video/short/search") { c -> c.newsPage(search(c, videos())) }
        on("/api/video/short/playError") { c -> report(c, "play_error") }

        // ---- comments
        on("/api/interact/commentList") { c -> c.page(store.commentsOf(news(c)["news_id"].asLong).reversed().map { commentView(it) }) }
        on("/api/interact/lastCommentList") { c -> c.page(store.commentsOf(news(c)["news_id"].asLong).reversed().take(3).map { commentView(it) }) }
        on("/api/interact/comment") { c ->
            val n = news(c)
            val content = c.str("content") ?: throw Fail(400, "missing content")
            val cm = addComment(n["news_id"].asLong, content, null)
            json("comment" to commentView(cm), "comment_id" to cm["comment_id"], "comment_count" to store.commentsOf(n["news_id"].asLong).size)
        }
        on("/api/interact/reply") { c ->
            val parent = comment(c)
            val content = c.str("content") ?: throw Fail(400, "missing content")
            val cm = addComment(parent["news_id"].asLong, content, parent["comment_id"].asLong)
            json("reply" to commentView(cm), "reply_id" to cm["comment_id"], "comment_id" to parent["comment_id"])
        }
        on("/api/interact/replyList", "/api/interact/queryCommentInfo") { c ->
            val parent = comment(c)
            val replies = store.comments.filter { it["reply_to"]?.asLong == parent["comment_id"].asLong && !me.blockedUsers.contains(it["user_id"].asLong) }
            c.page(replies.map { commentView(it) }, json("comment" to commentView(parent)))
        }
        on("/api/interact/commentLike") { c -> val cm = comment(c); toggleLike(cm, c) }
        on("/api/interact/replyLike") { c -> val cm = comment(c, "reply_id"); toggleLike(cm, c) }
        on("/api/interact/deleteComment") { c ->
            val cm = comment(c)
            if (cm["user_id"].asLong != me.id) throw Fail(403, "not your comment")
            val id = cm["comment_id"].asLong
            store.comments.removeAll { it["comment_id"].asLong == id || it["reply_to"]?.asLong == id }
            null
        }
        on("/api/interact/userCommentList") { c ->
            c.page(store.comments.filter { it["user_id"].asLong == me.id }.reversed().map { cm ->
                json("comment" to commentView(cm), "news" to store.newsById(cm["news_id"].asLong)?.let { store.view(it) })
            })
        }
        on("/api/interact/userLikeList", "/api/interact/userReactionList") { c ->
            c.page(me.reactions.keys.mapNotNull { store.newsById(it) }.map { json("news" to store.view(it), "op_type" to me.reactions[it["news_id"].asLong]) })
        }
        on("/api/interact/userContentList") { c -> c.newsPage(posts(c.long("user_id") ?: me.id)) }
        on("/api/interact/report") { c -> report(c, "interaction") }
        on("/api/interact/queryRemind") { c -> c.page(myNotices()) }
        on("/api/interact/checkRemind") { _ -> json("count" to myNotices().count { it["is_read"].asInt == 0 }, "has_remind" to myNotices().any { it["is_read"].asInt == 0 }) }
        on("/api/interact/setCommentRemind", "/api/interact/setContentRemind") { _ -> myNotices().forEach { it.addProperty("is_read", 1) }; null }
        on("/api/interact/deleteRemind") { c ->
            val id = c.long("id", "notice_id")
            notices.removeAll { it["to_user_id"].asLong == me.id && (id == null || it["id"].asLong == id) }
            null
        }
        on("/api/interact/noticeConf") { c -> c.body.entrySet().forEach { (k, v) -> me.settings.add(k, v) }; null }

        // ---- favourites
        on("/api/user/collection") { c -> me.favors.add(news(c)["news_id"].asLong); json("favor_count" to me.favors.size) }
        on("/api/user/unCollection") { c -> me.favors.remove(news(c)["news_id"].asLong); json("favor_count" to me.favors.size) }
        on("/api/user/checkCollection") { c -> json("is_favor" to me.favors.contains(news(c)["news_id"].asLong)) }
        on("/api/user/v3/collectionList") { c -> c.newsPage(me.favors.reversed().mapNotNull { store.newsById(it) }) }

        // ---- media and follows
        fun mediaView(m: JsonObject) = m.deepCopy().apply {
            addProperty("follow_status", if (me.followedMedia.contains(m["media_id"].asLong)) 1 else 0)
            addProperty("news_count", store.news.count { it["media_id"].asLong == m["media_id"].asLong })
        }
        on("/api/user/follow", "/api/user/unFollow") { c ->
            val ids = c.list("media_ids", "media_id_list").mapNotNull { it.toDoubleOrNull()?.toLong() }.ifEmpty { listOf(c.need("media_id", "id")) }
            ids.forEach { if (c.path.endsWith("unFollow")) me.followedMedia.remove(it) else me.followedMedia.add(it) }
            json("follow_status" to if (c.path.endsWith("unFollow")) 0 else 1, "follow_count" to me.followedMedia.size)
        }
        on("/api/user/followListBySequence") { c -> c.page(me.followedMedia.mapNotNull { store.mediaById(it) }.map { mediaView(it) }, json("sequence" to me.followedMedia.size)) }
        on("/api/media/info") { c -> json("media" to mediaView(store.mediaById(c.need("media_id", "id")) ?: throw Fail(404, "media not found"))) }
        on("/api/media/feedList") { c -> val id = c.need("media_id", "id"); c.newsPage(store.visibleNews().filter { it["media_id"].asLong == id }) }
        on("/api/media/mediaInfoListByPage", "/api/news/searchMediaInfo") { c ->
            val word = c.str("key_word")?.lowercase()
            c.page(store.media.filter { word == null || it["name"].asString.lowercase().contains(word) }.map { mediaView(it) })
        }
        on("/api/news/mediaCategory") { _ -> json("list" to store.categories) }
        on("/api/sys/recommendNewsMedia") { c -> report(c, "recommend_media") }
        on("/api/media/report") { c ->
            val id = c.need("media_id", "id")
            when (c.int("type")) { 100 -> me.blockedMedia.add(id); 101 -> me.blockedMedia.remove(id); else -> report(c, "media") }
            null
        }
        on("/api/user/report") { c ->
            val id = c.need("user_id", "id")
            when (c.int("type")) { 100 -> me.blockedUsers.add(id); 101 -> me.blockedUsers.remove(id); else -> report(c, "user") }
            null
        }
        on("/api/media/queryBlackMediaList") { c -> c.page(me.blockedMedia.mapNotNull { store.mediaById(it) }) }
        on("/api/user/queryBlackUserList") { c -> c.page(me.blockedUsers.mapNotNull { store.user(it) }.map { userCard(it) }) }
        on("/api/user/followTag") { c ->
            val tags = c.list("tag", "tags", "tag_list")
            if (c.int("type", "op_type") == 0) me.followedTags.removeAll(tags.toSet()) else me.followedTags.addAll(tags)
            null
        }
        on("/api/user/getFollowTagList") { c -> c.page(me.followedTags.map { json("tag" to it, "name" to it) }) }

        // ---- cities
        on("/api/city/search") { c ->
            val word = c.str("key_word", "keyword", "name")?.lowercase() ?: ""
            json("list" to store.cities.filter { it["city_name"].asString.lowercase().contains(word) || it["state_name"].asString.lowercase().contains(word) })
        }
        on("/api/city/location") { c ->
            val lat = c.str("lat")?.toDoubleOrNull() ?: 0.0
            val lon = c.str("lon", "lng")?.toDoubleOrNull() ?: 0.0
            val city = store.cities.minBy { Math.hypot(it["lat"].asDouble - lat, it["lng"].asDouble - lon) }
            json("city" to city)
        }
        on("/api/city/feedback") { c -> report(c, "city_feedback") }
        on("/api/user/followCityV2") { c ->
            val id = c.str("service_city_id", "city_id") ?: throw Fail(400, "missing city_id")
            if (store.city(id) == null) throw Fail(404, "city not found")
            if (c.int("type", "op_type", "follow") == 0) me.followedCities.remove(id) else me.followedCities.add(id)
            null
        }
        on("/api/user/followCityListV2") { _ -> json("list" to me.followedCities.mapNotNull { store.city(it) }) }
        on("/api/user/updateCity") { c ->
            val id = c.str("service_city_id", "city_id")
            if (id != null && store.city(id) != null) {
                me.user.addProperty("service_city_id", id)
                for (k in listOf("city_name", "state_name", "city")) me.user.remove(k)
            }
            c.str("country")?.let { me.user.addProperty("last_country", it) }
            json("election_flag" to if (me.user["last_country"].asString == "US") 1 else 0)
        }

        // ---- the user
        on("/api/enter/init") { _ -> authModel() }
        on("/api/user/thirdLogin") { c ->
            val third = c.str("account_third_id", "third_id", "id_token", "token", "account") ?: throw Fail(400, "missing account")
            val user = store.users.firstOrNull { it["account_third_id"].asString == third } ?: json(
                "id" to store.nextId(), "name" to (c.str("name", "nick_name") ?: "Reader"), "nick_name" to (c.str("name", "nick_name") ?: "Reader"),
                "head_url" to "${store.base}/img/1a73e8.png", "account_third_id" to third, "account_type" to (c.int("account_type", "type") ?: 1),
                "email" to (c.str("email") ?: ""), "last_country" to me.user["last_country"].asString,
                "service_city_id" to me.user["service_city_id"].asString, "is_new" to 1, "app_language" to "en", "points" to 0
            ).also { store.users.add(it) }
            store.current = store.account(user)
            authModel()
        }
        on("/api/user/logout") { _ -> store.current = store.account(store.users[0]); null }
        on("/api/user/info") { _ -> json("user" to userView(), "user_power" to power()) }
        on("/api/user/updateUserInfo", "/api/user/updateUserPhoto", "/api/user/updateUserType", "/api/user/updateNoticeConf",
            "/api/user/updatePreference", "/api/user/newsPreferences") { c ->
            c.body.entrySet().filter { (k, _) -> k != "id" && k != "points" }.forEach { (k, v) -> me.user.add(k, v) }
            if (c.path.endsWith("updateNoticeConf")) userView() else json("user" to userView())
        }
        on("/api/user/homePage") { c ->
            val u = store.user(c.long("user_id", "id") ?: me.id) ?: throw Fail(404, "user not found")
            json("user" to userCard(u), "news" to c.newsPage(posts(u["id"].asLong)))
        }
        on("/api/user/fcmToken", "/api/user/updateUserChannel") { c -> c.body.entrySet().forEach { (k, v) -> me.settings.add(k, v) }; json() }
        on("/api/user/heartbeat") { _ -> null }
        on("/api/user/blackAppeal") { c -> report(c, "black_appeal") }
        on("/api/user/getPushStrategyList") { _ -> json("list" to JsonArray()) }
        on("/api/user/v3/pushByCategory/update") { c -> c.body.entrySet().forEach { (k, v) -> me.settings.add(k, v) }; null }
        on("/api/user/v3/pushByCategory/get") { _ -> me.settings.deepCopy() }
        on("/api/sys/feedback", "/api/ugc/content/feedback", "/api/election/usa/content/feedback") { c -> report(c, "feedback") }

        // ---- posts
        on("/api/ugc/postContent", "/api/election/postContent") { c ->
            val content = c.str("content") ?: throw Fail(400, "missing content")
            val id = store.nextId()
            val imgs = c.list("img_list", "images")
            val post = json("news_id" to id, "title" to (c.str("title") ?: content.take(40)), "content" to "<p>$content</p>",
                "user_content" to content, "summary" to content, "user_id" to me.id, "author" to me.user["name"].asString,
                "media_id" to 0, "media_name" to me.user["name"].asString, "category_id" to 0, "type" to "image", "news_type" to "ugc",
                "obj_type" to 2, "img_url" to (imgs.firstOrNull() ?: ""), "cover_list" to imgs, "tags" to c.list("subject_id_list").joinToString(","),
                "publish_time" to now, "create_time" to now, "city_id" to me.user["service_city_id"].asString,
                "like_count" to 0, "comment_count" to 0, "share_count" to 0, "read_count" to 0, "collection_count" to 0,
                "angry_count" to 0, "interested_count" to 0, "not_interested_count" to 0, "surprised_count" to 0, "video_id" to "")
            store.news.add(post)
            json("news" to store.view(post))
        }
        on("/api/ugc/delContent", "/api/election/delContent") { c ->
            val n = news(c)
            if (n["user_id"]?.asLong != me.id) throw Fail(403, "not your post")
            store.news.remove(n)
            null
        }
        on("/api/ugc/queryByCountry", "/api/ugc/queryLastContent") { c -> c.newsPage(posts()) }
        on("/api/ugc/searchContent") { c -> c.newsPage(search(c, posts())) }
        on("/api/ugc/queryBySubject") { c ->
            val id = c.str("subject_id", "id")
            c.newsPage(posts().filter { id == null || it["tags"].asString.split(',').contains(id) })
        }
        on("/api/ugc/subject", "/api/ugc/querySubject") { c ->
            val id = c.long("subject_id", "id")
            c.page(store.subjects.filter { id == null || it["subject_id"].asLong == id })
        }
        on("/api/ugc/subject/recommended") { c -> c.page(store.subjects.filter { it["recommended"].asInt == 1 }) }
        on("/api/file/token") { c ->
            val name = "/upload/${store.nextId()}-${c.str("file_name", "name") ?: "file"}"
            json("url" to store.base + name, "upload_url" to store.base + name, "token" to "upload", "file_url" to store.base + name)
        }
        on("/api/file/success") { c -> report(c, "upload") }

        // ---- tasks, sign-in and points
        on("/api/task/taskList", "/api/task/currencyInfo") { _ -> taskList() }
        on("/api/task/completeTask") { c ->
            val id = c.int("task_id", "id") ?: throw Fail(400, "missing task_id")
            val task = store.tasks.firstOrNull { it["task_id"].asInt == id } ?: throw Fail(404, "task not found")
            val done = me.taskDone[id] ?: 0
            if (done >= task["limit"].asInt) throw Fail(1001, "task already done")
            me.taskDone[id] = done + 1
            store.addPoints(task["points"].asInt, task["title"].asString)
            userPoints().apply { addProperty("add_points", task["points"].asInt) }
        }
        on("/api/task/completeTaskList") { _ ->
            userPoints().apply { add("task_list", Store.toJson(me.taskDone.map { (k, v) -> json("task_id" to k, "done_count" to v) })) }
        }
        on("/api/task/signInConfig") { _ -> signInState() }
        on("/api/task/signInComplete") { _ ->
            if (me.signInDays.contains(today)) throw Fail(1002, "already signed in today")
            me.signInDays.add(today)
            val streak = signInState()["continuous_days"].asInt
            val award = store.signInPoints[(streak - 1) % store.signInPoints.size]
            store.addPoints(award, "Daily sign-in")
            signInState().apply { addProperty("add_points", award) }
        }
        on("/api/task/userPoints") { _ -> userPoints() }
        on("/api/task/pointsList") { c -> c.page(me.pointsLog) }
        on("/api/task/pointsGoodsList") { c -> c.page(store.goods) }
        on("/api/task/pointsGoodsExchange") { c ->
            val g = store.goods.firstOrNull { it["goods_id"].asLong == c.need("goods_id", "id") } ?: throw Fail(404, "goods not found")
            if (g["stock"].asInt <= 0) throw Fail(1003, "sold out")
            if (store.points() < g["points"].asInt) throw Fail(1004, "not enough points")
            g.addProperty("stock", g["stock"].asInt - 1)
            store.addPoints(-g["points"].asInt, g["name"].asString)
            me.exchanges.add(0, json("id" to store.nextId(), "goods_id" to g["goods_id"], "name" to g["name"], "points" to g["points"], "create_time" to now))
            userPoints()
        }
        on("/api/task/pointsGoodsExchangeHistory") { c -> c.page(me.exchanges) }

        // ---- reading activity: minutes read, exchanged for points
        fun activity() = json("activity_id" to 1, "title" to "Reading week", "read_minutes" to (me.settings["read_minutes"]?.asInt ?: 0),
            "target_minutes" to 60, "reward_points" to 50, "exchanged" to (me.settings["exchanged"]?.asBoolean ?: false))
        on("/api/activity/getLastActivity", "/api/activity/getCurlActivity") { _ -> activity() }
        on("/api/activity/queryActivityList") { _ -> json("list" to listOf(activity())) }
        on("/api/activity/readingReports") { c ->
            me.settings.addProperty("read_minutes", (me.settings["read_minutes"]?.asInt ?: 0) + (c.int("minutes", "read_minutes", "duration") ?: 1))
            null
        }
        on("/api/activity/exchangeApply") { _ ->
            val a = activity()
            if (a["exchanged"].asBoolean) throw Fail(1005, "already exchanged")
            if (a["read_minutes"].asInt < a["target_minutes"].asInt) throw Fail(1006, "read more first")
            me.settings.addProperty("exchanged", true)
            store.addPoints(a["reward_points"].asInt, "Reading week")
            activity()
        }
        on("/api/activity/checkLastAward") { _ -> activity() }
        on("/api/activity/exchangeList") { _ -> json("list" to if (me.settings["exchanged"]?.asBoolean == true) listOf(activity()) else emptyList()) }
        on("/api/activity/queryRankList") { c ->
            c.page(store.users.sortedByDescending { it["points"].asInt }.mapIndexed { i, u -> userCard(u).apply { addProperty("rank", i + 1); add("points", u["points"]) } })
        }

        // ---- billing stand-in: products are listed, nothing is ever paid
        on("/api/pay/queryPayGoods") { _ -> json("list" to store.products) }
        on("/api/pay/verifyOrder", "/api/pay/recoveryOrder") { _ -> throw Fail(2001, "no purchase") }
        on("/api/pay/getUserPower") { _ -> power() }

        // ---- app config
        on("/api/sys/checkVersion") { _ -> json("has_new_version" to false, "info" to null) + store.config }
        on("/api/sys/newParamConfig") { _ -> json("list" to JsonArray()) }
        on("/api/sys/queryConfig") { _ -> store.config.deepCopy() }
        on("/api/sys/checkUpgradeNotice") { _ -> json("show" to false) }

        // ---- weather, from the city's own place
        fun cityOf(c: Call) = store.city(c.str("service_city_id", "city_id"))
            ?: store.cities.minBy { Math.hypot(it["lat"].asDouble - (c.str("lat")?.toDoubleOrNull() ?: 0.0), it["lng"].asDouble - (c.str("lon", "lng")?.toDoubleOrNull() ?: 0.0)) }
        on("/api/weather/v2/detail") { c ->
            val city = cityOf(c)
            val temp = (30 - Math.abs(city["lat"].asDouble) / 2).toInt()
            json("city_name" to city["city_name"], "temperature" to temp, "temp_max" to temp + 4, "temp_min" to temp - 5,
                "weather_code" to 1, "weather" to "Clear", "humidity" to 50,
                "daily" to (0 until 5).map { json("day" to it, "temp_max" to temp + 4 - it, "temp_min" to temp - 5 - it, "weather_code" to 1) })
        }
        on("/api/weather/alerts") { c -> json("city_name" to cityOf(c)["city_name"], "list" to store.visibleNews().filter { it["category_id"].asInt == 4 }.map { store.view(it) }) }
        on("/api/weather/bgImgList") { _ -> json("list" to listOf(json("weather_code" to 1, "img_url" to "${store.base}/img/90caf9.png"))) }

        // ---- safety map: reports people send and the news of their city
        on("/api/safetyMap/typeList") { _ -> json("list" to listOf(json("type" to 1, "name" to "Theft"), json("type" to 2, "name" to "Traffic"), json("type" to 3, "name" to "Fire"))) }
        on("/api/local/serviceReport") { c -> report(c, "safety") }
        on("/api/safetyMap/queryCityReport", "/api/safetyMap/queryCityOrAdminReport") { c -> reportsOf("safety", c).let { json("list" to it, "report_count" to it.size) } }
        on("/api/safetyMap/querySafetyReportAndNews") { c -> json("report_list" to reportsOf("safety", c), "news" to c.newsPage(inCity(c))) }
        on("/api/localization/us/safetyWarningCheck") { _ -> json("type" to 0) }
        on("/api/localization/us/missingPersonList", "/api/localization/us/missingChildrenList", "/api/localization/us/wantedWarrantList",
            "/api/localization/jp/earthquakeList", "/api/localization/br/lotteryList") { c -> c.page(emptyList()) }
        on("/api/localization/us/missingChildrenDetail", "/api/localization/us/wantedWarrantDetail", "/api/localization/jp/earthquakeDetail") { _ ->
            throw Fail(404, "not found")
        }

        // ---- election
        fun person(p: JsonObject) = p.deepCopy().apply { addProperty("is_follow", me.followedPeople.contains(p["people_id"].asLong)) }
        fun people(c: Call) = store.candidates.firstOrNull { it["people_id"].asLong == c.need("people_id", "id") } ?: throw Fail(404, "candidate not found")
        on("/api/election/usa/people/list") { _ -> json("list" to store.candidates.map { person(it) }) }
        on("/api/election/usa/people/detail") { c -> json("people" to person(people(c))) }
        on("/api/election/usa/people/follow") { c -> me.followedPeople.add(people(c)["people_id"].asLong); null }
        on("/api/election/usa/people/unFollow") { c -> me.followedPeople.remove(people(c)["people_id"].asLong); null }
        on("/api/election/usa/people/h2h") { _ -> json("list" to store.candidates.map { person(it) }) }
        on("/api/election/usa/people/news") { c ->
            val name = people(c)["name"].asString.split(' ').last().lowercase()
            c.newsPage(store.visibleNews().filter { it["tags"].asString.contains("election") || it["title"].asString.lowercase().contains(name) })
        }
        on("/api/election/usa/schedule/news") { c -> c.newsPage(store.visibleNews().filter { it["tags"].asString.contains("election") }) }
        on("/api/election/usa/schedule/list", "/api/election/usa/schedule/check") { _ -> json("list" to JsonArray()) }
        on("/api/election/voteFinal") { _ -> json("list" to store.candidates.map { person(it) }) }
    }

    private operator fun JsonObject.plus(other: JsonObject): JsonObject {
        other.entrySet().forEach { (k, v) -> if (!has(k)) add(k, v) }
        return this
    }
}
