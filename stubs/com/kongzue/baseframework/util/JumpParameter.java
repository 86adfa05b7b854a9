// Stand-in for kongzue BaseFramework's JumpParameter (not served): the value BaseActivity hands to
// initDatas(); the app reads nothing from it.
package com.kongzue.baseframework.util;

public class JumpParameter {
}
