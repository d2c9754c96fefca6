/*
 * Callback contract RewardedAd uses to report a loaded video and a granted reward amount.
 */
package org.cocos2dx.googlesdk.admob;

public interface RewardedInterface {
	//奖励广告接口
	public void rewardAmount(int amount);
	public void rewardAdLoaded();
}
