/*
 * Mutable snapshot of one download's URL, progress, speed, duration, status and error, passed
 * between tasks and the manager. copy() makes a shallow clone while holding the state's lock, and
 * the two setters take the same lock, so a copy never sees a half-finished update from them; the
 * error object is shared between copies. toString writes JSON, with errcode 0 and errmsg "" when
 * no error is attached.
 */
package cn.elreza.ko.download.task;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadState implements Cloneable {
    public String url;
    public int status = 0;
    public long finished;
    public long length;
    public long downloadSpeed;
    public long duration;
    public DownloadException error;

    public final synchronized DownloadState copy() {
        DownloadState state = null;
        try {
            state = (DownloadState) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable, so copy returns a clone.
            e.printStackTrace();
        }
        return state;
    }

    public final synchronized void setStatus(int status) {
        this.status = status;
    }

    public final synchronized void setFinished(long finished) {
        this.finished = finished;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("status", status);
            json.put("length", length);
            json.put("finished", finished);
            json.put("downloadSpeed", downloadSpeed);
            json.put("duration", duration);
            json.put("errcode", error == null ? 0 : error.errorCode);
            json.put("errmsg", error == null ? "" : error.errorMessage);
        } catch (JSONException e) {
        }
        return json.toString();

    }
}
