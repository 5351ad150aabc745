/*
 * Update check reply: the download url, a display version name and a numeric version from
 * "last_version".
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @SerializedName("last_update_url")public String url;
    @SerializedName("version_name") public String versionName;
    @SerializedName("last_version") public long version;
}
