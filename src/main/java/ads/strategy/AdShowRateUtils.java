/*
 * Keeps per-instance daily counters of load successes and shows in shared preferences. It uses
 * their ratio to hold back instances that are shown too rarely compared with how often they load.
 * recordLoadSuccess and recordShow increment the counters and reset both when the stored day is
 * not today. shouldSkipByShowRate reads the counters, takes its thresholds from
 * findConsumptionConfig, and stores its verdict via updateLastLimit. Every key combines platform,
 * ad type and instance id, so each instance is counted separately per ad type.
 */
package ads.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.optimobi.ads.ad.data.AdnData;
import com.optimobi.ads.ad.data.ConsumptionConfig;
import com.optimobi.ads.ad.data.GlobalConfig;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optBean.net.AdPlacementData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ads.config.CandidateLoader;
import app.callback.KeyBuilder;
import app.storage.ElectionViewModel;

public final class AdShowRateUtils {
    /**
     * 查找最佳匹配的配置：adType > global
     */
    public static ConsumptionConfig findConsumptionConfig(int platformId, int adType) {
        // Lookup order is the platform's entry for the ad type, then the platform's "global"
        // entry, then the same two keys in the global config. The first non-null value wins, and
        // null means nothing is configured. For example, a platform with only "global" still beats
        // a global config that has the exact ad type.
        String globalKey = String.valueOf(adType);
        ConsumptionConfig config = null;

        // 1. 尝试获取平台级别的配置
        AdnData adnData = CandidateLoader.getInstance().getAdnData(platformId);
        if (adnData != null && adnData.getConsumptionConfig() != null) {
            // 查找 adType 特定配置
            if (adnData.getConsumptionConfig().containsKey(globalKey)) {
                config = adnData.getConsumptionConfig().get(globalKey);
            }
            // 查找 global 配置
            if (config == null && adnData.getConsumptionConfig().containsKey("global")) {
                config = adnData.getConsumptionConfig().get("global");
            }
        }

        // 2. 如果平台级别没有，尝试获取全局配置
        if (config == null) {
            GlobalConfig globalConfig = CandidateLoader.getInstance().getGlobalConfig();
            if (globalConfig != null && globalConfig.getConsumptionConfig() != null) {
                // 查找 adType 通用配置
                if (globalConfig.getConsumptionConfig().containsKey(globalKey)) {
                    config = globalConfig.getConsumptionConfig().get(globalKey);
                }
                // 查找 global 占位配置
                if (config == null && globalConfig.getConsumptionConfig().containsKey("global")) {
                    config = globalConfig.getConsumptionConfig().get("global");
                }
            }
        }
        return config;
    }

