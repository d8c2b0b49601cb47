/*
 * Function that, given a NewsApiService, reports that a news item was opened. It reads the item's
 * id, object type, category and tags, derives a content type and an open-source code, and returns
 * the result of reportNewsOpen for the built NewsOpenReq.
 */
package app.newsdetail;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.req.NewsOpenReq;

import java.util.HashMap;

import app.user.NewsApiService;
import kotlin.jvm.functions.Function1;

public final class NewsOpenCall implements Function1 {
    public final News news;

    public final NewsDetailViewModel repository;
    public final String entrySource;
    public final String subSource;

    public NewsOpenCall(News news, NewsDetailViewModel repository, String entrySource, String subSource) {
        this.news = news;
        this.repository = repository;
        this.entrySource = entrySource;
        this.subSource = subSource;
    }

    @Override
    public final Object invoke(Object obj) {
        NewsApiService newsApi = (NewsApiService) obj;
        News news = this.news;
        long newsId = news.getNewsId();
        int objType = news.getObjType();
        HashMap<Long, Boolean> hashMap = NewsDetailViewModel.favorStates;
        // Checks run voice, then video, then text, so an item that is both voice and video gets 4;
        // one matching none of the three gets 2.
        int contentType = news.isVoiceNews() ? 4 : news.isVideoNews() ? 3 : news.isTextNews() ? 1 : 2;
        int categoryId = news.getCategoryId();
        String tags = news.getTags();
        // 3 is the starting value and only the Search and search cases keep it; every other branch
        // overwrites it.
        int openSource = 3;
        // entrySource must not be null, or the string switch throws NullPointerException; matching
        // is exact and case-sensitive, so e.g. SEARCH falls to the default.
        switch (this.entrySource) {
            case "Search":
            case "search":
                break;
            case "top":
            case "ForYou-Top":
                openSource = 8;
                break;
            case "foryou":
            case "Foryou":
                openSource = 4;
                break;
            case "Topic":
            case "topic":
                openSource = 5;
                break;
            case "local":
            case "Local":
                openSource = 6;
                break;
            case "weather":
            case "Weather":
                openSource = 7;
                break;
            case "CustomizePush":
            case "Push":
            case "FcmPush":
            case "News_mostdiscussed_Push":
                // push sub-sources 15, 16 and 17 are reported with their own source code
                openSource = 2;
                // subSource may be null; e.g. Push with subSource 16 gives 10, while Push with
                // null or 3 stays at 2.
                if (this.subSource != null) {
                    switch (this.subSource) {
                        case "15":
                        case "16":
                        case "17":
                            openSource = 10;
                            break;
                    }
                }
                break;
            case "NotificationBar":
                openSource = 1;
                break;
            default:
                // Any source not listed here is reported as 0.
                openSource = 0;
                break;
        }
        return newsApi.reportNewsOpen(new NewsOpenReq(newsId, objType, contentType, categoryId, tags, openSource));
    }
}
