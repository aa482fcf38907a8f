/*
 * Downloads one HTTP resource on the calling thread and keeps its progress resumable. run() may
 * first probe the server with a Range request to learn the length and Last-Modified stamp, then
 * executeDownload opens a GET, streams bytes into a subclass-supplied file, verifies it and
 * renames it. Progress, timing and status live in the shared DownloadTaskInfo and DownloadState;
 * they are persisted through saveInfo and pushed to the listener about once a second. pause,
 * cancel and retry set the volatile status from any thread, and the download loop notices it at
 * checkControl and unwinds with error code 299.
 */
package cn.elreza.ko.download.task;

import android.text.TextUtils;

import cn.elreza.ko.download.model.DownloadTaskInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileSystemBasicUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 描述：下载任务基类
 */
public abstract class BaseDownloadTask implements DownloadTask {

    private static final Logger LOG = Logger.getLogger(BaseDownloadTask.class);

    /**
     * 下载任务信息
     */
    private final DownloadTaskInfo info;

    /**
     * 下载状态
     */
    private final DownloadState state;

    /**
     * 下载状态监听
     */
    private final DownloadListener2 listener;

    /**
     * 下载的状态：100 空闲, 101 下载中, 103 完成, 104 暂停, 105 取消, 106 重试, 107 失败
     */
    private volatile int status = 100;

    /**
     * Raised by markStopped and reported by isStopped; run clears it whenever it finishes,
     * including the cancel path that returns early.
     */
    private volatile boolean stopped = false;

    /**
     * 下载的开始时间
     */
    private volatile long startTime;

    /**
     * 已累计的下载耗时
     */
    private volatile long elapsedOffset;

    /**
     * Seeds timing and status from the persisted info and state, so a rebuilt task keeps adding to
     * the elapsed time already stored in info.duration.
     */
    public BaseDownloadTask(DownloadTaskInfo info, DownloadListener2 listener) {
        this.info = info;
        this.listener = listener;
        this.state = this.info.getState();
        this.startTime = this.info.startTime;
        this.elapsedOffset = this.info.duration;
        this.status = this.state.status;
        stopped = false;
    }

    /**
     * When the local status is still idle but the shared state already says downloading, the local
     * status is promoted to 101 first. The error is always cleared here, so callers that record an
     * error must set it after this call.
     */
    private void applyStatus(int status) {
        if (this.status == 100 && this.state.status == 101) {
            this.status = 101;
        }
        this.state.setStatus(status);
        this.state.error = null;
    }

    private void transferData(InputStream inputStream, RandomAccessFile out)
            throws DownloadException {
        // Reads arrive in chunks of at most 16 KiB.
        byte[] buffer = new byte[16384];
        long tempLastModified = 0;
        long perSecond = 0;
        int bufferLength = -1;
        while (true) {
            // 检测停止状态
            checkControl();

            // 检测存储是否足够
            final long remain = this.state.length - this.state.finished;
            checkStorage(this.info.file, remain);

            // 读取响应
            try {
                bufferLength = inputStream.read(buffer);
            } catch (IOException e) {
                throw new DownloadException(203, "Http inputStream read error", e);
            }
            try {
                if (bufferLength != -1) {
                    out.write(buffer, 0, bufferLength);
                    perSecond += bufferLength;
                }
                long curTime = System.currentTimeMillis();
                // 下载流程走到这，需要1s记录一次或者是下载完成的时候才记录
                if ((curTime - tempLastModified) < 1000L && bufferLength != -1) {
                    continue;
                }
                // Elapsed time is this run's wall time plus what earlier runs and the header probe
                // had already used.
                info.duration = (curTime - startTime) + elapsedOffset;
                state.setFinished(this.state.finished + perSecond);
                applyStatus(101);
                // The speed is the number of bytes since the last report, which equals bytes per
                // second only when the gap is close to one second.
                state.downloadSpeed = perSecond;
                saveInfo(info);
                perSecond = 0;
                // At end of stream the control check is skipped, so a pause arriving after the
                // last byte does not abort a complete file before finishDownload.
                if (bufferLength != -1) {
                    checkControl();
                }
                listener.onStatusChanged(this.state);
                if (bufferLength == -1) {
                    return;
                }
                tempLastModified = curTime;
            } catch (IOException e) {
                throw new DownloadException(204,
                        "Fail write buffer to file", e);
            }
        }
    }

