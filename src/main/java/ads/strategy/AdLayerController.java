/*
 * Decides whether an ad instance is filtered out before a request. It also moves each try layer up
 * or down the ordered ad list of its group as request outcomes arrive. isFiltered runs four
 * independent gates in order and records the first reason hit. updateTryLayerResult finds the
 * layer whose stored bean holds the reported instance and feeds the outcome into that bean. On a
 * promote or demote verdict it reassigns the layer through shiftToPreviousLayer and saveLayerBean,
 * and each reassignment sets the shared levelChanged flag.
 */
package ads.strategy;

import android.content.Context;

import app.dialog.NetworkUtils;

import com.optimobi.ads.ad.data.GroupData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.admanager.wf.CloudSmithV2Bean;
import com.optimobi.ads.optBean.net.AdPlacementData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.config.CandidateLoader;

public final class AdLayerController {
    /**
     * Set to true each time this class points a layer at a different instance; nothing here clears
     * it, so code outside this class decides when to reset it.
     */
    public static boolean levelChanged = false;
    /**
     * Returns true at the first gate that rejects the ad and appends "instanceId:reason," to
     * platformId, so one call adds at most one entry. The gate order decides which reason is
     * reported when several would fire; for example, instance 42 failing only the request gate
     * appends "42:ins_req,". The show-rate gate runs first and also persists its last-limit state
     * as a side effect.
     */
    public static boolean isFiltered(Context context, OptAdInfoInner ad, StringBuilder platformId) {
        if (AdShowRateUtils.shouldSkipByShowRate(context, ad)) {
            platformId.append(ad.getInstanceId()).append(":").append("platform_req,");
            return true;
        }

        if (InstanceFailLimiter.isLimited(context, ad)) {
            platformId.append(ad.getInstanceId()).append(":").append("ins_fail,");
            return true;
        }

        if (!ViewModelHolder.canRequest(context, ad)) {
            platformId.append(ad.getInstanceId()).append(":").append("ins_req,");
            return true;
        }
        if (ElectionCandidateSource.getInstance().exceedsShowFrequency(ad)) {
            platformId.append(ad.getInstanceId()).append(":").append("ins_show_frequency,");
            return true;
        }
        return false;
    }
    /**
     * Applies one request outcome for instance insId to the try layer that currently holds it.
     * Groups are matched by the platform of their first ad. Within a group only the first layer
     * whose stored bean holds insId is updated, and then the layer loop stops.
     */
    public static void updateTryLayerResult(Context context, OptAdInfoInner advance, long insId, boolean isSuccess) {
        if (advance == null) {
            return;
        }
        AdPlacementData.AdPlacementRule rule =
                CandidateLoader.getInstance().getPlacementRule(context, advance.getPlacementId());
        if (rule == null) return;
        List<GroupData> group = rule.getGroups();

        if (group == null || group.isEmpty()) {
            return;
        }
        for (int j = 0; j < group.size(); j++) {
            GroupData groupData = group.get(j);
            if (groupData == null || groupData.getAdList() == null || groupData.getAdList().isEmpty()) {
                continue;
            }
            OptAdInfoInner adInfoInner = groupData.getAdList().get(0);
            if (adInfoInner == null) {
                continue;
            }
            // 根据 advance 命中组
            if (adInfoInner.getPlatformId() != advance.getPlatformId()) {
                continue;
            }
            // A group with try layers disabled returns instead of continuing, so later groups for
            // the same platform are not examined.
            if (groupData.getAdGroupSetting() != null && groupData.getAdGroupSetting().getTryLayerEnable() == 0) {
                return;
            }
            if (groupData.getAdGroupSetting() == null) {
                continue;
            }
            List<Integer> indexList = groupData.getAdGroupSetting().getTryLayerIndices();
            int indexSize = 0;
            if (indexList != null) {
                indexSize = indexList.size();
            }
            // 组内命中档位
            for (int i = 0; i < indexSize; i++) {
                CloudSmithV2Bean bean = NetworkUtils.getLayerBean(advance.getPlacementId(), advance.getPlatformId(), i);
                if (bean == null || bean.getInstanceId() != insId) {
                    continue;
                }
                // Position of advance in the group's ad list; it stays 0 when advance's instance
                // is not in the list, and shiftToPreviousLayer returns unchanged for position 0.
                int hitAdIndex = 0;
                int listSize = groupData.getAdList().size();
                // 档位命中广告层index
                for (int k = 0; k < listSize; k++) {
                    // 三方广告为空不处理
                    if (groupData.getAdList().get(k) == null) {
                        continue;
                    }
                    if (groupData.getAdList().get(k).getInstanceId() == advance.getInstanceId()) {
                        hitAdIndex = k;
                        break;
                    }
                }
                // 设置档位算法参数
                List<Integer> currentIndexList =groupData.getAdGroupSetting().getTryLayerIndices();
                int currentIndexSize = 0;
                if (currentIndexList != null) {
                    currentIndexSize = currentIndexList.size();
                }
                int requestThreshold = groupData.getAdGroupSetting().getRequestThreshold();
                int y = groupData.getAdGroupSetting().getPromoteThreshold();
                int z = groupData.getAdGroupSetting().getDemoteThreshold();
                // Promote and demote thresholds become rates of the request threshold. For
                // example, requestThreshold 10, promote 8 and demote 2 give 0.8 and 0.2; a rate
                // that comes out non-positive falls back to 0.7 or 0.3.
                double yRate = y / (double) requestThreshold;
                double zRate = z / (double) requestThreshold;
                yRate = yRate <= 0? 0.7:yRate;
                zRate = zRate <= 0? 0.3:zRate;
                bean.setLevelInfo(requestThreshold, yRate, zRate);
                // Layer numbers in the log messages are 1-based; the same value is also the
                // 0-based index of the next layer down.
                int currentLevelIndex = i + 1;
                String placementId = advance.getPlacementId();
                if (isSuccess) {
                    bean.onRequestSuccess();
                    AdLog.d("algorithm", "[CS]["+placementId+"] 第" + currentLevelIndex + "档 请求成功，当前请求次数："+ bean.getRequestCount());
                } else {
                    bean.onRequestFailed();
                    AdLog.d("algorithm", "[CS]["+placementId+"]"+" 第" + currentLevelIndex + "档请求失败，当前请求次数："+ bean.getRequestCount());
                }
                // 升级
                if (bean.needLevelUp()) {
                    AdLog.d("algorithm", "[CS]["+placementId+"] 第" + currentLevelIndex + "档 发生升级");
                    // 将当前档位的 advance 提升至上一档位
                    int indexToUpgrade = shiftToPreviousLayer(rule, groupData.getAdList(), hitAdIndex, placementId, advance.getPlatformId(), i, true);
                    // 自己之上的档位对比
                    for (int ii = currentLevelIndex; ii < currentIndexSize; ii++) {
                        CloudSmithV2Bean beani = NetworkUtils.getLayerBean(placementId, advance.getPlatformId(), ii);
                        long idi = -1;
                        if (beani != null) {
                            idi = beani.getInstanceId();
                        }
                        for (int jj = indexToUpgrade + 1; jj < groupData.getAdList().size()-1; jj++) {
                            if (groupData.getAdList().get(jj) != null && idi == groupData.getAdList().get(jj).getInstanceId()) {
                                shiftToPreviousLayer(rule, groupData.getAdList(), jj, placementId, advance.getPlatformId(), ii, false);
                                indexToUpgrade = jj;
                                break;
                            }
                        }
                    }
                } else if (bean.needLevelDown()) {
                    AdLog.d("algorithm", "[CS]["+placementId+"] 第" + currentLevelIndex + "档 发生降级");
                    int index = hitAdIndex;
                    // 如果是最后一条，降级至末尾倒数第二阶梯，末尾广告默认为兜底广告，也可以禁用不参加 这里做兼容处理
                    if (index >= groupData.getAdList().size()-2) {
                        if (currentIndexList != null) {
                            int  sizee = currentIndexList.size();
                            if (sizee > 0) {
                                int lastLevel = sizee - 1;
                                if (sizee >= 3) {
                                    lastLevel = sizee  - 2;
                                }
                                Integer index3Tmp = currentIndexList.get(lastLevel);
                                // 降级保底倒数第二阶梯
                                OptAdInfoInner adInfoInnerTmp = groupData.getAdList().get(index3Tmp);
                                if (adInfoInnerTmp != null) {
                                    saveLayerBean(placementId, advance.getPlatformId(), i, adInfoInnerTmp.getInstanceId(), false);
                                    levelChanged = true;
                                }
                            }
                        }
                        break;
                    }
                    // Otherwise demotion points layer i at the next ad in the list. If layer i+1
                    // already holds that ad, the assignment is left unchanged.
                    long idFollow = -1;
                    CloudSmithV2Bean bean3 = NetworkUtils.getLayerBean(placementId, advance.getPlatformId(), currentLevelIndex);
                    if (bean3 != null) {
                        idFollow = bean3.getInstanceId();
                    }

                    OptAdInfoInner adInfoInner2 = groupData.getAdList().get(index + 1);
                    if (adInfoInner2 != null && adInfoInner2.getInstanceId() != idFollow) {
                        OptAdInfoInner adInfoInner3 = groupData.getAdList().get(index);
                        if (adInfoInner3 != null) {
                            rule.getRuleId();
                            String advanceExtra = rule.getAdExtraInfo().extraInfo;
                        }
                        saveLayerBean(placementId, advance.getPlatformId(), i, adInfoInner2.getInstanceId(), false);
                        levelChanged = true;
                    }
                } else {
                    // With no level change, the bean with its updated request counts is stored
                    // back for layer i. When a reassignment happens, layer i gets a fresh bean
                    // from saveLayerBean instead.
                    NetworkUtils.putLayerBean(advance.getPlacementId(), advance.getPlatformId(), i, bean);
                }
                break;
            }
        }
    }

