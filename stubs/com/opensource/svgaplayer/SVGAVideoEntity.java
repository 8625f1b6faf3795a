/*
 * Stand-in for SVGAPlayer (not served by the registry): a parsed animation, here the bytes of the
 * file and the frames the placeholder drawing runs through.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final byte[] data;
    public final int frames;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
        this.frames = 30;
    }
}
