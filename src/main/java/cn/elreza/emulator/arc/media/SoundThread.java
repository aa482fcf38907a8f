/*
 * Hands audio from a producer to a dedicated playback thread through one shared slot. The
 * constructor starts the thread at once. writeBuffer copies data into the slot under the object
 * lock, sets pending and notifies. run waits for pending, copies the slot into a private chunk and
 * writes that chunk to the track after leaving the lock. A slot the thread has not yet taken is
 * replaced by the next writeBuffer.
 */
package cn.elreza.emulator.arc.media;

import android.media.AudioTrack;

public class SoundThread implements Runnable {
    private static final cn.elreza.ko.log.Logger log = cn.elreza.ko.log.Logger.getLogger(SoundThread.class);

    protected Thread thread = null;
    boolean stopped = false;
    byte[] buffer = new byte[2940];
    int bufferLength = 0;
    boolean pending = false;
    protected AudioTrack audioTrack;

    public SoundThread() {
        thread = new Thread(this, "sound-Thread");
        thread.start();
    }

    public final void setVolume(float volume) {
        if (audioTrack != null) {
            audioTrack.setStereoVolume(volume, volume);
        }
    }

    public final void setAudioTrack(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    public final synchronized void writeBuffer(byte[] buffer, int bufferLength) {
        // arraycopy throws if bufferLength exceeds the 2940-byte slot.
        System.arraycopy(buffer, 0, this.buffer, 0, bufferLength);
        this.bufferLength = bufferLength;
        pending = true;
        notify();
    }

    @Override
    public void run() {
        // Copying out lets writeBuffer proceed while the track write blocks.
        byte[] chunk = new byte[buffer.length];
        while (!stopped) {
            int chunkLength;
            synchronized (this) {
                try {
                    while (!pending) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                pending = false;
                chunkLength = bufferLength;
                System.arraycopy(buffer, 0, chunk, 0, chunkLength);
            }


            // Chunks are dropped while no track has been set.
            if (audioTrack != null) {

                try {
                    audioTrack.write(chunk, 0, chunkLength);
                } catch (IllegalStateException e) {
                    log.e("SoundThread:run IllegalStateException" + e.toString());
                } catch (Exception e) {
                    log.e("SoundThread:run Exception" + e.toString());
                }
            }
        }
    }
}
