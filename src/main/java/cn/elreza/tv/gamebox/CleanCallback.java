/*
 * Completion callback of a memory clean; CleanCallbackImpl resumes from it on the UI thread.
 */
package cn.elreza.tv.gamebox;

public abstract interface CleanCallback {

    public void onComplete();

}
