/*
 * Parse result with a link's numeric id and url, filled by LinkParser.
 */
package com.belratro.net.objects;

import com.belratro.net.download.ResultModel;

public class Link implements ResultModel {
    public int id;
    public String url;
}
