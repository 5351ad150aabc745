/*
 * A stock or cargo entry: a type code (TYPE_STOCK or TYPE_CARGO), a worker, and an optional
 * provider and order number.
 */
package com.welralor.welralor.model.response;

import android.support.annotation.Nullable;

public class StockCargoResponse {
    public static final int TYPE_STOCK = 1;
    public static final int TYPE_CARGO = 2;
    public int type;
    public WorkerResponse worker;
    @Nullable public ProviderResponse provider;
    @Nullable public String orderNumber;
}
