// Stand-in for VAP's AnimConfig (not served): the config of a played video; no fields are read.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
