/*
 * Percent-encodes an address one character at a time and opens an HttpURLConnection to it, either
 * directly or through NetworkUtil's proxy host. An empty address also returns null. The connection
 * is only created, not connected, so the caller configures and starts the request.
 */
package com.belratro.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpConnectionFactory {

    /**
     * 打开一个HTTP链接，仅当网络类型为 -1002 时建立连接，否则返回 null
     */
    public static HttpURLConnection openConnection2(String address) throws IOException {
        HttpURLConnection connection = null;
        if (!StringUtil.isEmpty(address)) {
            StringBuilder sb = new StringBuilder();
            int len = address.length();
            for (int i = 0; i < len; ++i) {
                String c = address.substring(i, i + 1);
                // Only % / : = & ? are kept as is; everything else goes through URLEncoder with
                // "+" turned into "%20", e.g. "a b#" becomes "a%20b%23", and an existing "%20"
                // stays unchanged.
                if (c.matches("[%/:=&?]+")) {
                    sb.append(c);
                } else {
                    String enc = URLEncoder.encode(c, "UTF-8").replace("+", "%20");
                    sb.append(enc);
                }
            }
            String url = sb.toString();
            if (-1002 == NetworkUtil.getNetworkType()) {
                URL addressUrl = new URL(url);
                if (NetworkUtil.useProxy) {
                    // 经代理访问：替换主机为代理地址，原主机放入 X-Online-Host
                    String hostAddress = addressUrl.getHost();
                    int port = addressUrl.getPort();
                    String cmwapUrl;
                    if (port != -1) {
                        cmwapUrl = url.replace(hostAddress + ":" + port, NetworkUtil.proxyHost + ":" + "80");
                    } else {
                        cmwapUrl = url.replace(hostAddress, NetworkUtil.proxyHost + ":" + "80");
                    }
                    URL netUrl = new URL(cmwapUrl);
                    connection = (HttpURLConnection)netUrl.openConnection();
                    connection.setRequestProperty("X-Online-Host", hostAddress);
                } else {
                    connection = (HttpURLConnection)addressUrl.openConnection();
                }
            }
        }
        return connection;
    }
}
