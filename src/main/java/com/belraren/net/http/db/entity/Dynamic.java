/*
 * Plain holder that pairs a tag id string with a list of dynamic list responses.
 */
package com.belraren.net.http.db.entity;

import com.belraren.net.http.response.DynamicListResponse;

import java.util.List;

public class Dynamic {

    public String tagid;

    public List<DynamicListResponse> mResponseList;
}
