// Part of the stand-in for the shop's backend (which cannot be had here): customers, the card
// and coupon catalogue, card sales (开卡, a work of kind 2) and the card-sale queries (卡券查询),
// the cards and coupons a customer holds.
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandIn.*;

final class CustomerCardRoutes {
    private final StandIn server;
    private final Store st;

    CustomerCardRoutes(StandIn server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        server.on("GET", "customer", r -> {
            Store.Customer c = st.customerByPhone(r.str("phone"));
            return c == null ? null : customerJson(st, c);
        });
        server.on("GET", "customerlist", this::customerList);
        server.on("GET", "customerlist/{id}", this::customerDetail);

        server.on("GET", "cardlist", r -> obj("taocan", cardTypes(1), "chuzhi", cardTypes(2)));
        server.on("POST", "cardlist", this::cardCheckout);
        server.on("GET", "couponlist", r -> obj("company", couponTypes("company"), "shop", couponTypes("shop")));
        server.on("GET", "coupon", r -> {
            List<Object> out = new ArrayList<>();
            Store.Customer c = st.customerByPhone(r.str("phone"));
            if (c != null)
                for (Store.Coupon k : st.usableCouponsOf(c.id, now()))
                    out.add(obj("coupon_id", k.id, "coupon_name", k.name, "type", k.type,
                            "time_start", k.timeStart, "time_end", k.timeEnd));
            return out;
        });
        server.on("GET", "card", r -> {
            List<Object> out = new ArrayList<>();
            Store.Customer c = st.customerByPhone(r.str("phone"));
            Integer type = r.optInt("type");
            if (c != null)
                for (Store.Card k : st.cardsOf(c.id))
                    if ((type == null || k.cardType == type) && valid(k)) out.add(vipCard(k));
            return out;
        });

        server.on("GET", "cardcoupon", this::saleList);
        server.on("GET", "cardcoupon/{id}", r -> {
            Store.Work w = st.work(r.id());
            return w == null || w.kind != 2 ? null : saleDetail(w);
        });
        server.on("PUT", "cardcoupon/{id}", r -> {
            Store.Work w = sale(r.id());
            BigDecimal money = r.money("receipt_money");
            WorkRoutes.settle(st, w, money, 0, "收款 " + money);
            return obj();
        });
    }

    // ---------------------------------------------------------------- shared views

    static String customerTypeText(int type) {
        return type == 2 ? "公司" : "个人";
    }

    /** CustomerResponse of a customer, with the car used last. */
    static Map<String, Object> customerJson(Store st, Store.Customer c) {
        Store.Car car = c.cars.isEmpty() ? new Store.Car() : c.cars.get(0);
        return customerJson(st, c.name, c.phone, c.customerType, c.sex, car.carNumber, car.modelName, car.frameNumber, car.mileage);
    }

    static Map<String, Object> customerJson(Store st, String name, String phone, int type, int sex, String carNumber,
                                            String modelName, String frameNumber, int mileage) {
        Store.Customer c = st.customerByPhone(phone);
        long now = now();
        return obj("name", name, "phone", phone, "customer_type", type, "sex", sex, "car_number", carNumber,
                "frame_number", frameNumber, "mileage", mileage, "model_name", modelName,
                "is_vip", c != null && st.isVip(c, now), "is_coupon", c != null && !st.usableCouponsOf(c.id, now).isEmpty());
    }

    static Map<String, Object> benefitJson(Store.Benefit b) {
        List<Object> list = new ArrayList<>();
        for (Store.Match m : b.list) list.add(obj("id", m.id, "type", m.type));
        return obj("id", b.id, "name", b.name, "type", b.type, "discount_type", b.discountType, "discount", b.discount,
                "total_quantity", b.totalQuantity, "remain_quantity", b.remainQuantity, "list", list);
    }

    static String cardTypeText(int cardType) {
        return cardType == 2 ? "储值卡" : "套餐卡";
    }

    static boolean valid(Store.Card k) {
        long now = now();
        return k.validStart <= now && now <= k.validEnd;
    }

