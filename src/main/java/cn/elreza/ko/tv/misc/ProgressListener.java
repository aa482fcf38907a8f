package cn.elreza.ko.tv.misc;

/**
 * States: 0 started, 1 config, 2 hardware, 3 progress (0..100), 4 finished.
 */
public interface ProgressListener {

    /**
     * @param state Current loading state.
     * @param errno 0 on success, -1 on error.
     * @param progress Progress
     * @param tip Detail messages along with error.
     */
    public void onUpdate(int state, int errno, float progress, String tip);

}
