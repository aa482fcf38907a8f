package cn.elreza.emulator.setup;

public interface NativeLibCallback {
    /**
     * Called when the total size of the libs is known.
     */
    public void onTotalSize();
    /**
     * The progress of download progress.
     *
     * @param process The progress of download progress, ranging from 0 - 100.
     */
    public void onProgress(float process);

    /**
     * The Native Libs are ready.
     */
    public void onFinish();

    /**
     * The Native Libs is download with error.
     *
     * @param errorCode The error code
     * @param msg The error msg information
     */
    public void onError(int errorCode, String msg);
}
