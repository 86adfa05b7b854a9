// Stand-in for the Shadowsocks library's com.github.shadowsocks.bg.BaseService: its service states.
package com.github.shadowsocks.bg;

public class BaseService {
    public enum State {Connecting, Connected, Stopping, Stopped}
}