    private Map<String, Object> vipCard(Store.Card k) {
        List<Object> detail = new ArrayList<>();
        for (Store.Benefit b : k.detail) detail.add(benefitJson(b));
        return obj("card_id", k.id, "card_name", k.name, "card_amount_remain", k.remain, "card_amount_total", k.total,
                "is_valid", valid(k), "card_type", k.cardType, "detail", detail);
    }

    // ---------------------------------------------------------------- customers

    /** What a customer spent: works and card sales that were paid or put on credit, less refunds. */
    private BigDecimal[] costOf(Store.Customer c) {
        BigDecimal total = BigDecimal.ZERO;
        int times = 0;
        long last = 0;
        for (Store.Work w : st.works) {
            if (w.customerId != c.id || w.status == 3) continue;
            total = total.add(w.actualPrice).subtract(w.chargeback);
            times++;
            last = Math.max(last, w.workTime);
        }
        return new BigDecimal[]{total, BigDecimal.valueOf(times), BigDecimal.valueOf(last)};
    }

    private Object customerList(Req r) {
        Integer time = r.optInt("time_type");
        String keyword = r.str("keyword");
        List<Object> rows = new ArrayList<>();
        for (Store.Customer c : newestFirst(st.customers, c -> c.lastVisit)) {
            if (!within(c.lastVisit, time)) continue;
            if (!empty(keyword) && !matches(c, keyword)) continue;
            rows.add(obj("customer_id", c.id, "name", c.name, "phone", c.phone,
                    "car_number", c.cars.isEmpty() ? null : c.cars.get(0).carNumber,
                    "type", customerTypeText(c.customerType), "total_cost", costOf(c)[0], "is_vip", st.isVip(c, now())));
        }
        return page(rows, r);
    }

    private static boolean matches(Store.Customer c, String keyword) {
        if (c.phone != null && c.phone.contains(keyword)) return true;
        for (Store.Car car : c.cars) if (car.carNumber != null && car.carNumber.toUpperCase().contains(keyword.toUpperCase())) return true;
        return false;
    }

    private Object customerDetail(Req r) {
        Store.Customer c = st.customer(r.id());
        if (c == null) return null;
        List<Object> cars = new ArrayList<>(), cards = new ArrayList<>(), coupons = new ArrayList<>();
        for (Store.Car car : c.cars) cars.add(obj("car_number", car.carNumber, "model_name", car.modelName));
        for (Store.Card k : st.cardsOf(c.id)) {
            Store.CardType t = st.cardType(k.typeId);
            cards.add(obj("card_id", k.id, "card_code", k.code, "card_name", k.name, "card_type", cardTypeText(k.cardType),
                    "valid_start", date(k.validStart),
                    "valid_end", t != null && t.validatyInt < 0 ? t.validaty : date(k.validEnd), "balance", k.remain));
        }
        for (Store.Coupon k : st.usableCouponsOf(c.id, now())) {
            Store.CouponType t = st.couponType(k.typeId);
            coupons.add(obj("coupon_id", k.id, "coupon_name", k.name,
                    "valid_end", t != null && t.validatyInt < 0 ? t.validaty : date(k.timeEnd)));
        }
        BigDecimal[] cost = costOf(c);
        return obj("customer_info", customerJson(st, c), "car_info", cars, "card_info", cards, "coupon_info", coupons,
                "cost_info", obj("total_times", cost[1].intValue(), "last_time", cost[2].longValue(), "total_cost", cost[0]));
    }

    // ---------------------------------------------------------------- catalogue

    private Map<String, Object> cardTypes(int cardType) {
        List<Object> company = new ArrayList<>(), shop = new ArrayList<>();
        for (Store.CardType t : st.cardTypes) {
            if (t.cardType != cardType) continue;
            ("company".equals(t.scope) ? company : shop).add(obj("id", t.id, "name", t.name, "zx_price", t.zxPrice,
                    "price", t.price, "validaty", t.validaty, "validaty_int", t.validatyInt, "card_type", t.cardType));
        }
        return obj("company", company, "shop", shop);
    }

