/*
 * Runs a background loop that reads the signed-in account's stored orders, sends each one to the
 * web service, and removes it locally after a successful reply. Dependencies are injected in
 * onCreate before the first run. The network receiver and the delayed Handler post both lead into
 * sync, and scheduledNextSync is the one place where the next run is queued. mHandler is shared
 * state: onDestroy sets it to null, which stops any later scheduling.
 */
package com.welralor.welralor.service;

import android.accounts.Account;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.welralor.welralor.app.WelraLorApplication;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.database.DatabaseAccessor;
import com.welralor.welralor.model.request.CheckCarRequest;
import com.welralor.welralor.model.request.OrderRequest;
import com.welralor.welralor.model.response.OrderCheckoutResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.table.CheckCar;
import com.welralor.welralor.model.table.Order;
import com.welralor.welralor.model.table.OrderProduct;
import com.welralor.welralor.model.table.OrderService;
import com.welralor.welralor.model.table.OrderVIPCard;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.util.NetworkUtils;
import com.welralor.welralor.webservice.WelraLorWebService;
import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads the orders stored locally for the signed-in account and deletes each one once the server
 * answers with HTTP 200. A run starts on creation, on every network-change broadcast, and one
 * minute after a run ends. It implements Runnable so the service itself can be posted to
 * mHandler as the next run.
 */
public class SyncService extends Service implements Runnable {

    /**
     * The injector class in the same package assigns this directly, so it stays package-private.
     * This field and the two below are null until the injection call in onCreate, so nothing may
     * call sync before then.
     */
    @Inject
    DatabaseAccessor mDatabaseAccessor;

    @Inject
    WelraLorWebService mWelraLorWebService;

    @Inject
    SessionExpireFilter mSessionExpireFilter;

    /**
     * Created with the no-argument constructor while the service is constructed, so it posts to
     * the looper of the creating thread, which for an Android Service is the main thread. run and
     * the subscriber callbacks, moved there by observeOn, therefore meet on the same thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Builds an explicit intent that names this class and carries no extras.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SyncService.class);

        return intent;
    }

    /**
     * Each matching broadcast starts a new run at once, whether or not an earlier run is still in
     * flight. The queued delayed run is not cancelled here, but the next scheduledNextSync call
     * replaces it.
     */
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("WelraLor", "网络发生变化, 开始同步");

            sync();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        ((WelraLorApplication) getApplication()).getSharedComponents().inject(this);

        // Registered before the first run, so a network change during that run still starts
        // another one. The matching unregister is in onDestroy.
        registerReceiver(mNetworkChangeReceiver, Broadcasts.FILTER_NETWORK_CHANGED);

        sync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // First drops any queued run. Setting the field to null then makes scheduledNextSync
        // return early for streams that finish after destruction.
        mHandler.removeCallbacks(this);
        mHandler = null;

        unregisterReceiver(mNetworkChangeReceiver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only does work when it is
        // started.
        return null;
    }

