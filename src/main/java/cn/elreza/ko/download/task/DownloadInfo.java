/*
 * Plain holder for a download's URL, file name, path, cid and size; toString renders those five
 * fields as a JSON object string.
 */
package cn.elreza.ko.download.task;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadInfo {
    public String fileName;
    public String filepath;
    public long fileSize;
    public String url;
    public String cid;

    public DownloadInfo(String url, String fileName, String filepath, String cid, long fileSize) {
        this.fileName = fileName;
        this.filepath = filepath;
        this.url = url;
        this.cid = cid;
        this.fileSize = fileSize;
    }

    @Override
    public final String toString() {
        // A JSONException from put is swallowed, so toString still returns whatever fields were
        // added before the failure.
        JSONObject json = new JSONObject();
        try {
            json.put("fileName", fileName);
            json.put("filepath", filepath);
            json.put("url", url);
            json.put("cid", cid);
            json.put("fileSize", fileSize);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
