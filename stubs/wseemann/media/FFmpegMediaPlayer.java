/*
 * Stand-in for wseemann's FFmpegMediaPlayer, a native player that no package registry serves.
 * It plays no sound: prepareAsync opens the data source and reads from it on a worker thread,
 * then reports onPrepared, or onError when the source cannot be opened or read, on the main
 * thread. A data source is taken only in the idle state, that is when new or after reset. A
 * reset or release drops the report of a preparation still running.
 */
package wseemann.media;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public class FFmpegMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(FFmpegMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(FFmpegMediaPlayer mp, int what, int extra);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private String dataSource;
    private int preparation;
    private boolean playing;

    public void setAudioStreamType(int streamType) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setDataSource(String path) {
        if (dataSource != null) throw new IllegalStateException("setDataSource outside the idle state");
        dataSource = path;
    }

    public void prepareAsync() {
        final String source = dataSource;
        final int current = ++preparation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean readable;
                try (InputStream in = new URL(source).openStream()) {
                    readable = in.read() != -1;
                } catch (Exception e) {
                    readable = false;
                }
                final boolean prepared = readable;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != preparation) return;
                        if (prepared) onPreparedListener.onPrepared(FFmpegMediaPlayer.this);
                        else onErrorListener.onError(FFmpegMediaPlayer.this, 1, 0);
                    }
                });
            }
        }).start();
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void reset() {
        preparation++;
        dataSource = null;
        playing = false;
    }

    public void release() {
        reset();
    }
}
