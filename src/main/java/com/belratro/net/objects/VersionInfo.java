/*
 * Version check result filled by VersionParser: id, prompt text, version string and latest flag.
 */
package com.belratro.net.objects;

import com.belratro.net.download.ResultModel;

public class VersionInfo implements ResultModel {
    public int id;
    public String prompt;
    public String version;
    public boolean latest;
}
