package shouji.mgushi;

/**
 * Told when the reward video ad has rewarded the user.
 */
public interface HGHMyInterface {
    void onRewarded();
}
