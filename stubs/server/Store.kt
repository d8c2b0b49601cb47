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
    val followedCities = LinkedHashSet<String>()
    val followedTags = LinkedHashSet<String>()
    val followedPeople = LinkedHashSet<Long>()
    val blockedUsers = LinkedHashSet<Long>()
    val blockedMedia = LinkedHashSet<Long>()
    val uninterested = HashSet<Long>()
    val likedComments = HashSet<Long>()
    val taskDone = HashMap<Int, Int>()             // task id -> times done today
    val signInDays = ArrayList<Long>()             // day numbers (epoch day) signed in
    val pointsLog = ArrayList<JsonObject>()
    val exchanges = ArrayList<JsonObject>()
    val read = LinkedHashSet<Long>()
    var settings = JsonObject()
}

class Store(val base: String) {
    private val seed: JsonObject = JsonParser.parseString(readSeed().replace("{base}", base)).asJsonObject
    val cities = objects("cities")
    val categories = objects("categories")
    val media = objects("media")
    val users = objects("users")
    val comments = objects("comments")
    val tasks = objects("tasks")
    val goods = objects("goods")
    val products = objects("products")
    val subjects = objects("subjects")
    val candidates = objects("candidates")
    val searchWords: JsonArray = seed.getAsJsonArray("search_words")
    val signInPoints: List<Int> = seed.getAsJsonArray("sign_in_points").map { it.asInt }
    val config: JsonObject = seed.getAsJsonObject("config")
    val news: MutableList<JsonObject> = objects("news").map { toNews(it) }.toMutableList()
    val reports = ArrayList<JsonObject>()
    val uploads = HashMap<String, ByteArray>()
    private val accounts = HashMap<Long, Account>()
    var current: Account = account(users[0])
    private var lastId = 10_000L

    fun nextId(): Long = ++lastId

    fun account(user: JsonObject): Account = accounts.getOrPut(user["id"].asLong) { Account(user) }

    fun user(id: Long): JsonObject? = users.firstOrNull { it["id"].asLong == id }

    fun newsById(id: Long): JsonObject? = news.firstOrNull { it["news_id"].asLong == id }

    fun mediaById(id: Long): JsonObject? = media.firstOrNull { it["media_id"].asLong == id }

    fun city(id: String?): JsonObject? = cities.firstOrNull { it["service_city_id"].asString == id }

    /** Builds a full news item from its seed entry: HTML content from the paragraphs and images. */
    private fun toNews(s: JsonObject): JsonObject {
        val n = s.deepCopy()
        val img = "$base/img/${s["img"].asString}.png"
        val paragraphs = n.remove("paragraphs").asJsonArray.map { it.asString }
        n.remove("img")
        val html = StringBuilder("<p><img src=\"$img\"/></p>")
        paragraphs.forEach { html.append("<p>").append(it).append("</p>") }
        n.addProperty("content", html.toString())
        n.addProperty("full_content", html.toString())
        n.addProperty("summary", paragraphs.first())
        n.addProperty("content_total_length", paragraphs.sumOf { it.length })
        n.addProperty("img_url", img)
        n.addProperty("org_img_url", img)
        n.addProperty("thumbnail_url", img)
        n.addProperty("link_url", "$base/news/${s["news_id"].asLong}")
        val cover = JsonArray(); cover.add(img); n.add("cover_list", cover)
        n.addProperty("create_time", s["publish_time"].asLong)
        n.addProperty("update_time", s["publish_time"].asLong)
        mediaById(s["media_id"].asLong)?.let {
            n.addProperty("media_name", it["name"].asString)
            n.addProperty("media_icon_url", it["icon_url"].asString)
            n.addProperty("author", it["name"].asString)
        }
        city(s["city_id"]?.asString)?.let {
            n.addProperty("city_name", it["city_name"].asString)
            n.addProperty("state_name", it["state_name"].asString)
            n.addProperty("iso", it["iso"].asString)
        }
        for (k in listOf("like_count", "comment_count", "share_count", "read_count", "collection_count",
            "angry_count", "interested_count", "not_interested_count", "surprised_count", "obj_type")) {
            if (!n.has(k)) n.addProperty(k, 0)
        }
        if (!n.has("video_id")) n.addProperty("video_id", "")
        return n
    }

    /** A news item as the signed-in account sees it (its own like, favour and follow state). */
    fun view(n: JsonObject): JsonObject {
        val v = n.deepCopy()
        val id = n["news_id"].asLong
        val reaction = current.reactions[id] ?: 0
        v.addProperty("is_liked", reaction)
        v.addProperty("is_favor", current.favors.contains(id))
        v.addProperty("followed", if (current.followedMedia.contains(n["media_id"].asLong)) 1 else 0)
        v.addProperty("is_read", if (current.read.contains(id)) 1 else 0)
        v.addProperty("comment_count", commentsOf(id).size)
        return v
    }

    /** News the signed-in account may see, newest first. */
    fun visibleNews(): List<JsonObject> = news
        .filter { !current.uninterested.contains(it["news_id"].asLong) }
        .filter { !current.blockedMedia.contains(it["media_id"].asLong) }
        .filter { it["user_id"] == null || !current.blockedUsers.contains(it["user_id"].asLong) }
        .sortedByDescending { it["publish_time"].asLong }

    fun commentsOf(newsId: Long): List<JsonObject> = comments.filter {
        it["news_id"].asLong == newsId && it["reply_to"] == null &&
            !current.blockedUsers.contains(it["user_id"].asLong)
    }

    fun points(a: Account = current): Int = a.user["points"].asInt

    fun addPoints(amount: Int, title: String, a: Account = current): Int {
        val total = points(a) + amount
        a.user.addProperty("points", total)
        val entry = JsonObject()
        entry.addProperty("id", nextId()); entry.addProperty("title", title)
        entry.addProperty("points", amount); entry.addProperty("create_time", System.currentTimeMillis())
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
