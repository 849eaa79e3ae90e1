/*
 * Stand-in for the Umeng update SDK's description of a newer version. The stand-in update check
 * never finds one, so this carries only what its dialog shows.
 */
package com.umeng.update;

public class UpdateResponse {

    public final String version;

    public UpdateResponse(String version) {
        this.version = version;
    }
}
