/*
 * Binds the dialog_news_report layout's LinearLayout root and nineteen children. These are five
 * action views, four title TextViews, four icons, a description, two TextViews named actionTag and
 * tagLine, and three plain views vLine1 to vLine3. inflate turns the layout into views and hands
 * the root to bind, which resolves every ID in a fixed order and fails on the first one missing.
 * The fields are final references, but the views they point to stay mutable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogNewsReportBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The five action entries are held as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull public final View actionBlock;
    @NonNull public final View actionCustomReport;
    @NonNull public final View actionFakeNews;
    @NonNull public final View actionNoInterested;
    @NonNull public final View actionReport;
    @NonNull public final TextView actionTag;
    @NonNull public final TextView blockTitle;
    @NonNull public final TextView fakeDesc;
    @NonNull public final TextView fakeTitle;
    /**
     * The icons are typed as AppCompatImageView, so image methods are available without casting.
     */
    @NonNull public final AppCompatImageView icBlock;
    @NonNull public final AppCompatImageView icFake;
    @NonNull public final AppCompatImageView icInterested;
    @NonNull public final AppCompatImageView icReport;
    @NonNull public final TextView interestedTitle;
    @NonNull public final TextView reportTitle;
    @NonNull public final TextView tagLine;
    /**
     * vLine1 to vLine3 are bound as plain View, so the binding offers only View methods for them.
     */
    @NonNull public final View vLine1;
    @NonNull public final View vLine2;
    @NonNull public final View vLine3;

    /**
     * Parameter order matches both the field order and the lookup order in bind, so adding a view
     * means updating all three in step.
     */
    public DialogNewsReportBinding(@NonNull LinearLayout rootView, @NonNull View actionBlock, @NonNull View actionCustomReport, @NonNull View actionFakeNews, @NonNull View actionNoInterested, @NonNull View actionReport, @NonNull TextView actionTag, @NonNull TextView blockTitle, @NonNull TextView fakeDesc, @NonNull TextView fakeTitle, @NonNull AppCompatImageView icBlock, @NonNull AppCompatImageView icFake, @NonNull AppCompatImageView icInterested, @NonNull AppCompatImageView icReport, @NonNull TextView interestedTitle, @NonNull TextView reportTitle, @NonNull TextView tagLine, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3) {
        this.rootView = rootView;
        this.actionBlock = actionBlock;
        this.actionCustomReport = actionCustomReport;
        this.actionFakeNews = actionFakeNews;
        this.actionNoInterested = actionNoInterested;
        this.actionReport = actionReport;
        this.actionTag = actionTag;
        this.blockTitle = blockTitle;
        this.fakeDesc = fakeDesc;
        this.fakeTitle = fakeTitle;
        this.icBlock = icBlock;
        this.icFake = icFake;
        this.icInterested = icInterested;
        this.icReport = icReport;
        this.interestedTitle = interestedTitle;
        this.reportTitle = reportTitle;
        this.tagLine = tagLine;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewsReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewsReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters. It also keeps the returned view equal to the layout root that bind expects.
        View root = inflater.inflate(R.layout.dialog_news_report, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogNewsReportBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the nineteen lookups, so after a break it identifies
        // exactly the lookup that failed.
        missingId: {
            id = R.id.action_block;
            View actionBlock = ViewBindings.findChildViewById(rootView, id);
            if (actionBlock == null) break missingId;
            id = R.id.action_custom_report;
            View actionCustomReport = ViewBindings.findChildViewById(rootView, id);
            if (actionCustomReport == null) break missingId;
            id = R.id.action_fake_news;
            View actionFakeNews = ViewBindings.findChildViewById(rootView, id);
            if (actionFakeNews == null) break missingId;
            id = R.id.action_no_interested;
            View actionNoInterested = ViewBindings.findChildViewById(rootView, id);
            if (actionNoInterested == null) break missingId;
            id = R.id.action_report;
            View actionReport = ViewBindings.findChildViewById(rootView, id);
            if (actionReport == null) break missingId;
            id = R.id.action_tag;
            // findChildViewById is generic, so the declared type of each local decides the
            // expected view class. A view with the right ID but another class fails with
            // ClassCastException, not the missing-ID exception.
            TextView actionTag = ViewBindings.findChildViewById(rootView, id);
            if (actionTag == null) break missingId;
            id = R.id.block_title;
            TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
            if (blockTitle == null) break missingId;
            id = R.id.fake_desc;
            TextView fakeDesc = ViewBindings.findChildViewById(rootView, id);
            if (fakeDesc == null) break missingId;
            id = R.id.fake_title;
            TextView fakeTitle = ViewBindings.findChildViewById(rootView, id);
            if (fakeTitle == null) break missingId;
            id = R.id.ic_block;
            AppCompatImageView icBlock = ViewBindings.findChildViewById(rootView, id);
            if (icBlock == null) break missingId;
            id = R.id.ic_fake;
            AppCompatImageView icFake = ViewBindings.findChildViewById(rootView, id);
            if (icFake == null) break missingId;
            id = R.id.ic_interested;
            AppCompatImageView icInterested = ViewBindings.findChildViewById(rootView, id);
            if (icInterested == null) break missingId;
            id = R.id.ic_report;
            AppCompatImageView icReport = ViewBindings.findChildViewById(rootView, id);
            if (icReport == null) break missingId;
            id = R.id.interested_title;
            TextView interestedTitle = ViewBindings.findChildViewById(rootView, id);
            if (interestedTitle == null) break missingId;
            id = R.id.report_title;
            TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
            if (reportTitle == null) break missingId;
            id = R.id.tag_line;
            TextView tagLine = ViewBindings.findChildViewById(rootView, id);
            if (tagLine == null) break missingId;
            // The three vLine lookups come last, so a layout missing one of them has passed all
            // sixteen earlier checks before failing.
            id = R.id.v_line1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) break missingId;
            id = R.id.v_line2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) break missingId;
            id = R.id.v_line3;
            View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) break missingId;
            // Arguments follow the constructor's parameter order. Swapping two of the same type,
            // such as two TextViews, would still compile but bind the wrong views.
            return new DialogNewsReportBinding((LinearLayout) rootView, actionBlock, actionCustomReport, actionFakeNews, actionNoInterested, actionReport, actionTag, blockTitle, fakeDesc, fakeTitle, icBlock, icFake, icInterested, icReport, interestedTitle, reportTitle, tagLine, vLine1, vLine2, vLine3);
        }
        // For example, if ic_fake is absent, ten lookups succeed, the eleventh returns null, and
        // the message carries the resource name of ic_fake.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
