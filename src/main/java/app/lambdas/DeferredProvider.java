package app.lambdas;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.db.NewsDb_Impl;
import com.telrenia.android.localnews.ui.comment.RepliesListActivity;
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog;
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment;
import com.telrenia.android.localnews.ui.login.LoginActivity;
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment;
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity;
import com.telrenia.android.localnews.ui.push.WeatherWarningPushActivity;
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

import app.maps.SafetyMapCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.res2.ViewIds;
import app.res2.LayoutIds;

import app.binding.WeatherWarningBinding;

import app.db.impl.PostFeedDaoImpl;

import feed.holder.EarthquakeListHolder;

/**
 * Dispatches on type, and target must be the class its case casts to, or invoke throws
 * ClassCastException.
 */
public final class DeferredProvider implements Function0 {
    public final int type;
    public final Object target;

    public DeferredProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context;
        int type = this.type;
        Object target = this.target;
        // Any type other than 0 to 11, including negatives, falls to default and casts target to
        // SelectPicActivity.
        switch (type) {
            case 0:
                int scrollBarStyle = StandaloneScrollBar.DEFAULT_STYLE;
                context = ((StandaloneScrollBar) target).getContext();
                // Returns a new, empty FrameLayout built on the scroll bar's context and not
                // attached to any parent.
                return new FrameLayout(context);
            case 1:
                HeadlinesFragment headlinesFragment = (HeadlinesFragment) target;
                // Reloads with the fragment's current loadType and returns Unit, since this case
                // has only a side effect.
                headlinesFragment.getViewModel().loadNews(headlinesFragment.loadType);
                return Unit.INSTANCE;
            case 2:
                int loginRequestCode = LoginActivity.REQUEST_CODE;
                ((LoginActivity) target).startLogin();
                return Unit.INSTANCE;
            case 3:
                int eventRequestCode = EventNewsListActivity.REQUEST_CODE;
                Intent intent = ((EventNewsListActivity) target).getIntent();
                // A missing intent and a missing extra both give 0.0, so the result cannot be told
                // apart from a real latitude of 0.0.
                return intent != null ? Double.valueOf(intent.getDoubleExtra("KEY_LAT", 0.0d)) : Double.valueOf(0.0d);
            case 4:
                MyContentCommentVideoFragment myContentCommentVideoFragment = (MyContentCommentVideoFragment) target;
                return myContentCommentVideoFragment.new CommentAdapter(new app.maps.SafetyMapCallbacks(myContentCommentVideoFragment, 1));
            case 5:
                BaseBundle arguments = ((MyContentLikeNorFragment) target).getArguments();
                // Null arguments or an absent key both give 0L.
                return arguments != null ? Long.valueOf(arguments.getLong("EX_KEY_USER_ID")) : Long.valueOf(0L);
            case 6:
                int noPosition = RepliesListActivity.NO_POSITION;
                // An absent reply id extra gives 0L.
                return Long.valueOf(((RepliesListActivity) target).getIntent().getLongExtra("extra_key_reply_id", 0L));
            case 7:
                int schemaVersion = NewsDb_Impl.SCHEMA_VERSION;
                return new PostFeedDaoImpl((NewsDb_Impl) target);
            case 8:
                BaseBundle arguments2 = ((CommentListBottomDialog) target).getArguments();
                // Null arguments or an absent key give 0; the bare 0 is boxed to Integer, the same
                // as the other branch.
                return arguments2 != null ? Integer.valueOf(arguments2.getInt("objType", 0)) : 0;
            case 9:
                int defaultIndex = SelectSubjectActivity.DEFAULT_INDEX;
                return ((SelectSubjectActivity) target).new SubjectAdapter(true);
            case 10:
                int defaultCode = WeatherWarningPushActivity.DEFAULT_CODE;
                // Inflated with no parent, so the root view is detached when the binding is
                // returned.
                View root = ((WeatherWarningPushActivity) target).getLayoutInflater().inflate(LayoutIds.activity_weather_warning_push, null, false);
                int viewId = ViewIds.iv_close;
                // Required views are checked in order; the first null ends the chain while viewId
                // still holds that view's id for the error below.
                ShapeableImageView closeIcon = (ShapeableImageView) com.google.gson.internal.g_2.e(viewId, root);
                if (closeIcon != null) {
                    viewId = ViewIds.iv_related_news;
                    ShapeableImageView relatedNewsIcon = (ShapeableImageView) com.google.gson.internal.g_2.e(viewId, root);
                    if (relatedNewsIcon != null) {
                        viewId = ViewIds.ll_content;
                        LinearLayout contentLayout = (LinearLayout) com.google.gson.internal.g_2.e(viewId, root);
                        if (contentLayout != null) {
                            viewId = ViewIds.ll_related_news;
                            LinearLayout relatedNewsLayout = (LinearLayout) com.google.gson.internal.g_2.e(viewId, root);
                            if (relatedNewsLayout != null) {
                                viewId = ViewIds.ll_warning;
                                LinearLayout warningLayout = (LinearLayout) com.google.gson.internal.g_2.e(viewId, root);
                                if (warningLayout != null) {
                                    // The root is itself the LinearLayout and goes into the
                                    // binding twice, as the root and as its own field.
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    viewId = ViewIds.tv_location;
                                    TextView locationText = (TextView) com.google.gson.internal.g_2.e(viewId, root);
                                    if (locationText != null) {
                                        viewId = ViewIds.tv_related_news_title;
                                        AppCompatTextView relatedNewsTitle = (AppCompatTextView) com.google.gson.internal.g_2.e(viewId, root);
                                        if (relatedNewsTitle != null) {
                                            viewId = ViewIds.tv_time;
                                            TextView timeText = (TextView) com.google.gson.internal.g_2.e(viewId, root);
                                            if (timeText != null) {
                                                viewId = ViewIds.tv_tip;
                                                TextView tipText = (TextView) com.google.gson.internal.g_2.e(viewId, root);
                                                if (tipText != null) {
                                                    viewId = ViewIds.tv_warning;
                                                    TextView warningText = (TextView) com.google.gson.internal.g_2.e(viewId, root);
                                                    if (warningText != null) {
                                                        return new WeatherWarningBinding(rootLayout, closeIcon, relatedNewsIcon, contentLayout, relatedNewsLayout, warningLayout, rootLayout, locationText, relatedNewsTitle, timeText, tipText, warningText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a check returned null; getResourceName turns viewId into a
                // readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            case 11:
                // Each ItemAdapter is an inner instance bound to the holder that creates it.
                return ((EarthquakeListHolder) target).new EarthquakeAdapter();
            default:
                int picRequestCode = SelectPicActivity.REQUEST_CODE;
                return ((SelectPicActivity) target).new PicAdapter();
        }
    }
}
