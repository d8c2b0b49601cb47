/*
 * Function that, applied to a NewsApiService, builds a FullNewsReq for the stored news id and
 * returns whatever fetchNewsInfoV3 returns for it.
 */
package app.newsdetail;

import com.telrenia.android.localnews.network.req.FullNewsReq;

import app.user.NewsApiService;
import kotlin.jvm.functions.Function1;

public final class FullNewsRequestAction implements Function1 {
    public final long newsId;
    public final boolean scene;
    public final boolean fromUgc;

    public FullNewsRequestAction(long newsId, boolean scene, boolean fromUgc) {
        this.newsId = newsId;
        this.scene = scene;
        this.fromUgc = fromUgc;
    }

    @Override
    public final Object invoke(Object obj) {
        NewsApiService newsApiService = (NewsApiService) obj;

        FullNewsReq fullNewsReq = new FullNewsReq(newsId);
        // Each flag is written as 1 only when true; when false the setter is skipped and the
        // request keeps its own default, e.g. scene true and fromUgc false set only the scene.
        if (scene) {
            fullNewsReq.setScene(1);
        }
        if (fromUgc) {
            fullNewsReq.setFromUgc(1);
        }
        return newsApiService.fetchNewsInfoV3(fullNewsReq);
    }
}
