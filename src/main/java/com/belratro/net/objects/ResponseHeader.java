/*
 * Response header fields; status starts at -1000 and stays there unless it is parsed.
 */
package com.belratro.net.objects;

import com.belratro.net.download.ResultModel;

public class ResponseHeader implements ResultModel {
    public int status = -1000;
    public String text;
    public int sequenceId;
    public int command;
}
