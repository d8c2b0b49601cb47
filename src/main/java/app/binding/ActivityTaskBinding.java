package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ActivityTaskBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CardView cardPoints;

    @NonNull
    public final CardView cardReadingMaster;

    @NonNull
    public final CardView cardSignIn;

    @NonNull
    public final CardView cardSingleRedeem;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout dotsIndicator;

    @NonNull
    public final ConstraintLayout headerActivityCenter;

    @NonNull
    public final AppCompatImageView ivDay1Coins;

    @NonNull
    public final AppCompatImageView ivDay1Confirm;

    @NonNull
    public final AppCompatImageView ivDay2Coins;

    @NonNull
    public final AppCompatImageView ivDay2Confirm;

    @NonNull
    public final AppCompatImageView ivDay3Coins;

    @NonNull
    public final AppCompatImageView ivDay3Confirm;

    @NonNull
    public final AppCompatImageView ivDay4Coins;

    @NonNull
    public final AppCompatImageView ivDay4Confirm;

    @NonNull
    public final AppCompatImageView ivDay5Coins;

    @NonNull
    public final AppCompatImageView ivDay5Confirm;

    @NonNull
    public final AppCompatImageView ivDay6Coins;

    @NonNull
    public final AppCompatImageView ivDay6Confirm;

    @NonNull
    public final ConstraintLayout ivDay7Coins;

    @NonNull
    public final AppCompatImageView ivDay7Confirm;

    @NonNull
    public final ShapeableImageView ivLight1;

    @NonNull
    public final ShapeableImageView ivLight2;

    @NonNull
    public final ShapeableImageView ivLight3;

    @NonNull
    public final ShapeableImageView ivLight4;

    @NonNull
    public final ShapeableImageView ivLight5;

    @NonNull
    public final ShapeableImageView ivLight6;

    @NonNull
    public final ShapeableImageView ivLight7;

    @NonNull
    public final LinearLayout llDailyTask;

    @NonNull
    public final ConstraintLayout llDay1;

    @NonNull
    public final ConstraintLayout llDay2;

    @NonNull
    public final ConstraintLayout llDay3;

    @NonNull
    public final ConstraintLayout llDay4;

    @NonNull
    public final ConstraintLayout llDay5;

    @NonNull
    public final ConstraintLayout llDay6;

    @NonNull
    public final ConstraintLayout llDay7;

    @NonNull
    public final LinearLayout llNewbieTask;

    @NonNull
    public final RecyclerView rvRedeem;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwitchCompat swSignInRemind;

    @NonNull
    public final RecyclerView taskDaily;

    @NonNull
    public final RecyclerView taskOneTime;

    @NonNull
    public final AppCompatTextView tvDay1;

    @NonNull
    public final AppCompatTextView tvDay1Points;

    @NonNull
    public final AppCompatTextView tvDay2;

    @NonNull
    public final AppCompatTextView tvDay2Points;

    @NonNull
    public final AppCompatTextView tvDay3;

    @NonNull
    public final AppCompatTextView tvDay3Points;

    @NonNull
    public final AppCompatTextView tvDay4;

    @NonNull
    public final AppCompatTextView tvDay4Points;

    @NonNull
    public final AppCompatTextView tvDay5;

    @NonNull
    public final AppCompatTextView tvDay5Points;

    @NonNull
    public final AppCompatTextView tvDay6;

    @NonNull
    public final AppCompatTextView tvDay6Points;

    @NonNull
    public final AppCompatTextView tvDay7;

    @NonNull
    public final AppCompatTextView tvDay7Points;

    @NonNull
    public final AppCompatTextView tvPointsMoney;

    @NonNull
    public final AppCompatTextView tvPointsMoneyTip;

    @NonNull
    public final View tvPointsNum;

    @NonNull
    public final AppCompatTextView tvRecordHistory;

    @NonNull
    public final AppCompatTextView tvSignInTitle;

    @NonNull
    public final AppCompatTextView tvSingleRedeemDesc;

    @NonNull
    public final AppCompatTextView tvSingleRedeemExchange;

    @NonNull
    public final AppCompatTextView tvSingleRedeemName;

    @NonNull
    public final AppCompatTextView tvSingleRedeemPoints;

    @NonNull
    public final AppCompatTextView tvSingleRedeemPrice;

    @NonNull
    public final ViewPager2 viewpagerReadingMaster;

    public ActivityTaskBinding(@NonNull FrameLayout rootView, @NonNull CardView cardPoints, @NonNull CardView cardReadingMaster, @NonNull CardView cardSignIn, @NonNull CardView cardSingleRedeem, @NonNull View divider, @NonNull FrameLayout dotsIndicator, @NonNull ConstraintLayout headerActivityCenter, @NonNull AppCompatImageView ivDay1Coins, @NonNull AppCompatImageView ivDay1Confirm, @NonNull AppCompatImageView ivDay2Coins, @NonNull AppCompatImageView ivDay2Confirm, @NonNull AppCompatImageView ivDay3Coins, @NonNull AppCompatImageView ivDay3Confirm, @NonNull AppCompatImageView ivDay4Coins, @NonNull AppCompatImageView ivDay4Confirm, @NonNull AppCompatImageView ivDay5Coins, @NonNull AppCompatImageView ivDay5Confirm, @NonNull AppCompatImageView ivDay6Coins, @NonNull AppCompatImageView ivDay6Confirm, @NonNull ConstraintLayout ivDay7Coins, @NonNull AppCompatImageView ivDay7Confirm, @NonNull ShapeableImageView ivLight1, @NonNull ShapeableImageView ivLight2, @NonNull ShapeableImageView ivLight3, @NonNull ShapeableImageView ivLight4, @NonNull ShapeableImageView ivLight5, @NonNull ShapeableImageView ivLight6, @NonNull ShapeableImageView ivLight7, @NonNull LinearLayout llDailyTask, @NonNull ConstraintLayout llDay1, @NonNull ConstraintLayout llDay2, @NonNull ConstraintLayout llDay3, @NonNull ConstraintLayout llDay4, @NonNull ConstraintLayout llDay5, @NonNull ConstraintLayout llDay6, @NonNull ConstraintLayout llDay7, @NonNull LinearLayout llNewbieTask, @NonNull RecyclerView rvRedeem, @NonNull NestedScrollView scrollView, @NonNull SwitchCompat swSignInRemind, @NonNull RecyclerView taskDaily, @NonNull RecyclerView taskOneTime, @NonNull AppCompatTextView tvDay1, @NonNull AppCompatTextView tvDay1Points, @NonNull AppCompatTextView tvDay2, @NonNull AppCompatTextView tvDay2Points, @NonNull AppCompatTextView tvDay3, @NonNull AppCompatTextView tvDay3Points, @NonNull AppCompatTextView tvDay4, @NonNull AppCompatTextView tvDay4Points, @NonNull AppCompatTextView tvDay5, @NonNull AppCompatTextView tvDay5Points, @NonNull AppCompatTextView tvDay6, @NonNull AppCompatTextView tvDay6Points, @NonNull AppCompatTextView tvDay7, @NonNull AppCompatTextView tvDay7Points, @NonNull AppCompatTextView tvPointsMoney, @NonNull AppCompatTextView tvPointsMoneyTip, @NonNull View tvPointsNum, @NonNull AppCompatTextView tvRecordHistory, @NonNull AppCompatTextView tvSignInTitle, @NonNull AppCompatTextView tvSingleRedeemDesc, @NonNull AppCompatTextView tvSingleRedeemExchange, @NonNull AppCompatTextView tvSingleRedeemName, @NonNull AppCompatTextView tvSingleRedeemPoints, @NonNull AppCompatTextView tvSingleRedeemPrice, @NonNull ViewPager2 viewpagerReadingMaster) {
        this.rootView = rootView;
        this.cardPoints = cardPoints;
        this.cardReadingMaster = cardReadingMaster;
        this.cardSignIn = cardSignIn;
        this.cardSingleRedeem = cardSingleRedeem;
        this.divider = divider;
        this.dotsIndicator = dotsIndicator;
        this.headerActivityCenter = headerActivityCenter;
        this.ivDay1Coins = ivDay1Coins;
        this.ivDay1Confirm = ivDay1Confirm;
        this.ivDay2Coins = ivDay2Coins;
        this.ivDay2Confirm = ivDay2Confirm;
        this.ivDay3Coins = ivDay3Coins;
        this.ivDay3Confirm = ivDay3Confirm;
        this.ivDay4Coins = ivDay4Coins;
        this.ivDay4Confirm = ivDay4Confirm;
        this.ivDay5Coins = ivDay5Coins;
        this.ivDay5Confirm = ivDay5Confirm;
        this.ivDay6Coins = ivDay6Coins;
        this.ivDay6Confirm = ivDay6Confirm;
        this.ivDay7Coins = ivDay7Coins;
        this.ivDay7Confirm = ivDay7Confirm;
        this.ivLight1 = ivLight1;
        this.ivLight2 = ivLight2;
        this.ivLight3 = ivLight3;
        this.ivLight4 = ivLight4;
        this.ivLight5 = ivLight5;
        this.ivLight6 = ivLight6;
        this.ivLight7 = ivLight7;
        this.llDailyTask = llDailyTask;
        this.llDay1 = llDay1;
        this.llDay2 = llDay2;
        this.llDay3 = llDay3;
        this.llDay4 = llDay4;
        this.llDay5 = llDay5;
        this.llDay6 = llDay6;
        this.llDay7 = llDay7;
        this.llNewbieTask = llNewbieTask;
        this.rvRedeem = rvRedeem;
        this.scrollView = scrollView;
        this.swSignInRemind = swSignInRemind;
        this.taskDaily = taskDaily;
        this.taskOneTime = taskOneTime;
        this.tvDay1 = tvDay1;
        this.tvDay1Points = tvDay1Points;
        this.tvDay2 = tvDay2;
        this.tvDay2Points = tvDay2Points;
        this.tvDay3 = tvDay3;
        this.tvDay3Points = tvDay3Points;
        this.tvDay4 = tvDay4;
        this.tvDay4Points = tvDay4Points;
        this.tvDay5 = tvDay5;
        this.tvDay5Points = tvDay5Points;
        this.tvDay6 = tvDay6;
        this.tvDay6Points = tvDay6Points;
        this.tvDay7 = tvDay7;
        this.tvDay7Points = tvDay7Points;
        this.tvPointsMoney = tvPointsMoney;
        this.tvPointsMoneyTip = tvPointsMoneyTip;
        this.tvPointsNum = tvPointsNum;
        this.tvRecordHistory = tvRecordHistory;
        this.tvSignInTitle = tvSignInTitle;
        this.tvSingleRedeemDesc = tvSingleRedeemDesc;
        this.tvSingleRedeemExchange = tvSingleRedeemExchange;
        this.tvSingleRedeemName = tvSingleRedeemName;
        this.tvSingleRedeemPoints = tvSingleRedeemPoints;
        this.tvSingleRedeemPrice = tvSingleRedeemPrice;
        this.viewpagerReadingMaster = viewpagerReadingMaster;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaskBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_points;
            CardView cardPoints = ViewBindings.findChildViewById(rootView, id);
            if (cardPoints == null) {
                break missingId;
            }
            id = R.id.card_reading_master;
            CardView cardReadingMaster = ViewBindings.findChildViewById(rootView, id);
            if (cardReadingMaster == null) {
                break missingId;
            }
            id = R.id.card_sign_in;
            CardView cardSignIn = ViewBindings.findChildViewById(rootView, id);
            if (cardSignIn == null) {
                break missingId;
            }
            id = R.id.card_single_redeem;
            CardView cardSingleRedeem = ViewBindings.findChildViewById(rootView, id);
            if (cardSingleRedeem == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.dots_indicator;
            FrameLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }
            id = R.id.header_activity_center;
            ConstraintLayout headerActivityCenter = ViewBindings.findChildViewById(rootView, id);
            if (headerActivityCenter == null) {
                break missingId;
            }
            id = R.id.iv_day_1_coins;
            AppCompatImageView ivDay1Coins = ViewBindings.findChildViewById(rootView, id);
            if (ivDay1Coins == null) {
                break missingId;
            }
            id = R.id.iv_day_1_confirm;
            AppCompatImageView ivDay1Confirm = ViewBindings.findChildViewById(rootView, id);
            if (ivDay1Confirm == null) {
                break missingId;
            }
            id = R.id.iv_day_2_coins;
            AppCompatImageView ivDay2Coins = ViewBindings.findChildViewById(rootView, id);
            if (ivDay2Coins == null) {
                break missingId;
            }
            id = R.id.iv_day_2_confirm;
            AppCompatImageView ivDay2Confirm = ViewBindings.findChildViewById(rootView, id);
            if (ivDay2Confirm == null) {
                break missingId;
            }
            id = R.id.iv_day_3_coins;
            AppCompatImageView ivDay3Coins = ViewBindings.findChildViewById(rootView, id);
            if (ivDay3Coins == null) {
                break missingId;
            }
            id = R.id.iv_day_3_confirm;
            AppCompatImageView ivDay3Confirm = ViewBindings.findChildViewById(rootView, id);
            if (ivDay3Confirm == null) {
                break missingId;
            }
            id = R.id.iv_day_4_coins;
            AppCompatImageView ivDay4Coins = ViewBindings.findChildViewById(rootView, id);
            if (ivDay4Coins == null) {
                break missingId;
            }
            id = R.id.iv_day_4_confirm;
            AppCompatImageView ivDay4Confirm = ViewBindings.findChildViewById(rootView, id);
            if (ivDay4Confirm == null) {
                break missingId;
            }
            id = R.id.iv_day_5_coins;
            AppCompatImageView ivDay5Coins = ViewBindings.findChildViewById(rootView, id);
            if (ivDay5Coins == null) {
                break missingId;
            }
            id = R.id.iv_day_5_confirm;
            AppCompatImageView ivDay5Confirm = ViewBindings.findChildViewById(rootView, id);
            if (ivDay5Confirm == null) {
                break missingId;
            }
            id = R.id.iv_day_6_coins;
            AppCompatImageView ivDay6Coins = ViewBindings.findChildViewById(rootView, id);
            if (ivDay6Coins == null) {
                break missingId;
            }
            id = R.id.iv_day_6_confirm;
            AppCompatImageView ivDay6Confirm = ViewBindings.findChildViewById(rootView, id);
            if (ivDay6Confirm == null) {
                break missingId;
            }
            id = R.id.iv_day_7_coins;
            ConstraintLayout ivDay7Coins = ViewBindings.findChildViewById(rootView, id);
            if (ivDay7Coins == null) {
                break missingId;
            }
            id = R.id.iv_day_7_confirm;
            AppCompatImageView ivDay7Confirm = ViewBindings.findChildViewById(rootView, id);
            if (ivDay7Confirm == null) {
                break missingId;
            }
            id = R.id.iv_light_1;
            ShapeableImageView ivLight1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLight1 == null) {
                break missingId;
            }
            id = R.id.iv_light_2;
            ShapeableImageView ivLight2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLight2 == null) {
                break missingId;
            }
            id = R.id.iv_light_3;
            ShapeableImageView ivLight3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLight3 == null) {
                break missingId;
            }
            id = R.id.iv_light_4;
            ShapeableImageView ivLight4 = ViewBindings.findChildViewById(rootView, id);
            if (ivLight4 == null) {
                break missingId;
            }
            id = R.id.iv_light_5;
            ShapeableImageView ivLight5 = ViewBindings.findChildViewById(rootView, id);
            if (ivLight5 == null) {
                break missingId;
            }
            id = R.id.iv_light_6;
            ShapeableImageView ivLight6 = ViewBindings.findChildViewById(rootView, id);
            if (ivLight6 == null) {
                break missingId;
            }
            id = R.id.iv_light_7;
            ShapeableImageView ivLight7 = ViewBindings.findChildViewById(rootView, id);
            if (ivLight7 == null) {
                break missingId;
            }
            id = R.id.ll_daily_task;
            LinearLayout llDailyTask = ViewBindings.findChildViewById(rootView, id);
            if (llDailyTask == null) {
                break missingId;
            }
            id = R.id.ll_day_1;
            ConstraintLayout llDay1 = ViewBindings.findChildViewById(rootView, id);
            if (llDay1 == null) {
                break missingId;
            }
            id = R.id.ll_day_2;
            ConstraintLayout llDay2 = ViewBindings.findChildViewById(rootView, id);
            if (llDay2 == null) {
                break missingId;
            }
            id = R.id.ll_day_3;
            ConstraintLayout llDay3 = ViewBindings.findChildViewById(rootView, id);
            if (llDay3 == null) {
                break missingId;
            }
            id = R.id.ll_day_4;
            ConstraintLayout llDay4 = ViewBindings.findChildViewById(rootView, id);
            if (llDay4 == null) {
                break missingId;
            }
            id = R.id.ll_day_5;
            ConstraintLayout llDay5 = ViewBindings.findChildViewById(rootView, id);
            if (llDay5 == null) {
                break missingId;
            }
            id = R.id.ll_day_6;
            ConstraintLayout llDay6 = ViewBindings.findChildViewById(rootView, id);
            if (llDay6 == null) {
                break missingId;
            }
            id = R.id.ll_day_7;
            ConstraintLayout llDay7 = ViewBindings.findChildViewById(rootView, id);
            if (llDay7 == null) {
                break missingId;
            }
            id = R.id.ll_newbie_task;
            LinearLayout llNewbieTask = ViewBindings.findChildViewById(rootView, id);
            if (llNewbieTask == null) {
                break missingId;
            }
            id = R.id.rv_redeem;
            RecyclerView rvRedeem = ViewBindings.findChildViewById(rootView, id);
            if (rvRedeem == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.sw_sign_in_remind;
            SwitchCompat swSignInRemind = ViewBindings.findChildViewById(rootView, id);
            if (swSignInRemind == null) {
                break missingId;
            }
            id = R.id.task_daily;
            RecyclerView taskDaily = ViewBindings.findChildViewById(rootView, id);
            if (taskDaily == null) {
                break missingId;
            }
            id = R.id.task_one_time;
            RecyclerView taskOneTime = ViewBindings.findChildViewById(rootView, id);
            if (taskOneTime == null) {
                break missingId;
            }
            id = R.id.tv_day_1;
            AppCompatTextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay1 == null) {
                break missingId;
            }
            id = R.id.tv_day_1_points;
            AppCompatTextView tvDay1Points = ViewBindings.findChildViewById(rootView, id);
            if (tvDay1Points == null) {
                break missingId;
            }
            id = R.id.tv_day_2;
            AppCompatTextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay2 == null) {
                break missingId;
            }
            id = R.id.tv_day_2_points;
            AppCompatTextView tvDay2Points = ViewBindings.findChildViewById(rootView, id);
            if (tvDay2Points == null) {
                break missingId;
            }
            id = R.id.tv_day_3;
            AppCompatTextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay3 == null) {
                break missingId;
            }
            id = R.id.tv_day_3_points;
            AppCompatTextView tvDay3Points = ViewBindings.findChildViewById(rootView, id);
            if (tvDay3Points == null) {
                break missingId;
            }
            id = R.id.tv_day_4;
            AppCompatTextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay4 == null) {
                break missingId;
            }
            id = R.id.tv_day_4_points;
            AppCompatTextView tvDay4Points = ViewBindings.findChildViewById(rootView, id);
            if (tvDay4Points == null) {
                break missingId;
            }
            id = R.id.tv_day_5;
            AppCompatTextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay5 == null) {
                break missingId;
            }
            id = R.id.tv_day_5_points;
            AppCompatTextView tvDay5Points = ViewBindings.findChildViewById(rootView, id);
            if (tvDay5Points == null) {
                break missingId;
            }
            id = R.id.tv_day_6;
            AppCompatTextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay6 == null) {
                break missingId;
            }
            id = R.id.tv_day_6_points;
            AppCompatTextView tvDay6Points = ViewBindings.findChildViewById(rootView, id);
            if (tvDay6Points == null) {
                break missingId;
            }
            id = R.id.tv_day_7;
            AppCompatTextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay7 == null) {
                break missingId;
            }
            id = R.id.tv_day_7_points;
            AppCompatTextView tvDay7Points = ViewBindings.findChildViewById(rootView, id);
            if (tvDay7Points == null) {
                break missingId;
            }
            id = R.id.tv_points_money;
            AppCompatTextView tvPointsMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsMoney == null) {
                break missingId;
            }
            id = R.id.tv_points_money_tip;
            AppCompatTextView tvPointsMoneyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsMoneyTip == null) {
                break missingId;
            }
            id = R.id.tv_points_num;
            View tvPointsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsNum == null) {
                break missingId;
            }
            id = R.id.tv_record_history;
            AppCompatTextView tvRecordHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordHistory == null) {
                break missingId;
            }
            id = R.id.tv_sign_in_title;
            AppCompatTextView tvSignInTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignInTitle == null) {
                break missingId;
            }
            id = R.id.tv_single_redeem_desc;
            AppCompatTextView tvSingleRedeemDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleRedeemDesc == null) {
                break missingId;
            }
            id = R.id.tv_single_redeem_exchange;
            AppCompatTextView tvSingleRedeemExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleRedeemExchange == null) {
                break missingId;
            }
            id = R.id.tv_single_redeem_name;
            AppCompatTextView tvSingleRedeemName = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleRedeemName == null) {
                break missingId;
            }
            id = R.id.tv_single_redeem_points;
            AppCompatTextView tvSingleRedeemPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleRedeemPoints == null) {
                break missingId;
            }
            id = R.id.tv_single_redeem_price;
            AppCompatTextView tvSingleRedeemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleRedeemPrice == null) {
                break missingId;
            }
            id = R.id.viewpager_reading_master;
            ViewPager2 viewpagerReadingMaster = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerReadingMaster == null) {
                break missingId;
            }
            return new ActivityTaskBinding((FrameLayout) rootView, cardPoints, cardReadingMaster, cardSignIn, cardSingleRedeem, divider, dotsIndicator, headerActivityCenter, ivDay1Coins, ivDay1Confirm, ivDay2Coins, ivDay2Confirm, ivDay3Coins, ivDay3Confirm, ivDay4Coins, ivDay4Confirm, ivDay5Coins, ivDay5Confirm, ivDay6Coins, ivDay6Confirm, ivDay7Coins, ivDay7Confirm, ivLight1, ivLight2, ivLight3, ivLight4, ivLight5, ivLight6, ivLight7, llDailyTask, llDay1, llDay2, llDay3, llDay4, llDay5, llDay6, llDay7, llNewbieTask, rvRedeem, scrollView, swSignInRemind, taskDaily, taskOneTime, tvDay1, tvDay1Points, tvDay2, tvDay2Points, tvDay3, tvDay3Points, tvDay4, tvDay4Points, tvDay5, tvDay5Points, tvDay6, tvDay6Points, tvDay7, tvDay7Points, tvPointsMoney, tvPointsMoneyTip, tvPointsNum, tvRecordHistory, tvSignInTitle, tvSingleRedeemDesc, tvSingleRedeemExchange, tvSingleRedeemName, tvSingleRedeemPoints, tvSingleRedeemPrice, viewpagerReadingMaster);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