    private void readResponseHeaders(HttpURLConnection conn, boolean resume)
            throws DownloadException {
        // 解析Content-Length头信息
        String contentLength = conn.getHeaderField("Content-Length");
        // 返回资源的真实长度
        long trueLength;
        // getContentLength returns -1 when the length is absent or exceeds the int range, so large
        // lengths can only come from the header string.
        if (!TextUtils.isEmpty(contentLength) && !contentLength.equals("0")
                && !contentLength.equals("-1")) {
            trueLength = Long.parseLong(contentLength);
        } else {
            trueLength = conn.getContentLength();
        }
        // 设置下载长度
        this.state.length = trueLength;

        // Defaults to the stored stamp, so a missing or unparsable Last-Modified header counts as
        // unchanged.
        long tempLastModified = this.info.lastModified;

        // 解析Last-Modified头信息
        String lastModified = conn.getHeaderField("Last-Modified");
        SimpleDateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        if (!TextUtils.isEmpty(lastModified)) {
            Date parsed = null;
            try {
                parsed = gmtFormat.parse(lastModified);
                // 转换为yyyyMMddHHmmss格式的数字
                gmtFormat.applyPattern("yyyyMMddHHmmss");
                // The pattern yields 14 digits, which fit easily in a long.
                tempLastModified = Long.valueOf(gmtFormat.format(parsed));
            } catch (ParseException e) {
                // 解析失败时保留原修改时间
            }
        }
        File tempFile = getTempFile(this.info);
        // Progress restarts from zero when the server cannot resume, the resource has changed, or
        // the partial file is gone.
        if (!resume || tempLastModified != this.info.lastModified || !tempFile.exists()) {
            // 非断点续传或者文件已发生改变或者文件不存在
            this.state.setFinished(0);
        }
        // 记录修改时间
        this.info.lastModified = tempLastModified;

        // 检测长度
        if (trueLength <= 0) {
            // The length is checked only after progress and the modification stamp are recorded,
            // so both are already set when this fatal 202 is thrown.
            throw new DownloadException(202, "length <= 0");
        }

        // 检测存储是否足够
        checkStorage(this.info.file, trueLength);

    }

