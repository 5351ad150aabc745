/*
 * Declares the Retrofit endpoints of the main backend; each returns an RxJava Observable of a
 * ResponseWrapper around the typed payload, so nothing is sent until a caller subscribes. Relative
 * paths resolve against the base URL of whichever Retrofit instance builds the interface. Several
 * names are overloaded, and the overloads can reach different paths or HTTP verbs, so the argument
 * list, not the name, picks the endpoint. Boxed Integer and Long query or field arguments are
 * skipped when null and act as optional filters, while primitive ones are always sent.
 */
package com.welralor.welralor.webservice;

import com.welralor.welralor.model.request.AppointRequest;
import com.welralor.welralor.model.request.CardRequest;
import com.welralor.welralor.model.request.CargoRequest;
import com.welralor.welralor.model.request.CheckCarRequest;
import com.welralor.welralor.model.request.OrderRequest;
import com.welralor.welralor.model.request.RefundRequest;
import com.welralor.welralor.model.request.StockRequest;
import com.welralor.welralor.model.response.AllCardListResponse;
import com.welralor.welralor.model.response.AppointDetailResponse;
import com.welralor.welralor.model.response.AppointResponse;
import com.welralor.welralor.model.response.AppointServiceResponse;
import com.welralor.welralor.model.response.BlankResponse;
import com.welralor.welralor.model.response.CardCheckoutResponse;
import com.welralor.welralor.model.response.CardCouponDetailResponse;
import com.welralor.welralor.model.response.CardCouponListResponse;
import com.welralor.welralor.model.response.CargoCheckoutResponse;
import com.welralor.welralor.model.response.CargoDetailResponse;
import com.welralor.welralor.model.response.CargoListResponse;
import com.welralor.welralor.model.response.CheckCarResponse;
import com.welralor.welralor.model.response.CouponListResponse;
import com.welralor.welralor.model.response.CouponResponse;
import com.welralor.welralor.model.response.CreateNoteResponse;
import com.welralor.welralor.model.response.CustomerDetailResponse;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.CustomerSummaryListResponse;
import com.welralor.welralor.model.response.MessageListResponse;
import com.welralor.welralor.model.response.MessageResponse;
import com.welralor.welralor.model.response.NoteDetailResponse;
import com.welralor.welralor.model.response.NoteListResponse;
import com.welralor.welralor.model.response.NoteTypeResponse;
import com.welralor.welralor.model.response.OrderCheckoutResponse;
import com.welralor.welralor.model.response.ProductCategoryResponse;
import com.welralor.welralor.model.response.ProviderResponse;
import com.welralor.welralor.model.response.RefundProductResponse;
import com.welralor.welralor.model.response.RefundResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.ServiceCategoryResponse;
import com.welralor.welralor.model.response.SignInResponse;
import com.welralor.welralor.model.response.StashWorkResponse;
import com.welralor.welralor.model.response.StockCheckoutResponse;
import com.welralor.welralor.model.response.StockDetailResponse;
import com.welralor.welralor.model.response.StockListResponse;
import com.welralor.welralor.model.response.UpdateResponse;
import com.welralor.welralor.model.response.VIPCardResponse;
import com.welralor.welralor.model.response.WorkDetailResponse;
import com.welralor.welralor.model.response.WorkListResponse;
import com.welralor.welralor.model.response.WorkerResponse;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface WelraLorWebService {

    @GET("pad/update/android")
    Observable<ResponseWrapper<UpdateResponse>> update();

    /**
     * Requests an SMS code for the phone; changePassword below takes a code field alongside the
     * same phone.
     */
    @POST("auth/smscode")
    @FormUrlEncoded
    Observable<ResponseWrapper<BlankResponse>> validate(@Field("phone") final String phone);

    /**
     * The confirm argument goes out as password_confirmation; nothing in this interface compares
     * it with password.
     */
    @POST("auth/smsforget")
    @FormUrlEncoded
    Observable<ResponseWrapper<BlankResponse>> changePassword(@Field("phone") final String phone, @Field("code") final String code,
                                                              @Field("password") final String password, @Field("password_confirmation") final String confirm);

    /**
     * rememberOn is a primitive int, so remember_on is present in every sign-in form.
     */
    @POST("auth/login")
    @FormUrlEncoded
    Observable<ResponseWrapper<SignInResponse>> signIn(@Field("phone") final String phone, @Field("password") final String password, @Field("remember_on") final int rememberOn);

    /**
     * clerks, owners and workers all parse into WorkerResponse lists, but owners reads
     * mechaniclist while workers reads mechanic.
     */
    @GET("clerk")
    Observable<ResponseWrapper<List<WorkerResponse>>> clerks();

    @GET("mechaniclist")
    Observable<ResponseWrapper<List<WorkerResponse>>> owners();

    @GET("mechanic")
    Observable<ResponseWrapper<List<WorkerResponse>>> workers();

    @GET("provider")
    Observable<ResponseWrapper<List<ProviderResponse>>> providers();

    @GET("orderservice")
    Observable<ResponseWrapper<List<AppointServiceResponse>>> appointServices();

    @GET("order")
    Observable<ResponseWrapper<List<AppointResponse>>> appoints();

    /**
     * Overloaded with the POST below: a long id fetches one appointment by GET, while an
     * AppointRequest body is posted to create one.
     */
    @GET("order/{id}")
    Observable<ResponseWrapper<AppointDetailResponse>> appoint(@Path("id") final long id);

    @POST("order")
    Observable<ResponseWrapper<BlankResponse>> appoint(@Body final AppointRequest appointRequest);

    /**
     * appointComplete and cancelAppoint take a boxed Long that fills the path, so it must not be
     * null; this POST has no body, so only the id carries data.
     */
    @POST("order/{id}/status")
    Observable<ResponseWrapper<BlankResponse>> appointComplete(@Path("id") final Long id);

    /**
     * Cancelling uses DELETE on a path that ends in a fixed 1 after the id.
     */
    @DELETE("order/{id}/status/1")
    Observable<ResponseWrapper<BlankResponse>> cancelAppoint(@Path("id") final Long id);

    /**
     * Overloaded by argument type: a String phone queries customer, while a long id reads
     * customerlist/{id}.
     */
    @GET("customer")
    Observable<ResponseWrapper<CustomerResponse>> customer(@Query("phone") final String phone);

    @GET("customerlist/{id}")
    Observable<ResponseWrapper<CustomerDetailResponse>> customer(@Path("id") final long id);

    /**
     * timeType and keyword are dropped from the query when null; perpage and page always go out,
     * e.g. nulls with perpage 20 and page 2 give customerlist?perpage=20&page=2.
     */
    @GET("customerlist")
    Observable<ResponseWrapper<CustomerSummaryListResponse>> customerSummaryList(@Query("time_type") final Integer timeType, @Query("keyword") final String keyword,
                                                                                 @Query("perpage") final int perpage, @Query("page") final int page);

    @GET("cardlist")
    Observable<ResponseWrapper<AllCardListResponse>> allCards();

    /**
     * Same path as allCards, but a POST whose CardRequest body is converted by the Retrofit
     * converter.
     */
    @POST("cardlist")
    Observable<ResponseWrapper<CardCheckoutResponse>> cardCheckout(@Body final CardRequest cardRequest);

    @GET("couponlist")
    Observable<ResponseWrapper<CouponListResponse>> allCoupons();

    @GET("coupon")
    Observable<ResponseWrapper<List<CouponResponse>>> coupons(@Query("phone") final String phone);

    /**
     * Follows the customerSummaryList pattern: optional time_type and keyword, required perpage
     * and page, in that order.
     */
    @GET("cardcoupon")
    Observable<ResponseWrapper<CardCouponListResponse>> cardCouponList(@Query("time_type") final Integer timeType,
                                                                       @Query("keyword") final String keyword, @Query("perpage") final int perpage, @Query("page") final int page);

    @GET("cardcoupon/{id}")
    Observable<ResponseWrapper<CardCouponDetailResponse>> cardCouponDetail(@Path("id") final long id);

    /**
     * A PUT on the detail path with receipt_money as a form field; unless a converter supplies
     * string conversion, BigDecimal.toString is sent, e.g. new BigDecimal("12.50") goes as 12.50.
     */
    @PUT("cardcoupon/{id}")
    @FormUrlEncoded
    Observable<ResponseWrapper<BlankResponse>> cardCash(@Path("id") final long id, @Field("receipt_money") final BigDecimal receiptMoney);

    @GET("accountbookcategory")
    Observable<ResponseWrapper<List<NoteTypeResponse>>> noteTypeCategories();

    /**
     * mechanicId, comment and originNo are left out of the form when null; money is a double and
     * time a long, both always sent as their decimal text.
     */
    @POST("accountbook")
    @FormUrlEncoded
    Observable<ResponseWrapper<CreateNoteResponse>> createNote(@Field("uuid") final String uuid, @Field("category_id") final long categoryId,
                                                               @Field("money") final double money, @Field("mechanic_id") final Long mechanicId,
                                                               @Field("time") final long time, @Field("comment") final String comment,
                                                               @Field("origin_no") final String originNo);

    /**
     * Unlike the list methods above, page comes before perpage here, so callers must pass them in
     * this order; date, type and mechanicId are optional filters omitted when null.
     */
    @GET("accountbook")
    Observable<ResponseWrapper<NoteListResponse>> noteList(@Query("page") final int page, @Query("perpage") final int perpage,
                                                           @Query("date") final Integer date, @Query("type") final Integer type,
                                                           @Query("mechanic_id") final Long mechanicId);

    @GET("accountbook/{id}")
    Observable<ResponseWrapper<NoteDetailResponse>> noteDetail(@Path("id") final long id);

    @GET("service")
    Observable<ResponseWrapper<List<ServiceCategoryResponse>>> services();

    @GET("product")
    Observable<ResponseWrapper<List<ProductCategoryResponse>>> product();

    /**
     * Without the type argument no type query is sent; the overload below always adds it because
     * its type is a primitive int.
     */
    @GET("card")
    Observable<ResponseWrapper<List<VIPCardResponse>>> vipCards(@Query("phone") final String phone);

    @GET("card")
    Observable<ResponseWrapper<List<VIPCardResponse>>> vipCards(@Query("phone") final String phone, @Query("type") final int type);

    /**
     * type, perpage and page are always sent; time, customerKeyword and clerkId are omitted when
     * null, e.g. type 1, page 1, perpage 10 and a clerk 7 give
     * worklist?type=1&clerk_id=7&perpage=10&page=1.
     */
    @GET("worklist")
    Observable<ResponseWrapper<WorkListResponse>> workList(@Query("type") final int type, @Query("time") final Integer time,
                                                           @Query("customer_keyword") final String customerKeyword,
                                                           @Query("clerk_id") final Long clerkId,
                                                           @Query("perpage") final int perpage,
                                                           @Query("page") final int page);

    /**
     * orderCheckout and editWork share the OrderRequest body and OrderCheckoutResponse; this one
     * posts to the collection, editWork PUTs to an existing id.
     */
    @POST("worklist")
    Observable<ResponseWrapper<OrderCheckoutResponse>> orderCheckout(@Body OrderRequest orderRequest);

    /**
     * Reads the edit view of a work order, a different payload type from work(), which reads the
     * bare id path.
     */
    @GET("worklist/{id}/edit")
    Observable<ResponseWrapper<StashWorkResponse>> stashWork(@Path("id") final long id);

    @GET("worklist/{id}")
    Observable<ResponseWrapper<WorkDetailResponse>> work(@Path("id") final long id);

    @DELETE("worklist/{id}")
    Observable<ResponseWrapper<BlankResponse>> abandonWork(@Path("id") final long id);

    /**
     * cardId is a primitive long, so card_id is always in the form; this four-argument overload
     * posts to worklist/{id}/review.
     */
    @POST("worklist/{id}/review")
    @FormUrlEncoded
    Observable<ResponseWrapper<BlankResponse>> workCash(@Path("id") final long id, @Field("status") final int status,
                                                        @Field("amount") final BigDecimal amount,
                                                        @Field("card_id") final long cardId);

    @PUT("worklist/{id}")
    Observable<ResponseWrapper<OrderCheckoutResponse>> editWork(@Path("id") long workId,
                                                                @Body OrderRequest orderRequest);

    /**
     * refundProducts lists the products of one work order, and refund posts a RefundRequest body
     * to its return path.
     */
    @GET("worklist/{id}/product")
    Observable<ResponseWrapper<List<RefundProductResponse>>> refundProducts(@Path("id") long id);

    @POST("worklist/{id}/return")
    Observable<ResponseWrapper<RefundResponse>> refund(@Path("id") long id, @Body RefundRequest refundRequest);

    /**
     * Shares the workCash name with the review call above but posts money to a stock purchase
     * path; a call with just an id and one BigDecimal lands here.
     */
    @POST("rkpurchase/{id}/pay")
    @FormUrlEncoded
    Observable<ResponseWrapper<BlankResponse>> workCash(@Path("id") final long id, @Field("money") final BigDecimal surplus);

    /**
     * timeType and rkStatus are optional filters dropped when null; perpage and page are always
     * sent.
     */
    @GET("rkpurchase")
    Observable<ResponseWrapper<StockListResponse>> stocks(@Query("time_type") final Integer timeType,
                                                          @Query("rk_status") final Integer rkStatus,
                                                          @Query("perpage") final int perpage, @Query("page") final int page);

    /**
     * Multipart upload: image is sent as the raw RequestBody, while the input part is produced
     * from StockRequest by the Retrofit converter; a null part is left out of the body.
     */
    @Multipart
    @POST("rkpurchase")
    Observable<ResponseWrapper<StockCheckoutResponse>> stockCheckout(@Part("image") RequestBody image,
                                                                     @Part("input") StockRequest stockRequest);

    @GET("rkpurchase/{id}")
    Observable<ResponseWrapper<StockDetailResponse>> stock(@Path("id") final long id);

    @DELETE("rkpurchase/{id}")
    Observable<ResponseWrapper<BlankResponse>> deleteStock(@Path("id") long id);

    /**
     * A POST with no body, so only the id in the path carries data.
     */
    @POST("rkpurchase/{id}/status")
    Observable<ResponseWrapper<BlankResponse>> stockByManual(@Path("id") final long id);

    /**
     * Only timeType is optional here; cargoes has no status filter, unlike stocks.
     */
    @GET("yhpurchase")
    Observable<ResponseWrapper<CargoListResponse>> cargoes(@Query("time_type") final Integer timeType,
                                                           @Query("perpage") final int perpage, @Query("page") final int page);

    @GET("yhpurchase/{id}")
    Observable<ResponseWrapper<CargoDetailResponse>> cargo(@Path("id") final long id);

    /**
     * Mirrors stockCheckout on the yhpurchase path, with an image part and a converted
     * CargoRequest input part.
     */
    @Multipart
    @POST("yhpurchase")
    Observable<ResponseWrapper<CargoCheckoutResponse>> cargoCheckout(@Part("image") RequestBody image,
                                                                     @Part("input") CargoRequest cargoRequest);

    @DELETE("yhpurchase/{id}")
    Observable<ResponseWrapper<BlankResponse>> abandonCargo(@Path("id") final long id);

    /**
     * Each photo is its own named part and null ones are skipped, e.g. a check with two photos
     * sends only input, image1 and image2.
     */
    @Multipart
    @POST("carcheck")
    Observable<ResponseWrapper<CheckCarResponse>> checkCar(@Part("input") CheckCarRequest checkCarRequest,
                                                           @Part("image1") final RequestBody image1, @Part("image2") final RequestBody image2,
                                                           @Part("image3") final RequestBody image3, @Part("image4") final RequestBody image4,
                                                           @Part("image5") final RequestBody image5, @Part("image6") final RequestBody image6);

    @GET("notice")
    Observable<ResponseWrapper<MessageResponse>> latestMessage();

    /**
     * page comes before perpage, and type is a primitive int, so all three are always in the
     * query.
     */
    @GET("article")
    Observable<ResponseWrapper<MessageListResponse>> messages(@Query("page") final int page, @Query("perpage") final int perpage, @Query("type") int type);

}