    /**
     * Stores a new bean for the layer that carries only placement, platform and instance, so
     * counters from an earlier bean for that layer are not carried over. needProtect is set only
     * for promotions.
     */
    public static void saveLayerBean(String placementId, Integer platformId, Integer tryIndex, long instId, boolean needProtect) {
        CloudSmithV2Bean bean = new CloudSmithV2Bean();
        bean.setInfo(placementId, platformId, instId);
        if (needProtect) {
            bean.setNeedProtect(true);
        }
        NetworkUtils.putLayerBean(placementId, platformId, tryIndex, bean);
    }


    /**
     * Sorts the given list in place with AdSortComparator and returns that same list; a null list
     * gives null.
     */
    public static List sortAdList(ArrayList list, boolean isDesc) {
        if (list == null) {
            return null;
        }
        Collections.sort(list, new AdSortComparator(isDesc));
        return list;
    }
    // 将当前档位对应的 advance，提升至前一个档位对应的 advance 位置，需要判断位置和内容（advance id）是否和需要提升档位一致
    public static int shiftToPreviousLayer(AdPlacementData.AdPlacementRule rule, List adList, int currentAdPosition, String placementId, Integer platformId, Integer levelIndex, boolean canBeCall) {
        if (currentAdPosition == 0) {
            return currentAdPosition;
        }
        // 读取上一档位当前的 ins
        CloudSmithV2Bean lastBean  = NetworkUtils.getLayerBean(placementId, platformId, levelIndex - 1);
        long insAdvanceInstId = -1;
        if (lastBean != null) {
            insAdvanceInstId = lastBean.getInstanceId();
        }
        // 拿到当前档位的前一个档位，需要提升到该档位
        OptAdInfoInner adInfoInner2 = (OptAdInfoInner)adList.get(currentAdPosition - 1);
        // 前一位置为空或已处于上一档位时不提升
        if (adInfoInner2 == null || adInfoInner2.getInstanceId() == insAdvanceInstId) {
            return currentAdPosition;
        }
        OptAdInfoInner adInfoInner3 = (OptAdInfoInner)adList.get(currentAdPosition);
        if (adInfoInner3 != null) {
            rule.getRuleId();
            String advanceExtra = rule.getAdExtraInfo().extraInfo;
        }
        saveLayerBean(placementId, platformId, levelIndex, adInfoInner2.getInstanceId(), canBeCall);
        levelChanged = true;
        return currentAdPosition - 1;
    }
}
