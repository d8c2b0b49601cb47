/*
 * Function that, given a NewsApiService, requests news related to one news id together with a
 * filter list, choosing between two endpoints and returning the resulting Flow.
 */
package app.newsdetail;

import com.telrenia.android.localnews.network.rsp.BaseResponse;
import com.telrenia.android.localnews.network.rsp.RelateRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.user.NewsApiService;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class RelateNewsRequestAction implements Function1 {

    public final boolean useArticles;
    public final long newsId;
    public final List filterNewsList;

    public RelateNewsRequestAction(List filterNewsList, boolean useArticles, long newsId) {
        this.useArticles = useArticles;
        this.newsId = newsId;
        this.filterNewsList = filterNewsList;
    }

    @Override
    public final Object invoke(Object obj) {
        NewsApiService newsApiService = (NewsApiService) obj;

        Flow<BaseResponse<RelateRsp>> fetchRelatedArticles;
        boolean useArticles = this.useArticles;
        long newsId = this.newsId;
        List list = this.filterNewsList;
        // Both branches build the same map and differ only in endpoint: true calls
        // fetchRelatedArticles, false calls fetchRelatedRecommendations.
        if (useArticles) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("news_id", Long.valueOf(newsId));
            // A null filter list is replaced by an empty one so filter_news_list is always present
            // while the field itself stays null; e.g. newsId 42 with a null list sends news_id 42
            // and an empty list.
            if (list == null) {
                list = new ArrayList();
            }
            hashMap.put("filter_news_list", list);
            fetchRelatedArticles = newsApiService.fetchRelatedArticles(hashMap);
        } else {
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("news_id", Long.valueOf(newsId));
            if (list == null) {
                list = new ArrayList();
            }
            hashMap2.put("filter_news_list", list);
            fetchRelatedArticles = newsApiService.fetchRelatedRecommendations(hashMap2);
        }
        return fetchRelatedArticles;
    }
}