    private List<Object> couponTypes(String scope) {
        List<Object> out = new ArrayList<>();
        long now = now();
        for (Store.CouponType t : st.couponTypes)
            if (scope.equals(t.scope))
                out.add(obj("coupon_id", t.id, "coupon_name", t.name, "type", t.type, "validaty", t.validaty,
                        "validaty_int", t.validatyInt, "time_start", now,
                        "time_end", t.validatyInt < 0 ? 0 : plusDays(now, t.validatyInt)));
        return out;
    }

    // ---------------------------------------------------------------- card sales

    private Object cardCheckout(Req r) {
        JsonObject j = r.json;
        String uuid = s(j, "uuid");
        for (Store.Work w : st.works) if (uuid != null && uuid.equals(w.uuid)) return obj("id", w.id);
        List<JsonObject> cardLines = objs(j, "card"), couponLines = objs(j, "coupon");
        if (cardLines.isEmpty() && couponLines.isEmpty()) throw refuse("请选择要开的卡或券");
        if (empty(s(j, "phone"))) throw refuse("开卡需要填写客户手机号");
        for (JsonObject line : cardLines) {
            if (st.cardType(l(line, "card_master_id")) == null) throw refuse("卡不存在：" + l(line, "card_master_id"));
            if (i(line, "quantity") < 1) throw refuse("数量有误");
        }
        for (JsonObject line : couponLines) {
            if (st.couponType(l(line, "coupon_master_id")) == null) throw refuse("券不存在：" + l(line, "coupon_master_id"));
            if (i(line, "quantity") < 1) throw refuse("数量有误");
        }
        int status = i(j, "status");
        BigDecimal zx = d(j, "zx_price");
        BigDecimal credit;
        if (status == 1) credit = BigDecimal.ZERO;
        else if (status == 2) credit = zx;
        else if (status == 3) credit = d(j, "amount");
        else throw refuse("结账方式有误");
        if (status == 3 && (credit.signum() <= 0 || credit.compareTo(zx) > 0)) throw refuse("挂账金额应大于0且不超过应付金额");

        long now = now();
        Store.Customer c = st.upsertCustomer(s(j, "phone"), s(j, "name"), i(j, "sex"), i(j, "customer_type"),
                s(j, "car_number"), s(j, "model_name"), s(j, "frame_number"), i(j, "mileage"), now);
        c.lastVisit = now;
        Store.Work w = new Store.Work();
        w.id = st.nextId();
        w.kind = 2;
        w.no = number("KQ", now, w.id);
        w.uuid = uuid;
        w.clerkId = st.user.staffId;
        WorkRoutes.snapshot(w, c, j);
        w.workTime = now;
        w.createdAt = now;
        w.originPrice = d(j, "price");
        w.actualPrice = zx;
        w.discountType = i(j, "is_discount");
        w.discount = d(j, "discount");
        w.discountReason = s(j, "discount_reason");
        w.remark = s(j, "remark");
        w.status = status == 1 ? 1 : 4;
        w.payType = status == 1 ? 1 : status == 2 ? 3 : 4;
        w.totalPrice = status == 1 ? zx : credit;

        for (JsonObject line : cardLines) {
            Store.CardType t = st.cardType(l(line, "card_master_id"));
            long ms = l(line, "time");
            String code = s(line, "card_code");
            Store.SaleLine sl = saleLine(false, t.id, t.name, cardTypeText(t.cardType), i(line, "quantity"), d(line, "price"));
            sl.code = empty(code) || "null".equals(code) ? null : code;
            sl.workers = longs(line, "mechanic_id");
            for (int q = 0; q < sl.quantity; q++) {
                long id = st.nextId();
                Store.Card card = st.newCard(id, c.id, t, sl.code != null ? sl.code : "K" + id, ms > 0 ? ms / 1000 : now);
                card.saleId = w.id;
                st.cards.add(card);
                sl.madeIds.add(id);
            }
            w.sales.add(sl);
        }
        for (JsonObject line : couponLines) {
            Store.CouponType t = st.couponType(l(line, "coupon_master_id"));
            long ms = l(line, "time");
            Store.SaleLine sl = saleLine(true, t.id, t.name, t.type, i(line, "quantity"), BigDecimal.ZERO);
            for (int q = 0; q < sl.quantity; q++) {
                Store.Coupon k = st.newCoupon(st.nextId(), c.id, t, ms > 0 ? ms / 1000 : now);
                k.saleId = w.id;
                st.coupons.add(k);
                sl.madeIds.add(k.id);
            }
            w.sales.add(sl);
        }
        WorkRoutes.op(st, w, status == 1 ? "开卡，现金结账" : "开卡，挂账 " + credit);
        st.works.add(w);
        return obj("id", w.id);
    }

