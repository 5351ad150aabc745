/*
 * Stores and reads, in a local ORMLite database, the catalogue data fetched for an account
 * (product categories with their sub-categories and products, service categories with their
 * services, and workers), along with orders and car-check records captured on the device. Every
 * method returns an RxJava Observable built with Observable.create, or in saveOrderWithCheckCar by
 * chaining two of them, so nothing touches the database until something subscribes, and each new
 * subscription repeats the work. The constructor obtains one DAO per table from a
 * DatabaseOpenHelper, and all methods share those DAO fields. Rows are stamped with the caller's
 * account string, and the query methods filter on that column. saveOrderWithCheckCar runs
 * saveCheckCar before saveOrder so the stored check can be attached to the order.
 */
package com.welralor.welralor.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.request.CheckCarRequest;
import com.welralor.welralor.model.request.OrderRequest;
import com.welralor.welralor.model.response.ProductCategoryResponse;
import com.welralor.welralor.model.response.ProductResponse;
import com.welralor.welralor.model.response.ProductSubCategoryResponse;
import com.welralor.welralor.model.response.ServiceCategoryResponse;
import com.welralor.welralor.model.response.ServiceResponse;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.model.table.CheckCar;
import com.welralor.welralor.model.table.Order;
import com.welralor.welralor.model.table.OrderProduct;
import com.welralor.welralor.model.table.OrderService;
import com.welralor.welralor.model.table.OrderVIPCard;
import com.welralor.welralor.model.table.Product;
import com.welralor.welralor.model.table.ProductCategory;
import com.welralor.welralor.model.table.ProductSubCategory;
import com.welralor.welralor.model.table.Service;
import com.welralor.welralor.model.table.ServiceCategory;
import com.welralor.welralor.model.table.Worker;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DatabaseAccessor {

    private DatabaseOpenHelper mDatabaseOpenHelper;
    /**
     * Each DAO is keyed by a Long id and stays null if its getDao call, or an earlier one in the
     * constructor, threw.
     */
    private Dao<Product, Long> mProductDao;
    private Dao<ProductSubCategory, Long> mProductSubCategoryDao;
    private Dao<ProductCategory, Long> mProductCategoryDao;
    private Dao<Service, Long> mServiceDao;
    private Dao<ServiceCategory, Long> mServiceCategoryDao;
    private Dao<Order, Long> mOrderDao;
    private Dao<OrderProduct, Long> mOrderProductDao;
    private Dao<OrderService, Long> mOrderServiceDao;
    private Dao<OrderVIPCard, Long> mOrderVIPCardDao;
    private Dao<Worker, Long> mWorkerDao;
    private Dao<CheckCar, Long> mCheckCarDao;

    /**
     * Fetches every DAO in declaration order from a new helper. An SQLException is only printed,
     * so the DAO that failed and all later ones stay null, and any method using them throws a
     * NullPointerException once subscribed.
     */
    public DatabaseAccessor(Context context) {
        mDatabaseOpenHelper = new DatabaseOpenHelper(context);
        try {
            mProductDao = mDatabaseOpenHelper.getDao(Product.class);
            mProductSubCategoryDao = mDatabaseOpenHelper.getDao(ProductSubCategory.class);
            mProductCategoryDao = mDatabaseOpenHelper.getDao(ProductCategory.class);
            mServiceDao = mDatabaseOpenHelper.getDao(Service.class);
            mServiceCategoryDao = mDatabaseOpenHelper.getDao(ServiceCategory.class);
            mOrderDao = mDatabaseOpenHelper.getDao(Order.class);
            mOrderProductDao = mDatabaseOpenHelper.getDao(OrderProduct.class);
            mOrderServiceDao = mDatabaseOpenHelper.getDao(OrderService.class);
            mOrderVIPCardDao = mDatabaseOpenHelper.getDao(OrderVIPCard.class);
            mWorkerDao = mDatabaseOpenHelper.getDao(Worker.class);
            mCheckCarDao = mDatabaseOpenHelper.getDao(CheckCar.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the three-level response tree depth first, writing each category, then its
     * sub-categories, then each sub-category's products, so a parent row exists before any child
     * points at it. createOrUpdate inserts when the id is new and updates the row with that id
     * otherwise, so saving the same response twice still leaves one row per id. Emits true once
     * every row is written.
     */
    public Observable<Boolean> saveAllProductCategory(final String account, final List<ProductCategoryResponse> productCategoriesResponse) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                // No transaction wraps these loops, so if a write fails midway, the rows written
                // before it stay in the database and the error goes to onError.
                try {
                    for(ProductCategoryResponse productCategoryResponse : productCategoriesResponse) {
                        //save ProductCategory
                        final ProductCategory productCategory = new ProductCategory();
                        productCategory.id = productCategoryResponse.id;
                        productCategory.name = productCategoryResponse.name;
                        // The account stamp is what queryAllProductCategory and
                        // queryProductByKeyword later filter on.
                        productCategory.account = account;
                        mProductCategoryDao.createOrUpdate(productCategory);
                        //save ProductSubCategory
                        if(productCategoryResponse.subCategories != null) {
                            for(ProductSubCategoryResponse productSubCategoryResponse : productCategoryResponse.subCategories) {
                                final ProductSubCategory productSubCategory = new ProductSubCategory();
                                productSubCategory.id = productSubCategoryResponse.id;
                                productSubCategory.account = account;
                                productSubCategory.name = productSubCategoryResponse.name;
                                // Linking the sub-category to the in-memory category object makes
                                // ORMLite store that category's id as the foreign key.
                                productSubCategory.productCategory = productCategory;
                                mProductSubCategoryDao.createOrUpdate(productSubCategory);
                                //save Product
                                if(productSubCategoryResponse.products != null) {
                                    for(ProductResponse productResponse : productSubCategoryResponse.products) {
                                        Product product = new Product();
                                        product.id = productResponse.id;
                                        product.account = account;
                                        product.name = productResponse.name;
                                        product.price = productResponse.price;
                                        product.stock = productResponse.stock;
                                        product.unit = productResponse.unit;
                                        product.code = productResponse.code;
                                        product.cargoPrice = productResponse.cargoPrice;
                                        // Products point at the sub-category object saved just
                                        // above, the same way sub-categories point at their
                                        // category.
                                        product.productSubCategory = productSubCategory;
                                        mProductDao.createOrUpdate(product);
                                    }
                                }
                            }
                        }
                    }
                    subscriber.onNext(true);
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same pattern as saveAllProductCategory with two levels: each service category row is
     * written, then its services pointing at it. A null services list just skips that category's
     * children.
     */
    public Observable<Boolean> saveAllServiceCategory(final String account, final List<ServiceCategoryResponse> serviceCategoriesResponse) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                try {
                    for(ServiceCategoryResponse serviceCategoryResponse : serviceCategoriesResponse) {
                        //save ServiceCategory
                        final ServiceCategory serviceCategory = new ServiceCategory();
                        serviceCategory.id = serviceCategoryResponse.id;
                        serviceCategory.name = serviceCategoryResponse.name;
                        serviceCategory.account = account;
                        mServiceCategoryDao.createOrUpdate(serviceCategory);
                        //save Service
                        if(serviceCategoryResponse.services != null) {
                            for(ServiceResponse serviceResponse : serviceCategoryResponse.services) {
                                Service service = new Service();
                                service.account = account;
                                service.id = serviceResponse.id;
                                service.name = serviceResponse.name;
                                service.time = serviceResponse.time;
                                service.code = serviceResponse.code;
                                service.price = serviceResponse.price;
                                service.serviceCategory = serviceCategory;
                                mServiceDao.createOrUpdate(service);
                            }
                        }
                    }
                    subscriber.onNext(true);
                } catch (SQLException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * photos is used only when checkCarRequest is non-null. In that case saveCheckCar runs first,
     * and the CheckCar it emits becomes the order's checkCar. If saveCheckCar signals an error,
     * flatMap never calls saveOrder, so no order row is written.
     */
    public Observable<Boolean> saveOrderWithCheckCar(final String account, final OrderRequest order, CheckCarRequest checkCarRequest, File[] photos) {
        //if order has check car, save it and then save order
        //if not, save order directly.
        return checkCarRequest == null ? saveOrder(account, order, null) :
                saveCheckCar(account, checkCarRequest, photos).flatMap(new Func1<CheckCar, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(CheckCar checkCar) {
                return saveOrder(account, order, checkCar);
            }
        });

    }

    /**
     * checkCar may be null, which leaves the order without a car check. A null order emits false
     * and writes nothing. Otherwise the request is copied into a new Order record, one child row
     * is written per service, product and VIP card, and the order row itself is written last.
     */
    public Observable<Boolean> saveOrder(final String account, final OrderRequest order, final CheckCar checkCar) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                if(order == null) {
                    subscriber.onNext(false);
                } else {
                    try {
                        final Order orderRecord = new Order();
                        orderRecord.uuid = order.uuid;
                        orderRecord.account = account;
                        orderRecord.phone = order.phone;
                        orderRecord.name = order.name;
                        orderRecord.gender = order.gender;
                        orderRecord.carNumber = order.carNumber;
                        orderRecord.customerType = order.customerType;
                        orderRecord.course = order.course;
                        orderRecord.time = order.time;
                        orderRecord.carType = order.carType;
                        orderRecord.price = order.price;
                        orderRecord.originalPrice = order.originalPrice;
                        orderRecord.discountType = order.discountType;
                        orderRecord.discount = order.discount;
                        orderRecord.discountReason = order.discountReason;
                        orderRecord.prepaidCardId = order.prepaidCardId;
                        orderRecord.prePaidCardAmount = order.prePaidCardAmount;
                        orderRecord.givingCreditAmount = order.givingCreditAmount;
                        orderRecord.status = order.status;
                        orderRecord.vin = order.vin;
                        // When called through saveOrderWithCheckCar, this is the row saveCheckCar
                        // has just inserted.
                        orderRecord.checkCar = checkCar;
                        if(order.services != null) {
                            for(OrderRequest.Service service : order.services) {
                                OrderService orderService = new OrderService();
                                orderService.order = orderRecord;
                                orderService.serviceId = service.serviceId;
                                orderService.count = service.count;
                                orderService.price = service.price;
                                orderService.originalPrice = service.originalPrice;
                                // service.worker must be non-null. toArray fills the pre-sized
                                // array in place, so worker ids [3, 7] become a Long[2] holding 3
                                // and 7.
                                orderService.worker = new Long[service.worker.size()];
                                service.worker.toArray(orderService.worker);
                                orderService.discountType = service.discountType;
                                orderService.discount = service.discount;
                                orderService.originalPrice = service.originalPrice;
                                mOrderServiceDao.createOrUpdate(orderService);
                            }
                        }
                        if(order.products != null) {
                            for(OrderRequest.Product product : order.products) {
                                OrderProduct orderProduct = new OrderProduct();
                                orderProduct.order = orderRecord;
                                orderProduct.productId = product.productId;
                                orderProduct.count = product.count;
                                orderProduct.price = product.price;
                                orderProduct.originalPrice = product.originalPrice;
                                orderProduct.discountType = product.discountType;
                                orderProduct.discount = product.discount;
                                orderProduct.originalPrice = product.originalPrice;

                                mOrderProductDao.createOrUpdate(orderProduct);
                            }
                        }
                        if(order.vipCards != null) {
                            for(OrderRequest.VIPCard vipCard : order.vipCards) {
                                OrderVIPCard orderVIPCard = new OrderVIPCard();
                                orderVIPCard.order = orderRecord;
                                // The VIP card id is taken from the request entry's productId
                                // field.
                                orderVIPCard.vipCardId = vipCard.productId;
                                orderVIPCard.count = vipCard.count;
                                // vipCard.worker must be non-null and is copied the same way as a
                                // service's workers.
                                orderVIPCard.worker = new Long[vipCard.worker.size()];
                                vipCard.worker.toArray(orderVIPCard.worker);
                                mOrderVIPCardDao.createOrUpdate(orderVIPCard);
                            }
                        }
                        // Coupons are copied onto the record before it is written below, so they
                        // are saved with it. With no coupons the field is left unset.
                        if(order.coupons != null) {
                            orderRecord.coupons = new Long[order.coupons.size()];
                            order.coupons.toArray(orderRecord.coupons);
                        }
                        // If any child write above threw, control jumps to the catch and this row
                        // is never written, while child rows already written remain.
                        mOrderDao.createOrUpdate(orderRecord);
                        // Reached only after the order row and all its child rows were written.
                        subscriber.onNext(true);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Upserts one Worker row per response, keyed by the response id and stamped with the account.
     * Rows written before a failing write stay in the database.
     */
    public Observable<Boolean> saveAllWorker(final String account, final List<WorkerResponse> workers) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                try {
                    for(WorkerResponse workerResponse : workers) {
                        Worker worker = new Worker();
                        worker.account = account;
                        worker.id = workerResponse.id;
                        worker.name = workerResponse.name;
                        mWorkerDao.createOrUpdate(worker);
                    }
                    subscriber.onNext(true);
                } catch (SQLException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the account's ServiceCategory rows, matched exactly on the account column, as a list
     * typed with Category. The list is empty when the account has none.
     */
    public Observable<List<? extends Category>> queryAllServiceCategory(final String account) {
        return Observable.create(new Observable.OnSubscribe<List<? extends Category>>() {
            @Override
            public void call(Subscriber<? super List<? extends Category>> subscriber) {
                subscriber.onStart();
                try {
                    subscriber.onNext(mServiceCategoryDao.queryForEq("account", account));
                } catch (SQLException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same exact account match as queryAllServiceCategory, over the product category table.
     */
    public Observable<List<? extends Category>> queryAllProductCategory(final String account) {
        return Observable.create(new Observable.OnSubscribe<List<? extends Category>>() {
            @Override
            public void call(Subscriber<? super List<? extends Category>> subscriber) {
                subscriber.onStart();
                try {
                    subscriber.onNext(mProductCategoryDao.queryForEq("account", account));
                } catch (SQLException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Rows come back as the table Worker type. Copying them into a new ArrayList lets the list be
     * typed with the generic Worker type, which compiles only because the table class is a subtype
     * of it.
     */
    public Observable<List<com.welralor.welralor.model.generic.Worker>> queryAllWorkerByAccount(final String account) {
        return Observable.create(new Observable.OnSubscribe<List<com.welralor.welralor.model.generic.Worker>>() {
            @Override
            public void call(Subscriber<? super List<com.welralor.welralor.model.generic.Worker>> subscriber) {
                subscriber.onStart();
                try {
                    subscriber.onNext(new ArrayList<>(mWorkerDao.queryForEq("account", account)));
                } catch (SQLException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Returns every stored order for the account, with no filter on status, each with its car
     * check loaded.
     */
    public Observable<List<Order>> queryAllOrderByAccount(final String account) {
        return Observable.create(new Observable.OnSubscribe<List<Order>>() {
            @Override
            public void call(Subscriber<? super List<Order>> subscriber) {
                subscriber.onStart();
                try {
                    // Foreign CheckCar fields are loaded holding only their id unless their
                    // mapping refreshes them. refresh reads in the remaining columns, which costs
                    // one extra query per order that has a check.
                    List<Order> orders = mOrderDao.queryForEq("account", account);
                    for (Order order : orders) {
                        if (order.checkCar != null) {
                            mCheckCarDao.refresh(order.checkCar);
                        }
                    }
                    subscriber.onNext(orders);
                } catch (SQLException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes every order row whose uuid column equals the argument. It emits true even when no
     * row matched, because the count returned by delete is ignored. This method deletes nothing
     * from the child or check tables itself.
     */
    public Observable<Boolean> deleteOrderByUUID(final String uuid) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                try {
                    DeleteBuilder<Order,Long> builder = mOrderDao.deleteBuilder();
                    builder.where().eq("uuid", uuid);
                    mOrderDao.delete(builder.prepare());
                    subscriber.onNext(true);
                } catch (SQLException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * ORMLite deletes by the object's id, so the Order passed in must carry the id it was stored
     * with, as orders from queryAllOrderByAccount do. True is emitted whether or not a row
     * matched.
     */
    public Observable<Boolean> deleteOrder(final Order order) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                try {
                    mOrderDao.delete(order);
                    subscriber.onNext(true);
                } catch (SQLException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same id-based delete for a check. deleteOrder leaves the check row in place, so removing it
     * takes this separate call.
     */
    public Observable<Boolean> deleteCheckCar(final CheckCar checkCar) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                try {
                    mCheckCarDao.delete(checkCar);
                    subscriber.onNext(true);
                } catch (SQLException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Always inserts a new row with create, unlike the createOrUpdate upserts elsewhere. It emits
     * the same CheckCar instance so saveOrder can link it. A null request emits null and writes
     * nothing, though saveOrderWithCheckCar never passes null here.
     */
    public Observable<CheckCar> saveCheckCar(final String account, final CheckCarRequest checkCarRequest, final File[] photos) {
        return Observable.create(new Observable.OnSubscribe<CheckCar>() {
            @Override
            public void call(Subscriber<? super CheckCar> subscriber) {
                subscriber.onStart();
                if(checkCarRequest != null) {
                    try {
                        CheckCar checkCar = new CheckCar();
                        checkCar.account = account;
                        //油量
                        checkCar.oilPercent = checkCarRequest.oilPercent;
                        //左上角
                        checkCar.leftTopQimenzui = checkCarRequest.leftTopQimenzui;
                        checkCar.leftTopHuawen = checkCarRequest.leftTopHuawen;
                        checkCar.leftTopShangkou = checkCarRequest.leftTopShangkou;
                        checkCar.leftTopMoshun = checkCarRequest.leftTopMoshun;
                        checkCar.leftTopZhidongpian = checkCarRequest.leftTopZhidongpian;
                        checkCar.leftTopZhidongpan = checkCarRequest.leftTopZhidongpan;
                        //左下角
                        checkCar.leftBottomQimenzui = checkCarRequest.leftBottomQimenzui;
                        checkCar.leftBottomHuawen = checkCarRequest.leftBottomHuawen;
                        checkCar.leftBottomShangkou = checkCarRequest.leftBottomShangkou;
                        checkCar.leftBottomMoshun = checkCarRequest.leftBottomMoshun;
                        checkCar.leftBottomZhidongpian = checkCarRequest.leftBottomZhidongpian;
                        checkCar.leftBottomZhidongpan = checkCarRequest.leftBottomZhidongpan;
                        //右上角
                        checkCar.rightTopQimenzui = checkCarRequest.rightTopQimenzui;
                        checkCar.rightTopHuawen = checkCarRequest.rightTopHuawen;
                        checkCar.rightTopShangkou = checkCarRequest.rightTopShangkou;
                        checkCar.rightTopMoshun = checkCarRequest.rightTopMoshun;
                        checkCar.rightTopZhidongpian = checkCarRequest.rightTopZhidongpian;
                        checkCar.rightTopZhidongpan = checkCarRequest.rightTopZhidongpan;
                        //右下角
                        checkCar.rightBottomQimenzui = checkCarRequest.rightBottomQimenzui;
                        checkCar.rightBottomHuawen = checkCarRequest.rightBottomHuawen;
                        checkCar.rightBottomShangkou = checkCarRequest.rightBottomShangkou;
                        checkCar.rightBottomMoshun = checkCarRequest.rightBottomMoshun;
                        checkCar.rightBottomZhidongpian = checkCarRequest.rightBottomZhidongpian;
                        checkCar.rightBottomZhidongpan = checkCarRequest.rightBottomZhidongpan;
                        //汽车状态
                        checkCar.jiyou = checkCarRequest.jiyou;
                        checkCar.zhuliyou = checkCarRequest.zhuliyou;
                        checkCar.lengqueye = checkCarRequest.lengqueye;
                        checkCar.zhidongye = checkCarRequest.zhidongye;
                        checkCar.xudianchi = checkCarRequest.xudianchi;
                        checkCar.bolishui = checkCarRequest.bolishui;
                        //其他不能工作的部件
                        checkCar.issues = new Integer[checkCarRequest.issues.size()];
                        checkCarRequest.issues.toArray(checkCar.issues);
                        //其它
                        checkCar.remark = checkCarRequest.remark;
                        //照片
                        if(photos != null) {
                            ArrayList<String> photoPaths = new ArrayList<>();
                            for(File file : photos)
                                if(file != null)
                                    photoPaths.add(file.getAbsolutePath());
                            checkCar.photos = new String[photoPaths.size()];
                            photoPaths.toArray(checkCar.photos);
                        }
                        mCheckCarDao.create(checkCar);
                        subscriber.onNext(checkCar);
                    } catch (SQLException e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                } else {
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Searches the account's services by name or code.
     */
    public Observable<List<Service>> queryServiceByKeyword(final String account, final String keyword) {
        return Observable.create(new Observable.OnSubscribe<List<Service>>() {
            @Override
            public void call(Subscriber<? super List<Service>> subscriber) {
                subscriber.onStart();
                try {
                    // Wraps the keyword in SQL wildcards, so "wash" becomes "%wash%" and matches
                    // any name or code containing it. A null keyword becomes "%null%".
                    String formatKeyword = String.format("%%%s%%", keyword);
                    //where  name LIKE formatKeyword or code LIKE formatKeyword and account = account
                    QueryBuilder<Service, Long> builder = mServiceDao.queryBuilder();
                    // ORMLite combines chained clauses left to right, so this builds (name LIKE ?
                    // OR code LIKE ?) AND account = ?, and the account filter applies to both
                    // matches.
                    builder.where()
                            .like("name", formatKeyword)
                            .or()
                            .like("code", formatKeyword)
                            .and()
                            .eq("account", account);
                    subscriber.onNext(mServiceDao.query(builder.prepare()));
                } catch (SQLException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same keyword wrapping and clause grouping as queryServiceByKeyword, over the product table.
     */
    public Observable<List<Product>> queryProductByKeyword(final String account, final String keyword) {
        return Observable.create(new Observable.OnSubscribe<List<Product>>() {
            @Override
            public void call(Subscriber<? super List<Product>> subscriber) {
                subscriber.onStart();
                try {
                    String formatKeyword = String.format("%%%s%%", keyword);
                    QueryBuilder<Product, Long> builder = mProductDao.queryBuilder();
                    //where  name LIKE formatKeyword or code LIKE formatKeyword and account = account
                    builder.where()
                            .like("name", formatKeyword)
                            .or()
                            .like("code", formatKeyword)
                            .and()
                            .eq("account", account);
                    subscriber.onNext(mProductDao.query(builder.prepare()));
                } catch (SQLException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

}
