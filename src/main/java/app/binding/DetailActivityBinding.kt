package app.binding

/** The detail page's binding under the name its inset, float-hint and auto-like listeners cast to: this version's page is activity_news_detail. */
typealias DetailActivityBinding = databinding.ActivityNewsDetailBinding
