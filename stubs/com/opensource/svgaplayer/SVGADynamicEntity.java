// Stand-in for SVGAPlayer's SVGADynamicEntity (not served): no dynamic texts or images are set.
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
    public SVGADynamicEntity() {
    }
}
