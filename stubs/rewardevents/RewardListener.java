package rewardevents;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: told when the user earned the
 * reward of a rewarded ad (the SDK's own listener, without the reward item).
 */
public interface RewardListener {
    void onUserEarnedReward();
}
