/*
 * One page of account-book notes: "total" and "current" fill totalPage and currentPage, and "data"
 * holds the NoteResponse rows.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoteListResponse {
    @SerializedName("total")                                            public int totalPage;
    @SerializedName("current")                                          public int currentPage;
    @SerializedName("data")                                             public List<NoteResponse> notes;
}