    /**
     * With no account or no network, nothing is sent and only the next run is scheduled. Otherwise
     * every stored order is checked out. A non-200 status keeps that order for the next run; a
     * failed request or session check raises an error that ends the whole stream. Either end
     * schedules the next run.
     */
    private void sync() {
        LogUtils.d("WelraLor", "开始同步");
        Account account = AccountUtils.getAccount(this);

        // Both conditions are checked once, at the start of each run. The account name then
        // selects which stored orders are read.
        if (account != null && NetworkUtils.isNetworkAvailable(this)) {

            Observable<List<Order>> orderObservable = mDatabaseAccessor.queryAllOrderByAccount(account.name);
            orderObservable
                    .flatMap(orderList -> {
                        LogUtils.d("WelraLor", "数据库查询成功, 找到" + orderList.size() + "条数据");
                        // An empty list emits nothing, so the stream completes at once and
                        // onCompleted schedules the next run.
                        return Observable.from(orderList);
                    })
                    .flatMap(order -> {
                        LogUtils.d("WelraLor", "正在转换请求数据");

                        Observable<ResponseWrapper<OrderCheckoutResponse>> requestObservable;

                        LogUtils.d("WelraLor", "正在生成订单请求数据");
                        // Built before the branch because the check-car path fills in checkCarId
                        // on this same object before sending it.
                        final OrderRequest orderRequest = buildOrderRequest(order);
                        if (order.checkCar != null) {
                            // Upload the check-car record first, then check out the order with its id
                            LogUtils.d("WelraLor", "正在生成查车请求数据");
                            CheckCarRequest checkCarRequest = buildCheckCarRequest(order.checkCar);
                            // The array always has six slots, and each empty slot is sent as a
                            // null part in that position.
                            File[] photos = buildCheckCarPhotos(order.checkCar);
                            requestObservable = mWelraLorWebService
                                    .checkCar(
                                            checkCarRequest,
                                            photos[0] != null ? RequestBody.create(MediaType.parse("image/*"), photos[0]) : null,
                                            photos[1] != null ? RequestBody.create(MediaType.parse("image/*"), photos[1]) : null,
                                            photos[2] != null ? RequestBody.create(MediaType.parse("image/*"), photos[2]) : null,
                                            photos[3] != null ? RequestBody.create(MediaType.parse("image/*"), photos[3]) : null,
                                            photos[4] != null ? RequestBody.create(MediaType.parse("image/*"), photos[4]) : null,
                                            photos[5] != null ? RequestBody.create(MediaType.parse("image/*"), photos[5]) : null)
                                    .flatMap(response -> {
                                        // A false result throws. That ends the whole stream
                                        // through onError, so any orders not yet finished in this
                                        // run wait for the next one.
                                        if (mSessionExpireFilter.filter(response)) {
                                            orderRequest.checkCarId = response.data.id;

                                            return mWelraLorWebService.orderCheckout(orderRequest);
                                        } else {
                                            throw new IllegalStateException("登录过期");
                                        }
                                    });
                        } else {
                            requestObservable = mWelraLorWebService.orderCheckout(orderRequest);
                        }

                        LogUtils.d("WelraLor", "订单: " + orderRequest.uuid + " 转换成功, 准备请求");
                        // Pairs the stored order with its response so the next step knows which
                        // local row to delete. Observable.just emits once, so zip emits at most
                        // one pair per order.
                        return Observable.zip(
                                Observable.just(order),
                                requestObservable,
                                (order1, response) -> Pair.create(order1, response)
                        );
                    })
                    .flatMap(orderAndResponse -> {
                        // Only a 200 status deletes the local order. With any other status the
                        // order stays stored for a later run, and the other orders go on.
                        if (HttpURLConnection.HTTP_OK == orderAndResponse.second.status) {
                            LogUtils.d("WelraLor", "订单: " + orderAndResponse.first.uuid + " 同步成功, 准备删除本地数据");
                            return mDatabaseAccessor.deleteOrder(orderAndResponse.first);
                        } else {
                            return Observable.just(false);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            LogUtils.d("WelraLor", "同步结束, 准备下次同步");
                            scheduledNextSync();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("WelraLor", "同步出错: " + e.getMessage());
                            scheduledNextSync();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // Receives the value from deleteOrder after a 200 status, or false for
                            // any other status.
                            LogUtils.d("WelraLor", aBoolean ? "删除成功" : "同步失败, 不删除");
                        }
                    });
        } else {
            LogUtils.d("WelraLor", "无网络, 准备下次同步");
            scheduledNextSync();
        }
    }

    /**
     * Removing first keeps at most one pending run, however often network changes and completions
     * ask for one. 60 * 1000 ms = 60 000 ms, one minute. A run that ends after onDestroy schedules
     * nothing.
     */
    private void scheduledNextSync() {
        if (null == mHandler) {
            return;
        }
        mHandler.removeCallbacks(this);

        mHandler.postDelayed(this, 60 * 1000);
    }

    /**
     * Slot i holds the file for the i-th stored path, and null or empty paths leave that slot
     * null. For example, paths {"a", "", "b"} give [File(a), null, File(b), null, null, null]. A
     * null photos array gives six nulls.
     */
    private File[] buildCheckCarPhotos(CheckCar checkCar) {
        File[] photos = new File[6];
        if (checkCar.photos != null) {
            for (int i = 0; i < checkCar.photos.length; ++i) {
                if (!TextUtils.isEmpty(checkCar.photos[i])) {
                    photos[i] = new File(checkCar.photos[i]);
                }
            }
        }

        return photos;
    }

