/*
 * Checked exception that carries a numeric error code with its message; the code defaults to 299,
 * but both constructors overwrite it with the value passed in.
 */
package cn.elreza.ko.download.task;

public final class DownloadException extends Exception {
    public int errorCode = 299;
    public String errorMessage;

    public DownloadException(int errcode, String errmsg) {
        super(errmsg);
        this.errorCode = errcode;
        this.errorMessage = errmsg;
    }

    public DownloadException(int errcode, String errmsg, Throwable cause) {
        super(errmsg, cause);
        this.errorCode = errcode;
        this.errorMessage = errmsg;
    }
}
