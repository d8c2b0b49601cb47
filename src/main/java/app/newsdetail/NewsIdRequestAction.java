/*
 * Function that, given a NewsApiService, makes one of two calls for a stored news item, chosen by
 * requestType, and returns that call's result.
 */
package app.newsdetail;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.req.CommonNewsIdReq;

import java.util.HashMap;

import app.user.NewsApiService;
import kotlin.jvm.functions.Function1;

public final class NewsIdRequestAction implements Function1 {
    public final int requestType;
    public final News news;

    public NewsIdRequestAction(News news, int requestType) {
        this.requestType = requestType;
        this.news = news;
    }

    @Override
    public final Object invoke(Object obj) {
        // requestType 0 fetches the last comment list; any other value, such as 1, calls
        // addFavorNews instead.
        switch (this.requestType) {
            case 0:
                News news = this.news;
                NewsApiService newsApiService = (NewsApiService) obj;
                HashMap<String, Object> hashMap = new HashMap<>();
                // obj_type and news_id are the map keys sent as parameters, with the object type
                // boxed as Integer and the news id as Long.
                hashMap.put("obj_type", Integer.valueOf(news.getObjType()));
                hashMap.put("news_id", Long.valueOf(news.getNewsId()));
                return newsApiService.fetchLastCommentList(hashMap);
            default:
                News news2 = this.news;
                NewsApiService newsApiService2 = (NewsApiService) obj;
                // The favourite request carries the same id and type as the comment query, passed
                // in the order id then type.
                return newsApiService2.addFavorNews(new CommonNewsIdReq(news2.getNewsId(), news2.getObjType()));
        }
    }
}
