/*
 * Parse result that carries a device's imei string, filled by DeviceParser.
 */
package com.belratro.net.objects;

import com.belratro.net.download.ResultModel;

public class Device implements ResultModel {
    public String imei;
}
