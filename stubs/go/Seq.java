// Stand-in for gomobile's runtime class go.Seq (no Go library here): shadowsocks.Shadowsocks
// touches it before its native setup; touching loads nothing.
package go;

public class Seq {

    public static void touch() {
    }
}
