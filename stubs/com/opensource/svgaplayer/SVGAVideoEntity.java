// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): a parsed animation, without frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
