package free.vpn.x.secure.master.vpn.models

/**
 * result is a String because it may hold "ok", "failed" or a number.
 */
class BaseResult {

    /**
     * 返回字段
     * "result": "ok" 操作成功
     * "result": "failed" 操作失败
     * "result": 0   0:测试失败，其他：TCP延迟时间
     */
    var result: String = ""
}
