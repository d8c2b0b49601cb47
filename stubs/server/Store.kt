// Stands in for the app's server (the backend of app.user.NewsApiService), which can't be had: its in-memory store, seeded from stubs/server/seed.json.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.InputStreamReader

/** One signed-in account and everything its requests changed. */
class Account(val user: JsonObject) {
    val id: Long get() = user["id"].asLong
    val reactions = HashMap<Long, Int>()            // news id -> emoji type
    val favors = LinkedHashSet<Long>()
    val followedMedia = LinkedHashSet<Long>()
    val followedCities = LinkedHashMap<String, Long>()         // service city id -> follow time
    val followedTags = LinkedHashSet<String>()
    val followedPeople = LinkedHashSet<Long>()
    val blockedUsers = LinkedHashSet<Long>()
    val blockedMedia = LinkedHashSet<Long>()
    val uninterested = HashSet<Long>()
    val untrue = HashSet<Long>()                   // news reported as fake
    val likedComments = HashSet<Long>()
    val taskDone = HashMap<Int, Int>()             // task id -> times done today
    val signInDays = ArrayList<Long>()             // day numbers (epoch day) signed in
    val pointsLog = ArrayList<JsonObject>()
    val exchanges = ArrayList<JsonObject>()
    val read = LinkedHashSet<Long>()
    var settings = JsonObject()
    var power: JsonObject? = null                  // the paid right a verified store order gave
}

class Store(val base: String) {
    private val seed: JsonObject = JsonParser.parseString(readSeed().replace("{base}", base)).asJsonObject
    val cities = objects("cities")
    val categories = objects("categories")
    val topCategories = objects("topCategories")
    val media = objects("media")
    val users = objects("users")
    val comments = objects("comments")
    val tasks = objects("tasks")
    val goods = objects("goods")
    val products = objects("products")
    val subjects = objects("subjects")
    val candidates = objects("candidates")
    val electionSchedule = objects("electionSchedule")
    val missingPersons = objects("missingPersons")
    val wanted = objects("wanted")
    val missingChildren = objects("missingChildren")
    val earthquakes = objects("earthquakes")
    val lottery = objects("lottery")
    val topics = objects("topics")
    val weatherAlerts = objects("weatherAlerts")
    val crimeTypes = objects("crimeTypes")
    /** Crimes the police reported: a sub-category of crimeTypes, in a city, daysAgo days before now. */
    val crimes = objects("crimes")
    val searchWords: JsonArray = seed.getAsJsonArray("searchWords")
    val signInPoints: List<Int> = seed.getAsJsonArray("signInPoints").map { it.asInt }
    val config: JsonObject = seed.getAsJsonObject("config")
    /** The newest version of the app (the update check compares the app's versionCode with it). */
    val latestVersion: JsonObject = seed.getAsJsonObject("latestVersion")
    /** What is new in each version (appVersion, its versionCode), for the notice after an upgrade. */
    val upgradeNotices = objects("upgradeNotices")
    /** The reading activity running now: its id, issue, title and biggest reward (maxAward, points). */
    val readingActivity: JsonObject = seed.getAsJsonObject("readingActivity")
    val news: MutableList<JsonObject> = objects("news").map { toNews(it) }.toMutableList()
    /** Election discussions: news items (objType 2) carrying their post as electionContent. */
    val discussions: MutableList<JsonObject> = objects("discussions").map { toDiscussion(it) }.toMutableList()
    val reports = ArrayList<JsonObject>()
    val uploads = HashMap<String, ByteArray>()
    private val accounts = HashMap<Long, Account>()
    var current: Account = account(users[0])
    private var lastId = 10_000L

    fun nextId(): Long = ++lastId

    fun account(user: JsonObject): Account = accounts.getOrPut(user["id"].asLong) { Account(user) }

    fun user(id: Long): JsonObject? = users.firstOrNull { it["id"].asLong == id }

    fun newsById(id: Long): JsonObject? = (news + discussions).firstOrNull { it["newsId"].asLong == id }

    fun mediaById(id: Long): JsonObject? = media.firstOrNull { it["mediaId"].asLong == id }

    fun city(id: String?): JsonObject? = cities.firstOrNull { it["serviceCityId"].asString == id }

    /** Builds a full news item from its seed entry: its text (content, the paragraphs a line each) and its HTML (fullContent). */
    private fun toNews(s: JsonObject): JsonObject {
        val n = s.deepCopy()
        val img = "$base/img/${s["img"].asString}.png"
        val paragraphs = n.remove("paragraphs").asJsonArray.map { it.asString }
        n.remove("img")
        val html = StringBuilder("<p><img src=\"$img\"/></p>")
        paragraphs.forEach { html.append("<p>").append(it).append("</p>") }
        n.addProperty("content", paragraphs.joinToString("\n"))
        n.addProperty("fullContent", html.toString())
        n.addProperty("summary", paragraphs.first())
        n.addProperty("contentLength", paragraphs.sumOf { it.length })
        n.addProperty("imgUrl", img)
        n.addProperty("orgImgUrl", img)
        n.addProperty("thumbnailUrl", img)
        n.addProperty("linkUrl", "$base/news/${s["newsId"].asLong}")
        n.addProperty("coverListJson", "[\"$img\"]")
        n.addProperty("createTime", s["publishTime"].asLong)
        n.addProperty("updateTime", s["publishTime"].asLong)
        mediaById(s["mediaId"].asLong)?.let {
            n.addProperty("mediaName", it["mediaName"].asString)
            n.addProperty("mediaIconUrl", it["iconUrl"].asString)
            n.addProperty("mediaHomeUrl", it["homeUrl"].asString)
            n.addProperty("author", it["mediaName"].asString)
        }
        city(s["cityId"]?.asString)?.let {
            n.addProperty("cityName", it["cityName"].asString)
            n.addProperty("stateName", it["stateName"].asString)
            n.addProperty("iso", it["iso"].asString)
        }
        for (k in listOf("likeCount", "commentCount", "shareCount", "readCount", "collectionCount",
            "angryCount", "interestedCount", "notInterestedCount", "surprisedCount", "objType")) {
            if (!n.has(k)) n.addProperty(k, 0)
        }
        if (!n.has("videoId")) n.addProperty("videoId", "")
        return n
    }