    /**
     * Copies the stored record into a new request field by field. The photos are not part of this
     * object and are sent separately as parts.
     */
    private CheckCarRequest buildCheckCarRequest(CheckCar checkCar) {
        CheckCarRequest checkCarRequest = new CheckCarRequest();
        checkCarRequest.oilPercent = checkCar.oilPercent;
        checkCarRequest.leftTopQimenzui = checkCar.leftTopQimenzui;
        checkCarRequest.leftTopHuawen = checkCar.leftTopHuawen;
        checkCarRequest.leftTopShangkou = checkCar.leftTopShangkou;
        checkCarRequest.leftTopMoshun = checkCar.leftTopMoshun;
        checkCarRequest.leftTopZhidongpian = checkCar.leftTopZhidongpian;
        checkCarRequest.leftTopZhidongpan = checkCar.leftTopZhidongpan;
        checkCarRequest.leftBottomQimenzui = checkCar.leftBottomQimenzui;
        checkCarRequest.leftBottomHuawen = checkCar.leftBottomHuawen;
        checkCarRequest.leftBottomShangkou = checkCar.leftBottomShangkou;
        checkCarRequest.leftBottomMoshun = checkCar.leftBottomMoshun;
        checkCarRequest.leftBottomZhidongpian = checkCar.leftBottomZhidongpian;
        checkCarRequest.leftBottomZhidongpan = checkCar.leftBottomZhidongpan;
        checkCarRequest.rightTopQimenzui = checkCar.rightTopQimenzui;
        checkCarRequest.rightTopHuawen = checkCar.rightTopHuawen;
        checkCarRequest.rightTopShangkou = checkCar.rightTopShangkou;
        checkCarRequest.rightTopMoshun = checkCar.rightTopMoshun;
        checkCarRequest.rightTopZhidongpian = checkCar.rightTopZhidongpian;
        checkCarRequest.rightTopZhidongpan = checkCar.rightTopZhidongpan;
        checkCarRequest.rightBottomQimenzui = checkCar.rightBottomQimenzui;
        checkCarRequest.rightBottomHuawen = checkCar.rightBottomHuawen;
        checkCarRequest.rightBottomShangkou = checkCar.rightBottomShangkou;
        checkCarRequest.rightBottomMoshun = checkCar.rightBottomMoshun;
        checkCarRequest.rightBottomZhidongpian = checkCar.rightBottomZhidongpian;
        checkCarRequest.rightBottomZhidongpan = checkCar.rightBottomZhidongpan;
        checkCarRequest.jiyou = checkCar.jiyou;
        checkCarRequest.zhuliyou = checkCar.zhuliyou;
        checkCarRequest.lengqueye = checkCar.lengqueye;
        checkCarRequest.zhidongye = checkCar.zhidongye;
        checkCarRequest.xudianchi = checkCar.xudianchi;
        checkCarRequest.bolishui = checkCar.bolishui;
        if (checkCar.issues != null) {
            // Arrays.asList wraps the array as a fixed-size list backed by it. When issues is
            // null, the request's issues field keeps its default.
            checkCarRequest.issues = Arrays.asList(checkCar.issues);
        }
        checkCarRequest.remark = checkCar.remark;

        return checkCarRequest;
    }

    /**
     * Maps a stored order onto a new request and flattens its service, product and VIP card arrays
     * into the request's lists. A null array adds no entries.
     */
    private OrderRequest buildOrderRequest(Order order) {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.uuid = order.uuid;
        orderRequest.phone = order.phone;
        orderRequest.name = order.name;
        orderRequest.gender = order.gender;
        orderRequest.carNumber = order.carNumber;
        orderRequest.customerType = order.customerType;
        orderRequest.course = order.course;
        orderRequest.time = order.time;
        orderRequest.carType = order.carType;
        orderRequest.price = order.price;
        orderRequest.originalPrice = order.originalPrice;
        orderRequest.discountType = order.discountType;
        orderRequest.discount = order.discount;
        orderRequest.discountReason = order.discountReason;
        orderRequest.prepaidCardId = order.prepaidCardId;
        orderRequest.prePaidCardAmount = order.prePaidCardAmount;
        orderRequest.givingCreditAmount = order.givingCreditAmount;
        orderRequest.vin = order.vin;
        // Always 1 for requests sent from this service, whatever the stored order holds.
        orderRequest.isSync = 1;

        orderRequest.status = order.status;

        if (order.services != null) {
            for (OrderService orderService : order.services) {
                OrderRequest.Service service = new OrderRequest.Service();
                service.serviceId = orderService.serviceId;
                service.count = orderService.count;
                service.price = orderService.price;
                service.originalPrice = orderService.originalPrice;
                if (orderService.worker != null) {
                    service.worker = Arrays.asList(orderService.worker);
                }
                service.discountType = orderService.discountType;
                service.discount = orderService.discount;
                service.originalPrice = orderService.originalPrice;

                orderRequest.services.add(service);
            }
        }

        if (order.products != null) {
            for (OrderProduct orderProduct : order.products) {
                OrderRequest.Product product = new OrderRequest.Product();
                product.productId = orderProduct.productId;
                product.count = orderProduct.count;
                product.price = orderProduct.price;
                product.originalPrice = orderProduct.originalPrice;
                product.discountType = orderProduct.discountType;
                product.discount = orderProduct.discount;
                product.originalPrice = orderProduct.originalPrice;

                orderRequest.products.add(product);
            }
        }

        if (order.vipCards != null) {
            for (OrderVIPCard orderVipCard : order.vipCards) {
                OrderRequest.VIPCard vipCard = new OrderRequest.VIPCard();
                // The card's vipCardId is sent in the productId field of the request entry.
                vipCard.productId = orderVipCard.vipCardId;
                vipCard.count = orderVipCard.count;
                if (orderVipCard.worker != null) {
                    vipCard.worker = Arrays.asList(orderVipCard.worker);
                }

                orderRequest.vipCards.add(vipCard);
            }
        }

        if (order.coupons != null) {
            // Same fixed-size list wrapping as for the other arrays. A null coupons array leaves
            // the request's default in place.
            orderRequest.coupons = Arrays.asList(order.coupons);
        }

        return orderRequest;
    }

    @Override
    public void run() {
        // Invoked by mHandler on its thread once the posted delay has passed. Each invocation is a
        // complete new run.
        sync();
    }

}
