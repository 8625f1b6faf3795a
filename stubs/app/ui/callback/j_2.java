/*
 * Stand-in for SVGAPlayer's asset-decoding task, under the shrunk name the app runs on
 * SVGAParser.b_3: it decodes the asset with the parser and tells the completion.
 */
package app.ui.callback;

import com.opensource.svgaplayer.SVGAParser;

public class j_2 implements Runnable {
    private final SVGAParser parser;
    private final String name;
    private final SVGAParser.d_2 completion;

    public j_2(SVGAParser parser, String name, SVGAParser.d_2 completion, Object unused) {
        this.parser = parser;
        this.name = name;
        this.completion = completion;
    }

    @Override
    public void run() {
        parser.decodeFromAssets(name, completion);
    }
}
