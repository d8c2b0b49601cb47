/*
 * Holds typed references to thirty child views of a CoordinatorLayout-rooted layout. They include
 * many TextViews, ImageView and AppCompatImageView children, CardView and LinearLayout containers,
 * two LottieAnimationViews, a ViewPager2 with a TabLayout, and a VipGuideView. inflate creates the
 * tree and passes it to bind. bind searches each id in a fixed sequence, leaves its labeled block
 * at the first one absent and throws a NullPointerException naming it. Only when all thirty
 * lookups succeed does bind cast the root and call the constructor, whose parameter order differs
 * from the lookup order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.telrenia.android.localnews.widget.VipGuideView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;

public final class FragmentMeBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;
    /**
     * lottieGift and vipLottie are both LottieAnimationViews; bind only locates them and starts no
     * animation.
     */
    @NonNull public final LottieAnimationView lottieGift;
    @NonNull public final TextView tvLocation;
    @NonNull public final ConstraintLayout clTask;
    @NonNull public final CardView cardVip;
    /**
     * layoutNotice, layoutFavor, layoutFollow and layoutRead share the LinearLayout type, as many
     * text fields below share TextView, so the compiler cannot catch a swapped constructor
     * argument among them.
     */
    @NonNull public final LinearLayout layoutNotice;
    @NonNull public final LinearLayout layoutFavor;
    @NonNull public final LinearLayout layoutFollow;
    @NonNull public final LinearLayout layoutRead;
    @NonNull public final ImageView ivEditNickName;
    @NonNull public final ImageView ivSetting;
    @NonNull public final AppCompatImageView appIcon;
    @NonNull public final CardView cardSub;
    @NonNull public final TextView countText;
    @NonNull public final TextView favorNum;
    @NonNull public final TextView followNum;
    @NonNull public final AppCompatImageView ivSettingRed;
    @NonNull public final AppCompatImageView ivVip2;
    @NonNull public final TextView loginLabel;
    /**
     * pager and tabLayout are only located here; nothing in this class connects the tabs to the
     * pager.
     */
    @NonNull public final ViewPager2 pager;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ImageView thirdType;
    @NonNull public final TextView tvDiscount;
    @NonNull public final TextView tvHeader;
    @NonNull public final TextView tvJoinTime;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTitleTip;
    /**
     * The VipGuideView is treated like any other child: bind only checks that a view with its id
     * exists and has this type.
     */
    @NonNull public final VipGuideView vipGuideView;
    @NonNull public final LottieAnimationView vipLottie;
    /**
     * noticeBadge is typed as plain View, so its lookup accepts a view of any class.
     */
    @NonNull public final View noticeBadge;
    @NonNull public final TextView noticeCount;

    /**
     * The 31 parameters follow the field order, not the order in which bind finds the views, so
     * bind's final call must list its arguments in this order. Many share the TextView, ImageView,
     * LinearLayout or CardView types, so a wrong position still compiles but binds the wrong view.
     */
    public FragmentMeBinding(@NonNull CoordinatorLayout rootView, @NonNull LottieAnimationView lottieGift, @NonNull TextView tvLocation, @NonNull ConstraintLayout clTask, @NonNull CardView cardVip, @NonNull LinearLayout layoutNotice, @NonNull LinearLayout layoutFavor, @NonNull LinearLayout layoutFollow, @NonNull LinearLayout layoutRead, @NonNull ImageView ivEditNickName, @NonNull ImageView ivSetting, @NonNull AppCompatImageView appIcon, @NonNull CardView cardSub, @NonNull TextView countText, @NonNull TextView favorNum, @NonNull TextView followNum, @NonNull AppCompatImageView ivSettingRed, @NonNull AppCompatImageView ivVip2, @NonNull TextView loginLabel, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull ImageView thirdType, @NonNull TextView tvDiscount, @NonNull TextView tvHeader, @NonNull TextView tvJoinTime, @NonNull TextView tvTitle, @NonNull TextView tvTitleTip, @NonNull VipGuideView vipGuideView, @NonNull LottieAnimationView vipLottie, @NonNull View noticeBadge, @NonNull TextView noticeCount) {
        this.rootView = rootView;
        this.lottieGift = lottieGift;
        this.tvLocation = tvLocation;
        this.clTask = clTask;
        this.cardVip = cardVip;
        this.layoutNotice = layoutNotice;
        this.layoutFavor = layoutFavor;
        this.layoutFollow = layoutFollow;
        this.layoutRead = layoutRead;
        this.ivEditNickName = ivEditNickName;
        this.ivSetting = ivSetting;
        this.appIcon = appIcon;
        this.cardSub = cardSub;
        this.countText = countText;
        this.favorNum = favorNum;
        this.followNum = followNum;
        this.ivSettingRed = ivSettingRed;
        this.ivVip2 = ivVip2;
        this.loginLabel = loginLabel;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.thirdType = thirdType;
        this.tvDiscount = tvDiscount;
        this.tvHeader = tvHeader;
        this.tvJoinTime = tvJoinTime;
        this.tvTitle = tvTitle;
        this.tvTitleTip = tvTitleTip;
        this.vipGuideView = vipGuideView;
        this.vipLottie = vipLottie;
        this.noticeBadge = noticeBadge;
        this.noticeCount = noticeCount;
    }

    @Override @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so that the CoordinatorLayout root, not the parent, is returned
        // and passed to bind.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; after a break it still holds the id that failed, which
        // is all the error path needs.
        int id;
        missingId: {
            // The first eighteen lookups, app_icon through vip_lottie, run in alphabetical order
            // of their ids. A layout missing both card_sub and notice_count therefore reports
            // card_sub, the earlier one.
            id = R.id.app_icon;
            AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) break missingId;
            id = R.id.card_sub;
            CardView cardSub = ViewBindings.findChildViewById(rootView, id);
            // Each failed check jumps straight past the remaining lookups, so once one id is
            // missing, the later ids are never searched.
            if (cardSub == null) break missingId;
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) break missingId;
            id = R.id.favor_num;
            TextView favorNum = ViewBindings.findChildViewById(rootView, id);
            if (favorNum == null) break missingId;
            id = R.id.follow_num;
            TextView followNum = ViewBindings.findChildViewById(rootView, id);
            if (followNum == null) break missingId;
            id = R.id.iv_setting_red;
            AppCompatImageView ivSettingRed = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingRed == null) break missingId;
            id = R.id.iv_vip2;
            AppCompatImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
            if (ivVip2 == null) break missingId;
            id = R.id.login_label;
            TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
            if (loginLabel == null) break missingId;
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.third_type;
            // If the view with third_type is not an ImageView, the generic findChildViewById
            // result fails the assignment with ClassCastException instead of taking the missing-id
            // branch.
            ImageView thirdType = ViewBindings.findChildViewById(rootView, id);
            if (thirdType == null) break missingId;
            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) break missingId;
            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) break missingId;
            id = R.id.tv_join_time;
            TextView tvJoinTime = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinTime == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_title_tip;
            TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTip == null) break missingId;
            id = R.id.vip_guide_view;
            VipGuideView vipGuideView = ViewBindings.findChildViewById(rootView, id);
            if (vipGuideView == null) break missingId;
            id = R.id.vip_lottie;
            LottieAnimationView vipLottie = ViewBindings.findChildViewById(rootView, id);
            if (vipLottie == null) break missingId;
            // The next ten lookups, ivSetting through lottieGift, run in the reverse of the first
            // ten fields' declaration order.
            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) break missingId;
            id = R.id.iv_edit_nick_name;
            ImageView ivEditNickName = ViewBindings.findChildViewById(rootView, id);
            if (ivEditNickName == null) break missingId;
            id = R.id.layout_read;
            LinearLayout layoutRead = ViewBindings.findChildViewById(rootView, id);
            if (layoutRead == null) break missingId;
            id = R.id.layout_follow;
            LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
            if (layoutFollow == null) break missingId;
            id = R.id.layout_favor;
            LinearLayout layoutFavor = ViewBindings.findChildViewById(rootView, id);
            if (layoutFavor == null) break missingId;
            id = R.id.layout_notice;
            LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotice == null) break missingId;
            // cardVip is the second CardView after cardSub, so the two must not be swapped in the
            // constructor call below.
            id = R.id.card_vip;
            CardView cardVip = ViewBindings.findChildViewById(rootView, id);
            if (cardVip == null) break missingId;
            id = R.id.cl_task;
            ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
            if (clTask == null) break missingId;
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.lottie_gift;
            LottieAnimationView lottieGift = ViewBindings.findChildViewById(rootView, id);
            if (lottieGift == null) break missingId;
            id = R.id.notice_badge;
            // notice_badge and notice_count are checked last, so the error names them only when
            // every other id was found.
            View noticeBadge = ViewBindings.findChildViewById(rootView, id);
            if (noticeBadge == null) break missingId;
            id = R.id.notice_count;
            TextView noticeCount = ViewBindings.findChildViewById(rootView, id);
            if (noticeCount == null) break missingId;
            // The cast needs a CoordinatorLayout root. The arguments are listed in constructor
            // order, not in the order the views were found.
            return new FragmentMeBinding((CoordinatorLayout) rootView, lottieGift, tvLocation, clTask, cardVip, layoutNotice, layoutFavor, layoutFollow, layoutRead, ivEditNickName, ivSetting, appIcon, cardSub, countText, favorNum, followNum, ivSettingRed, ivVip2, loginLabel, pager, tabLayout, thirdType, tvDiscount, tvHeader, tvJoinTime, tvTitle, tvTitleTip, vipGuideView, vipLottie, noticeBadge, noticeCount);
        }
        // getResourceName gives the package-qualified name of the failed id for the message; for
        // an id unknown to the resources it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
