package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Only the id of the created note is read.
 */
public class CreateNoteResponse {

    @SerializedName("id")
    public long id;

}
