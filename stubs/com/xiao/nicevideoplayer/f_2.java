package com.xiao.nicevideoplayer;

/**
 * Stand-in for the video player library's player manager (the library is served by no registry,
 * so the imported short name stays): {@link #a()} is the single instance, which keeps the player
 * that last started; {@link #b()} releases it.
 */
public class f_2 {
    private static f_2 instance;
    private NiceVideoPlayer current;

    public static synchronized f_2 a() {
        if (instance == null) instance = new f_2();
        return instance;
    }

    void setCurrentPlayer(NiceVideoPlayer player) {
        if (current != player) b();
        current = player;
    }

    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
