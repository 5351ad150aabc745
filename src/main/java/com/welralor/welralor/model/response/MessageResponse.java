/*
 * Gson model for one message entry; the display name accepts either a "name" or a "title" key, and
 * the publisher and publish time map onto author and time.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    /**
     * Gson reads name from "name" or "title"; if both keys arrive the one read last wins, and
     * writing uses "name".
     */
    @SerializedName(value = "name", alternate = "title")      public String name;
    @SerializedName("url")                                    public String url;
    @SerializedName("publish_time")                           public long time;
    @SerializedName("type")                                   public int type;
    @SerializedName("publisher")                              public String author;
}
