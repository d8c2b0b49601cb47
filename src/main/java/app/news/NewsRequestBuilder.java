/*
 * Builds the related-news call for one news item: invoke receives the API service, fills a map
 * with the loader's token and the news id, and returns whatever fetchRelatedNews returns. The
 * token is read on each invoke, not at construction.
 */
package app.news;

import app.user.NewsApiService;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class NewsRequestBuilder implements Function1 {
    public final CandidateLoader loader;
    public final long newsId;

    public NewsRequestBuilder(CandidateLoader loader, long newsId) {
        this.loader = loader;
        this.newsId = newsId;
    }

    @Override
    public final Object invoke(Object apiService) {
        NewsApiService service = (NewsApiService) apiService;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", loader.token);
        hashMap.put("news_id", newsId);
        return service.fetchRelatedNews(hashMap);
    }
}
