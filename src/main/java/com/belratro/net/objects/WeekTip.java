/*
 * Parse result that holds a week number and its tips text.
 */
package com.belratro.net.objects;

import com.belratro.net.download.ResultModel;

public class WeekTip implements ResultModel {
    public int week;
    public String tips;
}
