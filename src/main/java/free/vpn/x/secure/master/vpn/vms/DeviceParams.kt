package free.vpn.x.secure.master.vpn.vms

/**
 * The fields of a device login (User.Login): the device and its platform (1 = Android).
 */
class DeviceParams(var deviceId: String = "", var platform: Int = 1)
