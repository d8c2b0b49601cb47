/*
 * Binds the activity_post layout, a ConstraintLayout root with thirty required children: six
 * MaterialCardView cards, six check image views, an edit box, three RecyclerViews, four
 * LinearLayouts, two buttons, a scroll view, text labels and two quote views. bind looks these up
 * in a fixed order, stops at the first one missing and throws with its resource name. Only when
 * all thirty exist does it call the constructor. The constructor then fills anchorView and
 * layoutContent by a separate, unchecked lookup of its own. Every field is final and set once, so
 * a binding always reflects the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class PostActivityBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * The card fields and the check image fields further down are separate lookups. Nothing in
     * this class links a card to any check view.
     */
    @NonNull public final MaterialCardView cardDemocracy;
    @NonNull public final MaterialCardView cardMxMc;
    @NonNull public final MaterialCardView cardMxMorena;
    @NonNull public final MaterialCardView cardMxPan;
    @NonNull public final MaterialCardView cardNeutral;
    @NonNull public final MaterialCardView cardRepublic;
    @NonNull public final AppCompatEditText etContent;
    @NonNull public final AppCompatImageView ivMoreTag;
    @NonNull public final RecyclerView listPic;
    @NonNull public final RecyclerView listSelectTag;
    @NonNull public final RecyclerView listTag;
    @NonNull public final LinearLayout llBottomTag;
    @NonNull public final LinearLayout llElectionCamp;
    @NonNull public final LinearLayout llElectionMxCamp;
    @NonNull public final LinearLayout llLocation;
    @NonNull public final MaterialButton mbLink;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final AppCompatTextView tvCancel;
    @NonNull public final AppCompatTextView tvCity;
    /**
     * These check fields are typed AppCompatImageView. A view of another type under one of these
     * IDs fails at its assignment in bind, not through the missing-ID path.
     */
    @NonNull public final AppCompatImageView tvDemocracyCheck;
    @NonNull public final AppCompatImageView tvMcCheck;
    @NonNull public final AppCompatImageView tvMorenaCheck;
    @NonNull public final AppCompatImageView tvNeutralCheck;
    @NonNull public final AppCompatImageView tvPanCheck;
    /**
     * tvPost is a MaterialButton, like mbLink, so the layout must use that class under tv_post.
     */
    @NonNull public final MaterialButton tvPost;
    @NonNull public final AppCompatImageView tvRepublicCheck;
    @NonNull public final AppCompatTextView tvTip;
    @NonNull public final AppCompatTextView tvTxtSum;
    /**
     * These are the app's own widget.post view types. The layout must declare these exact classes
     * for the typed lookups in bind to succeed.
     */
    @NonNull public final QuoteNewsView viewLinkNews;
    @NonNull public final QuoteVideoView viewLinkVideo;
    /**
     * These two fields are not constructor parameters. The constructor fills them itself, so they
     * are not covered by the checks in bind.
     */
    @NonNull public final View anchorView;
    @NonNull public final FrameLayout layoutContent;

    /**
     * Takes the root plus the thirty views found by bind, in the same order that bind passes them.
     * A caller using this constructor directly still gets anchorView and layoutContent looked up
     * from rootView.
     */
    public PostActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardDemocracy, @NonNull MaterialCardView cardMxMc, @NonNull MaterialCardView cardMxMorena, @NonNull MaterialCardView cardMxPan, @NonNull MaterialCardView cardNeutral, @NonNull MaterialCardView cardRepublic, @NonNull AppCompatEditText etContent, @NonNull AppCompatImageView ivMoreTag, @NonNull RecyclerView listPic, @NonNull RecyclerView listSelectTag, @NonNull RecyclerView listTag, @NonNull LinearLayout llBottomTag, @NonNull LinearLayout llElectionCamp, @NonNull LinearLayout llElectionMxCamp, @NonNull LinearLayout llLocation, @NonNull MaterialButton mbLink, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCity, @NonNull AppCompatImageView tvDemocracyCheck, @NonNull AppCompatImageView tvMcCheck, @NonNull AppCompatImageView tvMorenaCheck, @NonNull AppCompatImageView tvNeutralCheck, @NonNull AppCompatImageView tvPanCheck, @NonNull MaterialButton tvPost, @NonNull AppCompatImageView tvRepublicCheck, @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTxtSum, @NonNull QuoteNewsView viewLinkNews, @NonNull QuoteVideoView viewLinkVideo) {
        this.rootView = rootView;
        this.cardDemocracy = cardDemocracy;
        this.cardMxMc = cardMxMc;
        this.cardMxMorena = cardMxMorena;
        this.cardMxPan = cardMxPan;
        this.cardNeutral = cardNeutral;
        this.cardRepublic = cardRepublic;
        this.etContent = etContent;
        this.ivMoreTag = ivMoreTag;
        this.listPic = listPic;
        this.listSelectTag = listSelectTag;
        this.listTag = listTag;
        this.llBottomTag = llBottomTag;
        this.llElectionCamp = llElectionCamp;
        this.llElectionMxCamp = llElectionMxCamp;
        this.llLocation = llLocation;
        this.mbLink = mbLink;
        this.scrollView = scrollView;
        this.tvCancel = tvCancel;
        this.tvCity = tvCity;
        this.tvDemocracyCheck = tvDemocracyCheck;
        this.tvMcCheck = tvMcCheck;
        this.tvMorenaCheck = tvMorenaCheck;
        this.tvNeutralCheck = tvNeutralCheck;
        this.tvPanCheck = tvPanCheck;
        this.tvPost = tvPost;
        this.tvRepublicCheck = tvRepublicCheck;
        this.tvTip = tvTip;
        this.tvTxtSum = tvTxtSum;
        this.viewLinkNews = viewLinkNews;
        this.viewLinkVideo = viewLinkVideo;
        // Unlike the other children, these two use rootView.findViewById, which also checks the
        // root itself, and they are not null-checked. A layout without anchor_view or
        // layout_content therefore still binds, and the field holds whatever findViewById
        // returned.
        this.anchorView = rootView.findViewById(R.id.anchor_view);
        this.layoutContent = rootView.findViewById(R.id.layout_content);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached; parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_post, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PostActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the view that was not found and
        // skips every later lookup. For example, if card_mx_pan is absent, id ends as
        // R.id.card_mx_pan and the twenty-six lookups after it never run.
        missingId: {
            id = R.id.card_democracy;
            MaterialCardView cardDemocracy = ViewBindings.findChildViewById(rootView, id);
            if (cardDemocracy == null) break missingId;
            id = R.id.card_mx_mc;
            MaterialCardView cardMxMc = ViewBindings.findChildViewById(rootView, id);
            if (cardMxMc == null) break missingId;
            id = R.id.card_mx_morena;
            MaterialCardView cardMxMorena = ViewBindings.findChildViewById(rootView, id);
            if (cardMxMorena == null) break missingId;
            id = R.id.card_mx_pan;
            MaterialCardView cardMxPan = ViewBindings.findChildViewById(rootView, id);
            if (cardMxPan == null) break missingId;
            id = R.id.card_neutral;
            MaterialCardView cardNeutral = ViewBindings.findChildViewById(rootView, id);
            if (cardNeutral == null) break missingId;
            id = R.id.card_republic;
            MaterialCardView cardRepublic = ViewBindings.findChildViewById(rootView, id);
            if (cardRepublic == null) break missingId;
            // The input, tag and list lookups follow the cards. Their order only decides which ID
            // is reported when several views are absent.
            id = R.id.et_content;
            AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) break missingId;
            id = R.id.iv_more_tag;
            AppCompatImageView ivMoreTag = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreTag == null) break missingId;
            id = R.id.list_pic;
            RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
            if (listPic == null) break missingId;
            id = R.id.list_select_tag;
            RecyclerView listSelectTag = ViewBindings.findChildViewById(rootView, id);
            if (listSelectTag == null) break missingId;
            id = R.id.list_tag;
            RecyclerView listTag = ViewBindings.findChildViewById(rootView, id);
            if (listTag == null) break missingId;
            id = R.id.ll_bottom_tag;
            LinearLayout llBottomTag = ViewBindings.findChildViewById(rootView, id);
            if (llBottomTag == null) break missingId;
            id = R.id.ll_election_camp;
            LinearLayout llElectionCamp = ViewBindings.findChildViewById(rootView, id);
            if (llElectionCamp == null) break missingId;
            id = R.id.ll_election_mx_camp;
            LinearLayout llElectionMxCamp = ViewBindings.findChildViewById(rootView, id);
            if (llElectionMxCamp == null) break missingId;
            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) break missingId;
            id = R.id.mb_link;
            MaterialButton mbLink = ViewBindings.findChildViewById(rootView, id);
            if (mbLink == null) break missingId;
            // scroll_view must be a NestedScrollView specifically; a plain ScrollView under this
            // ID fails the typed assignment.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;
            id = R.id.tv_city;
            AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.tv_democracy_check;
            AppCompatImageView tvDemocracyCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvDemocracyCheck == null) break missingId;
            id = R.id.tv_mc_check;
            AppCompatImageView tvMcCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvMcCheck == null) break missingId;
            id = R.id.tv_morena_check;
            AppCompatImageView tvMorenaCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvMorenaCheck == null) break missingId;
            id = R.id.tv_neutral_check;
            AppCompatImageView tvNeutralCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvNeutralCheck == null) break missingId;
            id = R.id.tv_pan_check;
            AppCompatImageView tvPanCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvPanCheck == null) break missingId;
            // tv_post is looked up as a MaterialButton. A view of another type under this ID
            // throws ClassCastException at the assignment rather than breaking to the error path.
            id = R.id.tv_post;
            MaterialButton tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) break missingId;
            id = R.id.tv_republic_check;
            AppCompatImageView tvRepublicCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvRepublicCheck == null) break missingId;
            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            id = R.id.tv_txt_sum;
            AppCompatTextView tvTxtSum = ViewBindings.findChildViewById(rootView, id);
            if (tvTxtSum == null) break missingId;
            // The two quote views are the last required children, so they are checked only after
            // all the others were found.
            id = R.id.view_link_news;
            QuoteNewsView viewLinkNews = ViewBindings.findChildViewById(rootView, id);
            if (viewLinkNews == null) break missingId;
            id = R.id.view_link_video;
            QuoteVideoView viewLinkVideo = ViewBindings.findChildViewById(rootView, id);
            if (viewLinkVideo == null) break missingId;
            // Argument order must match the constructor's parameter order exactly. Many parameters
            // share a type, so swapped arguments would compile but bind the wrong views.
            return new PostActivityBinding((ConstraintLayout) rootView, cardDemocracy, cardMxMc, cardMxMorena, cardMxPan, cardNeutral, cardRepublic, etContent, ivMoreTag, listPic, listSelectTag, listTag, llBottomTag, llElectionCamp, llElectionMxCamp, llLocation, mbLink, scrollView, tvCancel, tvCity, tvDemocracyCheck, tvMcCheck, tvMorenaCheck, tvNeutralCheck, tvPanCheck, tvPost, tvRepublicCheck, tvTip, tvTxtSum, viewLinkNews, viewLinkVideo);
        }
        // If several views are absent, only the first in lookup order is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
