/*
 * Fetches one audio URL on a background thread into the shared file
 * AudioPlayer.getTempDir(context)/temp.amr, then hands off to AudioPlayer.playTempFile.
 * PlayQueueThread creates one task per queue entry after marking the player as playing, so only
 * one download writes the fixed file at a time. The returned value carries no information.
 * playTempFile checks for the file itself and reports completion straight away when it is absent.
 */
package cn.elreza.ko.tv.data;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import cn.elreza.ko.util.DeviceBasicUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("NewApi")
public final class AudioDownloadTask extends AsyncTask {

    /**
     * Supplies the context for the temp directory and receives the play call once the download
     * ends.
     */
    final AudioPlayer player;

    private String url;

    AudioDownloadTask(AudioPlayer player, String url) {
        this.player = player;
        this.url = url;
    }

    /**
     * 下载指定的URL到指定的路径
     */
    private String downloadAudio() {
        String destDirName = AudioPlayer.getTempDir(player.context);
        String fileName_ = "temp.amr";
        URL url = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            url = new URL(this.url);
            connection = (HttpURLConnection) url
                    .openConnection();

            String directory = destDirName;
            String fileName = fileName_;
            // Fixed name: every item writes the same path, and AudioPlayer.onCompletion deletes it
            // after playback so the next item is fetched afresh.
            String saveFileName = directory + "/" + fileName;
            File file = new File(saveFileName);
            input = connection.getInputStream();
            int length = connection.getContentLength();
            String deviceName = DeviceBasicUtils.getDeviceName();
            if (deviceName.contains("MiTV") || deviceName.contains("MiBOX")) {
                length = length + 2000;
            }

            // An existing file is left as is and not downloaded again, so whatever it already
            // holds is what gets played.
            if (file.exists()) {
                System.out.println("exits");
            } else {
                new File(directory).mkdirs();
                file.createNewFile();
                output = new FileOutputStream(file);

                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
                output.flush();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // output is non-null only once the file was created and opened, so a failed write
            // removes the partial file while a failure before that leaves any existing file alone.
            if (output != null) {
                new File(destDirName + "/" + fileName_).delete();
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (output != null) {
                    output.close();
                }
                System.out.println("success");

            } catch (IOException e) {
                System.out.println("fail");
                e.printStackTrace();
            }
        }
        // Always returns an empty string. Failures are printed and a partial file is removed.
        return "";
    }

    // 执行异步方法
    @Override
    protected final Object doInBackground(Object[] params) {
        return downloadAudio();
    }

    // 后台执行完之后执行此方法
    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the main thread after doInBackground, whether or not the download succeeded.
        player.playTempFile();
    }
}
