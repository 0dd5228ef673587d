/*
 * Stand-in for the RevMob ad network SDK, which is not served: a network with no ad to give. It
 * never shows an ad.
 */
package com.revmob;

/** What a RevMob session tells the app. */
public interface RevMobAdsListener {
	void onRevMobSessionIsStarted();

	void onRevMobSessionNotStarted(String message);

	void onRevMobAdReceived();

	void onRevMobAdNotReceived(String message);

	void onRevMobAdDismissed();

	void onRevMobAdClicked();

	void onRevMobAdDisplayed();

	void onRevMobVideoLoaded();

	void onRevMobVideoNotCompletelyLoaded();

	void onRevMobVideoStarted();

	void onRevMobVideoFinished();

	void onRevMobRewardedVideoLoaded();

	void onRevMobRewardedVideoNotCompletelyLoaded();

	void onRevMobRewardedPreRollDisplayed();

	void onRevMobRewardedVideoStarted();

	void onRevMobRewardedVideoFinished();

	void onRevMobRewardedVideoCompleted();

	void onRevMobEulaIsShown();

	void onRevMobEulaWasAcceptedAndDismissed();

	void onRevMobEulaWasRejected();
}