    /**
     * 检查广告实例是否需要因展示率未超过阈值而被跳过
     * @param context 上下文
     * @param optAdInfo 广告信息
     * @return true表示需要跳过（展示率未超过阈值），false表示不跳过
     */
    public static boolean shouldSkipByShowRate(Context context, OptAdInfoInner optAdInfo) {
        if (optAdInfo == null) {
            return false;
        }

        // Any early exit means no limit: no stored day, a stored day other than today, zero loads
        // today, fewer loads than the success threshold (3 unless configured), or no positive
        // show-rate threshold. Each exit records false through updateLastLimit, so the stored
        // state follows the latest verdict.
        int platformId = optAdInfo.getPlatformId();
        int adType = optAdInfo.getAdType();
        long instanceId = optAdInfo.getInstanceId();
        String todayDate = getTodayDate();

        // 检查当前日期和已记录的日期
        String dateKey = KeyBuilder.of(platformId, adType, "key_adn_date_show_rate,", ",", ",")
                .append(instanceId).toString();
        SharedPreferences sp = ElectionViewModel.getPreferences(context);
        String recordedDate = sp != null ? sp.getString(dateKey, "") : "";
        
        if (TextUtils.isEmpty(recordedDate)) {
            // 尚未记录日期
            updateLastLimit(context, optAdInfo, false);
            return false;
        }

        if (!TextUtils.equals(todayDate, recordedDate)) {
            // 日期发生变化，计数器已过期
            // recordShow 和 recordLoadSuccess 中会覆盖此值
            updateLastLimit(context, optAdInfo, false);
            return false;
        }

        // 获取当前加载成功次数
        String loadSuccessKey = KeyBuilder.of(platformId, adType, "key_adn_load_success_count,", ",", ",")
                .append(instanceId).toString();
        int loadSuccessCount = ElectionViewModel.getInt(context, loadSuccessKey);

        // 获取当前展示次数
        String showCountKey = KeyBuilder.of(platformId, adType, "key_adn_show_count,", ",", ",")
                .append(instanceId).toString();
        int showCount = ElectionViewModel.getInt(context, showCountKey);

        if (loadSuccessCount == 0) {
            // 没有加载，不需要考虑展示
            updateLastLimit(context, optAdInfo, false);
            return false;
        }

        // 检查是否达到所需的广告成功加载次数
        int requiredSuccessCount = 3; // 默认值
        // A configured threshold replaces the default entirely, so a configured 0 lets any
        // instance with at least one load reach the rate check.
        ConsumptionConfig config = findConsumptionConfig(platformId, adType);
        if (config != null) {
            requiredSuccessCount = config.getSuccessThreshold();
        }

        if (loadSuccessCount < requiredSuccessCount) {
            // 达到展示曝光率的加载成功次数不足不拦截
            updateLastLimit(context, optAdInfo, false);
            return false;
        }

        // 获取配置的展示率阈值
        config = findConsumptionConfig(platformId, adType);
        double sceneImprRate = 0;
        if (config != null) {
            sceneImprRate = config.getSceneImprRate();
        }

        // sceneImprRate <= 0 没有配置展示率不需要展示率拦截
        if (sceneImprRate <= 0) {
            updateLastLimit(context, optAdInfo, false);
            return false;
        }

        // 计算 展示率=展示次数/加载成功次数
        // 不够三位补齐
        try {
            // The rate is rounded half-up to three decimals, and the instance is limited when the
            // rate is at or below the threshold. For example, 2 shows over 5 loads gives 0.400,
            // which is limited against 0.5, while 3 over 5 gives 0.600 and passes. The denominator
            // is at least 1 because zero loads returned earlier.
            BigDecimal bigNumerator = new BigDecimal(showCount);
            BigDecimal bigDenominator = new BigDecimal(loadSuccessCount);
            double yuGuDisPlayRate =
                    bigNumerator.divide(bigDenominator, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            // 如果当前展示率不高于预设展示率 则不用拉取广告
            boolean shouldLimit = (yuGuDisPlayRate - sceneImprRate) <= 0;
            updateLastLimit(context, optAdInfo, shouldLimit);
            return shouldLimit;
        } catch (Exception e) {
            // 计算异常，不影响正常流程
            updateLastLimit(context, optAdInfo, false);
            return false;
        }
    }

    /**
     * 更新最后一次限制状态
     * 
     * @param context 上下文
     * @param optAdInfoInner 广告信息
     * @param isLimited 是否被限制
     */
    public static void updateLastLimit(Context context, OptAdInfoInner optAdInfoInner, boolean isLimited) {
        // Writes the flag only when it differs from the stored one, with an absent value counting
        // as false. When the placement has no rule it skips the write, so the old stored value
        // remains.
        if (optAdInfoInner == null) {
            return;
        }
        int platformId = optAdInfoInner.getPlatformId();
        int adType = optAdInfoInner.getAdType();
        long instanceId = optAdInfoInner.getInstanceId();
        
        String keyLastLimit = KeyBuilder.of(platformId, adType, "key_adn_last_limit,", ",", ",")
                .append(instanceId).toString();
        SharedPreferences sp = ElectionViewModel.getPreferences(context);
        boolean lastLimited = sp != null ? sp.getBoolean(keyLastLimit, false) : false;
        if (lastLimited != isLimited) {
            AdPlacementData.AdPlacementRule rule =
                    CandidateLoader.getInstance().getPlacementRule(context, optAdInfoInner.getPlacementId());
            if (rule == null) {
                return;
            }

            rule.getRuleId();
            String advanceExtra = rule.getAdExtraInfo().extraInfo;
            String placementId = optAdInfoInner.getPlacementId();

            // 两次limit 状态不一样，保存新的状态
            platformId = optAdInfoInner.getPlatformId();
            adType = optAdInfoInner.getAdType();
            instanceId = optAdInfoInner.getInstanceId();
            ElectionViewModel.putBoolean(context, KeyBuilder.of(platformId, adType, "key_adn_last_limit,", ",", ",")
                    .append(instanceId).toString(), isLimited);
        }
    }

    /**
     * 记录广告加载成功
     * 
     * @param context 上下文
     * @param platformId 平台ID
     * @param adType 广告类型
     * @param instanceId 实例ID
     */
    public static void recordLoadSuccess(Context context, int platformId, int adType, long instanceId) {
        // On the first record the stored day is empty, so both branches run: today is stored and
        // both counters are zeroed before this load is counted. For example, a stored day of
        // yesterday with 7 loads becomes today with 1 load and 0 shows.
        String todayDate = getTodayDate();
        String dateKey = KeyBuilder.of(platformId, adType, "key_adn_date_show_rate,", ",", ",")
                .append(instanceId).toString();
        SharedPreferences sp = ElectionViewModel.getPreferences(context);
        String recordedDate = sp != null ? sp.getString(dateKey, "") : "";
        
        if (TextUtils.isEmpty(recordedDate)) {
            // 首次记录日期
            ElectionViewModel.putString(context, KeyBuilder.of(platformId, adType, "key_adn_date_show_rate,", ",", ",")
                    .append(instanceId).toString(), todayDate);
        }
        
        if (!TextUtils.equals(todayDate, recordedDate)) {
            // 日期发生变化，重置计数器
            ElectionViewModel.putString(context, KeyBuilder.of(platformId, adType, "key_adn_date_show_rate,", ",", ",")
                    .append(instanceId).toString(), todayDate);
            ElectionViewModel.putInt(context, 0, KeyBuilder.of(platformId, adType, "key_adn_load_success_count,", ",", ",")
                    .append(instanceId).toString());
            ElectionViewModel.putInt(context, 0, KeyBuilder.of(platformId, adType, "key_adn_show_count,", ",", ",")
                    .append(instanceId).toString());
        }
        
        // 记录加载成功次数
        int currentCount =
                ElectionViewModel.getInt(context, KeyBuilder.of(platformId, adType, "key_adn_load_success_count,", ",", ",")
                        .append(instanceId).toString());
        // putInt takes the value before the key.
        ElectionViewModel.putInt(context, currentCount + 1, KeyBuilder.of(platformId, adType, "key_adn_load_success_count,", ",", ",")
                .append(instanceId).toString());
    }
    
    /**
     * 记录广告展示成功
     * 
     * @param context 上下文
     * @param platformId 平台ID
     * @param adType 广告类型
     * @param instanceId 实例ID
     */
    public static void recordShow(Context context, int platformId, int adType, long instanceId) {
        // Shares the day handling of recordLoadSuccess, so the first show on a new day also zeroes
        // the load count, leaving one show and no loads.
        String todayDate = getTodayDate();
        String dateKey = KeyBuilder.of(platformId, adType, "key_adn_date_show_rate,", ",", ",")
                .append(instanceId).toString();
        SharedPreferences sp = ElectionViewModel.getPreferences(context);
        String recordedDate = sp != null ? sp.getString(dateKey, "") : "";
        
        if (TextUtils.isEmpty(recordedDate)) {
            // 首次记录日期
            ElectionViewModel.putString(context, KeyBuilder.of(platformId, adType, "key_adn_date_show_rate,", ",", ",")
                    .append(instanceId).toString(), todayDate);
        }
        
        if (!TextUtils.equals(todayDate, recordedDate)) {
            // 日期发生变化，重置计数器
            ElectionViewModel.putString(context, KeyBuilder.of(platformId, adType, "key_adn_date_show_rate,", ",", ",")
                    .append(instanceId).toString(), todayDate);
            ElectionViewModel.putInt(context, 0, KeyBuilder.of(platformId, adType, "key_adn_load_success_count,", ",", ",")
                    .append(instanceId).toString());
            ElectionViewModel.putInt(context, 0, KeyBuilder.of(platformId, adType, "key_adn_show_count,", ",", ",")
                    .append(instanceId).toString());
        }
        
        // 记录展示次数
        int currentCount =
                ElectionViewModel.getInt(context, KeyBuilder.of(platformId, adType, "key_adn_show_count,", ",", ",")
                        .append(instanceId).toString());
        ElectionViewModel.putInt(context, currentCount + 1, KeyBuilder.of(platformId, adType, "key_adn_show_count,", ",", ",")
                .append(instanceId).toString());
    }
    
    /**
     * 获取当前日期关键字
     * 
     * @return 当前日期字符串，格式：yyyy-MM-dd
     */
    public static String getTodayDate() {
        // Uses the device's default time zone, so counters roll over at local midnight; the
        // English locale keeps the digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(Calendar.getInstance().getTime());
    }
}