    /** Builds an election discussion from its seed entry: its author's post (publishTime in seconds), with the camp it supports. */
    fun toDiscussion(s: JsonObject): JsonObject {
        val u = user(s["userId"].asLong)!!
        val place = city(s["cityId"].asString)!!
        val time = s["publishTime"].asLong
        val post = json("news_id" to s["newsId"], "publish_time" to time, "content" to s["content"], "type" to 4,
            "content_total_length" to s["content"].asString.length, "user_id" to u["id"], "author" to u["name"], "head_url" to u["headUrl"],
            "city_id" to place["serviceCityId"], "area1" to place["stateName"], "area2" to place["cityName"], "area3" to "",
            "support_part" to s["supportPart"], "status" to 1)
        return json("newsId" to s["newsId"], "objType" to 2, "title" to s["content"], "summary" to s["content"], "userId" to u["id"],
            "author" to u["name"], "mediaId" to 0, "cityId" to place["serviceCityId"], "publishTime" to time * 1000, "electionContent" to post)
    }

    /** A news item as the signed-in account sees it (its own like, favour and follow state). */
    fun view(n: JsonObject): JsonObject {
        val v = n.deepCopy()
        val id = n["newsId"].asLong
        val reaction = current.reactions[id] ?: 0
        v.addProperty("isLiked", reaction)
        v.addProperty("isCollection", if (current.favors.contains(id)) 1 else 0)
        v.addProperty("followed", if (current.followedMedia.contains(n["mediaId"].asLong)) 1 else 0)
        v.addProperty("isRead", if (current.read.contains(id)) 1 else 0)
        v.addProperty("isFake", if (current.untrue.contains(id)) 1 else 0)
        v.addProperty("commentCount", commentsOf(id).size)
        // A reader's post or discussion names its author as the author's account reads now.
        n["userId"]?.let { user(it.asLong) }?.let { u ->
            val photo = u["photo"] ?: u["headUrl"]
            v.add("author", u["name"])
            v.getAsJsonObject("userContent")?.apply { add("author", u["name"]); add("headUrl", photo); v.add("mediaName", u["name"]) }
            v.getAsJsonObject("electionContent")?.apply { add("author", u["name"]); add("head_url", photo) }
        }
        return v
    }

    /** News the signed-in account may see, newest first. */
    fun visibleNews(): List<JsonObject> = news
        .filter { !current.uninterested.contains(it["newsId"].asLong) }
        .filter { !current.blockedMedia.contains(it["mediaId"].asLong) }
        .filter { it["userId"] == null || !current.blockedUsers.contains(it["userId"].asLong) }
        .sortedByDescending { it["publishTime"].asLong }

    fun commentsOf(newsId: Long): List<JsonObject> = comments.filter {
        it["newsId"].asLong == newsId && it["commentId"] == null &&
            !current.blockedUsers.contains(it["userId"].asLong)
    }

    fun points(a: Account = current): Int = a.user["points"].asInt

    fun addPoints(amount: Int, title: String, a: Account = current): Int {
        val total = points(a) + amount
        a.user.addProperty("points", total)
        val entry = JsonObject()
        entry.addProperty("name", title)
        entry.addProperty("points", amount); entry.addProperty("createTime", System.currentTimeMillis())
        a.pointsLog.add(0, entry)
        return total
    }

    private fun objects(key: String): MutableList<JsonObject> =
        seed.getAsJsonArray(key).map { it.asJsonObject }.toMutableList()

    companion object {
        val gson = Gson()

        /** The seed file: the `localnews.server.seed` property, else stubs/server/seed.json under the project. */
        private fun readSeed(): String {
            System.getProperty("localnews.server.seed")?.let { return File(it).readText() }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/server/seed.json")
                if (f.isFile) return f.readText()
                dir = dir.parentFile
            }
            val stream = Store::class.java.getResourceAsStream("/server/seed.json")
                ?: error("stubs/server/seed.json not found")
            return InputStreamReader(stream, Charsets.UTF_8).use { it.readText() }
        }

        fun json(vararg pairs: Pair<String, Any?>): JsonObject {
            val o = JsonObject()
            for ((k, v) in pairs) o.add(k, toJson(v))
            return o
        }

        fun toJson(v: Any?): JsonElement = if (v is JsonElement) v else gson.toJsonTree(v)
    }
}
