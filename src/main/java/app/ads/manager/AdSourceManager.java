/*
 * Process-wide BaseSourceManager for ElectionCandidateSource, created lazily by getInstance. The
 * volatile field and the class lock make only one instance, which other threads see fully built.
 */
package app.ads.manager;

import base.BaseSourceManager;

import source.ElectionCandidateSource;

public final class AdSourceManager extends BaseSourceManager<ElectionCandidateSource> {
    public static volatile AdSourceManager instance;

    public static AdSourceManager getInstance() {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager();
                }
            }
        }
        return instance;
    }
}