    /**
     * Each loop pass is one attempt. An IO failure (203) waits 5 s and tries again. Other errors
     * are rethrown unless the status has been reset to idle (100) meanwhile, in which case the
     * attempt repeats.
     */
    private void executeDownload(URL url) throws DownloadException {
        while (true) {
            new StringBuilder("start executeDownload url：").append(url);
            applyStatus(101);
            saveInfo(info);
            // 检测停止状态
            checkControl();
            listener.onStatusChanged(this.state);
            DownloadException hasException = null;
            HttpURLConnection httpConn = null;
            try {
                // 未下载完成时建立连接并读取数据
                if (this.state.finished < this.state.length) {
                    // 获取连接
                    httpConn = (HttpURLConnection) url.openConnection();
                    httpConn.setConnectTimeout(10000);
                    httpConn.setReadTimeout(10000);
                    httpConn.setRequestMethod("GET");

                    // 设置请求头
                    Map<String, String> headers = getHeaders(info);
                    // This method sets no Range itself, so where the server starts the body
                    // depends on the headers the subclass returns.
                    applyHeaders(headers, httpConn);

                    // 获取响应码
                    int respCode = httpConn.getResponseCode();
                    // 206 Partial Content resumes. A 200 means the range was ignored, so progress
                    // restarts at zero; any other code is fatal error 202.
                    if (respCode == HttpURLConnection.HTTP_OK) {
                        this.state.setFinished(0);
                    } else if (respCode != HttpURLConnection.HTTP_PARTIAL) {
                        throw new DownloadException(202,
                                "UnSupported response code:" + respCode);
                    }

                    // 读取数据
                    InputStream inputStream = null;
                    RandomAccessFile outputFile = null;
                    try {
                        try {
                            inputStream = httpConn.getInputStream();
                        } catch (IOException e) {
                            throw new DownloadException(203, "http get inputStream error", e);
                        }
                        new StringBuilder("start transferData save file:").append((getTempFile(info)).getAbsolutePath());
                        // RandomAccessFile writes at its current file pointer, so the subclass
                        // decides where incoming bytes land.
                        outputFile = openOutputFile(info);
                        transferData(inputStream, outputFile);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (outputFile != null) {
                            try {
                                outputFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                finishDownload();
            } catch (ProtocolException e) {
                throw new DownloadException(202, "Protocol error", e);
            } catch (IOException e) {
                hasException = new DownloadException(203, "IO error", e);
            } catch (DownloadException e) {
                hasException = e;
            } finally {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            if (hasException == null) {
                return;
            }
            if (hasException.errorCode == 203) {
                //网络异常自动断线重连
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException igonred) {
                    // Restores the interrupt flag before giving up, so callers further up can
                    // still see the interruption.
                    Thread.currentThread().interrupt();
                    throw hasException;
                }
                continue;
            }
            if (this.status != 100) {
                throw hasException;
            }
        }
    }

    /**
     * 结束下载，数据校验
     */
    private void finishDownload() throws DownloadException {
        // The temp file must pass the subclass's check against info.md5 (otherwise 202) and then
        // be renamed (otherwise 204) before the task counts as complete.
        File tmpFile = getTempFile(this.info);
        if (!verifyFile(tmpFile, info.md5)) {
            throw new DownloadException(202, "Download File is Inconsistent ");
        }
        if (!renameToFinal(tmpFile)) {
            throw new DownloadException(204, "Download File rename fail");
        }
        status = 103;
        applyStatus(status);
        final long curTime = System.currentTimeMillis();
        // The final duration is written to info and copied into the state, so the listener sees
        // the total time.
        info.duration = (curTime - startTime) + elapsedOffset;
        saveInfo(info);
        state.duration = info.duration;
        listener.onStatusChanged(this.state);
    }

    private static void applyHeaders(Map<String, String> headers, URLConnection conn) {
        // A null map adds no headers; setRequestProperty replaces any earlier value for the same
        // key.
        if (headers != null) {
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * 检查是否有权限和空间
     */
    private static boolean checkStorage(File file, long minSize) throws DownloadException {
        String path = file.getPath();
        if (!FileSystemBasicUtils.isDirCanWrite(path)) {
            throw new DownloadException(209, "storage can not write");
        }
        long sdSize = FileSystemBasicUtils.getUsableSpace(path);
        // Usable space must be strictly more than 1.2 times the needed size: 100 MB needs over 120
        // MB free. The method never returns false; it either returns true or throws 209 or 208.
        if ((double) minSize * 1.2 < sdSize)
            return true;
        throw new DownloadException(208, "storage space not enough");
    }

    private URL buildUrl() throws DownloadException {
        try {
            return new URL(this.info.url);
        } catch (MalformedURLException e) {
            // A malformed URL becomes error 200, which run records as failure 107.
            throw new DownloadException(200, "Bad url.", e);
        }
    }

    /**
     * 检测取消、暂停或重试状态
     */
    private void checkControl() throws DownloadException {
        // Cancel throws at once without saving. Pause and retry requests first copy the status
        // into the state and persist it. Both paths throw 299, which run treats as a control stop
        // rather than an error.
        if (status == 105) {
            throw new DownloadException(299, "DownloadTask canceled!");
        }
        if (isPauseRequested() || status == 106) {
            applyStatus(status);
            saveInfo(info);
            throw new DownloadException(299, "DownloadTask paused!");
        }
    }

    @Override
    public final void cancel() {
        // The state is updated immediately, so isCancelled is true even before the download thread
        // reaches checkControl.
        status = 105;
        applyStatus(status);
    }

    protected abstract void saveInfo(DownloadTaskInfo info);

    protected abstract boolean renameToFinal(File file);

    protected abstract boolean verifyFile(File file, String md5);

    protected abstract Map<String, String> getHeaders(DownloadTaskInfo info);

    @Override
    public final void pause() {
        // Only the local flag changes; isPaused reads the shared state and turns true only once
        // the download thread copies the status in checkControl.
        status = 104;
    }

    protected abstract RandomAccessFile openOutputFile(DownloadTaskInfo info)
            throws DownloadException;

    @Override
    public final void retry() {
        // Like pause, this only takes effect in the state when checkControl next runs.
        status = 106;
    }

    protected abstract File getTempFile(DownloadTaskInfo info);

    @Override
    public final boolean isStopped() {
        return stopped;
    }

    @Override
    public final void markStopped() {
        stopped = true;
    }

    @Override
    public final void reset() {
        status = 100;
        applyStatus(status);
    }

    @Override
    public final boolean isPauseRequested() {
        // Reads the local requested status, whereas the is* queries below read the shared state.
        return status == 104;
    }

    @Override
    public final boolean isDownloading() {
        return state.status == 101;
    }

    @Override
    public final boolean isPaused() {
        return state.status == 104;
    }

    @Override
    public final boolean isRetrying() {
        return state.status == 106;
    }

    @Override
    public final boolean isCancelled() {
        return state.status == 105;
    }

    @Override
    public final boolean isFailed() {
        return state.status == 107;
    }

    @Override
    public final DownloadTaskInfo getInfo() {
        return info;
    }

    @Override
    public final DownloadState getState() {
        return state;
    }

    /**
     * Checks control before doing any work, so a task paused or cancelled before it starts exits
     * at once. info.startTime is set only on the very first run, while the local startTime
     * restarts on every run. The header probe runs only when no time has been spent yet and the
     * length is unknown.
     */
    @Override
    public void run() {
        try {
            // 检测停止状态
            checkControl();

            // 开始下载
            URL url = buildUrl();
            long curTime = System.currentTimeMillis();
            if (startTime == 0) {
                info.startTime = curTime;
            }
            //设置开始时间
            startTime = curTime;
            status = 101;
            applyStatus(status);
            saveInfo(info);
            // 检测停止状态
            checkControl();
            listener.onStatusChanged(this.state);

            // 建立连接，读取响应头
            if (elapsedOffset == 0 && this.state.length == 0) {
                new StringBuilder("start executeConnection url：").append(url);
                applyStatus(101);
                saveInfo(info);
                // 检测停止状态
                checkControl();
                listener.onStatusChanged(this.state);

                HttpURLConnection httpConn = null;
                DownloadException hasException = null;
                try {
                    httpConn = (HttpURLConnection) url.openConnection();
                    httpConn.setConnectTimeout(10000);
                    httpConn.setReadTimeout(10000);
                    httpConn.setRequestMethod("GET");

                    // 设置下载文件头信息
                    httpConn.setRequestProperty("Range", "bytes=0-");
                    // 根据状态码来确定请求
                    int respCode = httpConn.getResponseCode();
                    // The probe asks for bytes=0-; a 206 reply means the server honours ranges, so
                    // existing progress may be resumed.
                    if (respCode == HttpURLConnection.HTTP_OK) {
                        // 服务器不支持断点续传
                        readResponseHeaders(httpConn, false);
                    } else if (respCode == HttpURLConnection.HTTP_PARTIAL) {
                        readResponseHeaders(httpConn, true);
                    } else {
                        throw new DownloadException(202,
                                "UnSupported response code:" + respCode);
                    }

                } catch (ProtocolException e) {
                    throw new DownloadException(202, "Protocol error", e);
                } catch (IOException e) {
                    hasException = new DownloadException(203, "IO error", e);
                } finally {
                    if (httpConn != null) {
                        httpConn.disconnect();
                    }
                }
                if (hasException != null) {
                    if (hasException.errorCode == 203) {
                        //网络异常自动断线重连
                        try {
                            Thread.sleep(5000L);
                        } catch (InterruptedException ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    // After an IO failure the probe waits 5 s and rethrows; the catch below then
                    // turns 203 into the retry status 106 instead of looping here.
                    throw hasException;
                }
            }
            final long endTime = System.currentTimeMillis();
            // Folds the probe time into the offset and restarts the clock, so transferData does
            // not count it twice: an offset of 3000 ms plus a 400 ms probe gives 3400 ms.
            elapsedOffset = (endTime - startTime) + elapsedOffset;
            startTime = endTime;
            info.duration = elapsedOffset;
            saveInfo(info);
            checkControl();
            listener.onStatusChanged(this.state);
            executeDownload(url);
        } catch (DownloadException e) {
            new StringBuilder("error code:").append(e.errorCode).append("mStatus:").append(status);

            // 299 keeps whichever status was requested. Cancel returns without notifying the
            // listener, since cancel() already set the state. Pause clears the error and falls
            // through to the notification.
            if (e.errorCode == 299) {
                applyStatus(status);
                if (isCancelled()) {
                    stopped = false;
                    return;
                }
                // 已经暂停,外部不需要显示错误码,只想暂停即可
                state.error = null;
            } else if (e.errorCode == 203) {
                // 网络异常自动重试
                status = 106;
                applyStatus(status);
                state.error = null;
                saveInfo(info);
            } else {
                status = 107;
                applyStatus(status);
                // The error is set after applyStatus, because applyStatus clears it.
                state.error = e;
                saveInfo(info);
            }
            listener.onStatusChanged(this.state);
        }
        stopped = false;
    }
}
