package app.wallpaper;

/**
 * What a live-wallpaper layer (the clock face, the particle field) shares with its engine: whether
 * the layer is set up and may be drawn, and the frame's right edge (the surface width) in pixels.
 */
public class WallpaperState {
    public boolean ready;
    public int frame;
}
