/*
 * Stand-in for afinal's AjaxCallBack, which no package registry serves: the callback that
 * FinalHttp calls on the main thread. Only the members the app calls.
 */
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

    private boolean progress = true;
    private int rate = 1000;

    /**
     * Whether onLoading is called, and at most once in how many milliseconds.
     */
    public AjaxCallBack<T> progress(boolean progress, int rate) {
        this.progress = progress;
        this.rate = rate;
        return this;
    }

    boolean isProgress() {
        return progress;
    }

    int getRate() {
        return rate;
    }

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