    private static Store.SaleLine saleLine(boolean coupon, long typeId, String name, String typeText, int quantity, BigDecimal price) {
        Store.SaleLine sl = new Store.SaleLine();
        sl.coupon = coupon;
        sl.typeId = typeId;
        sl.name = name;
        sl.typeText = typeText;
        sl.quantity = quantity;
        sl.price = price;
        return sl;
    }

    private Store.Work sale(long id) {
        Store.Work w = st.work(id);
        if (w == null || w.kind != 2) throw refuse("单据不存在");
        return w;
    }

    private static String saleStatusText(Store.Work w) {
        return w.status == 2 ? "已退款" : w.status == 4 ? "挂账中" : "已完成";
    }

    private static String saleTypeText(Store.Work w) {
        StringBuilder sb = new StringBuilder();
        for (Store.SaleLine sl : w.sales) {
            String t = sl.coupon ? "优惠券" : sl.typeText;
            if (sb.indexOf(t) < 0) sb.append(sb.length() == 0 ? "" : "、").append(t);
        }
        return sb.toString();
    }

    private Object saleList(Req r) {
        Integer time = r.optInt("time_type");
        String keyword = r.str("keyword");
        List<Object> rows = new ArrayList<>();
        for (Store.Work w : newestFirst(st.works, w -> w.createdAt)) {
            if (w.kind != 2 || !within(w.createdAt, time)) continue;
            if (!empty(keyword) && !WorkRoutes.matches(w, keyword)) continue;
            rows.add(obj("work_list_id", w.id, "work_list_no", w.no, "name", w.name, "phone", w.phone,
                    "type_state", saleTypeText(w), "status_state", saleStatusText(w), "total_price", w.actualPrice,
                    "created_at", w.createdAt));
        }
        return page(rows, r);
    }

    private Object saleDetail(Store.Work w) {
        List<Object> cards = new ArrayList<>(), coupons = new ArrayList<>(), history = new ArrayList<>();
        List<String> sellers = new ArrayList<>();
        for (Store.SaleLine sl : w.sales) {
            if (sl.coupon) {
                coupons.add(obj("coupon_id", sl.typeId, "coupon_name", sl.name, "quantity", sl.quantity));
                continue;
            }
            Store.CardType t = st.cardType(sl.typeId);
            List<String> names = st.staffNames(sl.workers);
            for (String n : names) if (!sellers.contains(n)) sellers.add(n);
            cards.add(obj("card_id", sl.typeId, "card_name", sl.name, "quantity", sl.quantity, "mechanic_name", names,
                    "total_price", sl.price, "origin_price", t.zxPrice.multiply(BigDecimal.valueOf(sl.quantity)),
                    "actual_price", sl.price));
        }
        for (Store.Op op : w.history) history.add(obj("operator", op.operator, "action", op.action, "created_at", op.createdAt));
        return obj("customer_info", obj("name", w.name, "type_state", customerTypeText(w.customerType), "phone", w.phone,
                        "model_name", w.modelName, "car_number", w.carNumber, "mileage", w.mileage),
                "coupon_info", coupons, "card_info", cards,
                "list_info", obj("work_list_id", w.id, "work_list_no", w.no, "status_state", saleStatusText(w),
                        "sale_clerk_name", st.staffName(w.clerkId), "sale_mechanic_name", String.join("、", sellers),
                        "total_price", w.status == 4 ? w.totalPrice : BigDecimal.ZERO, "origin_price", w.originPrice,
                        "actual_price", w.actualPrice, "created_at", w.createdAt, "pay_type", w.payType, "remark", w.remark),
                "operate_history", history);
    }
}
