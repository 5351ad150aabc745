// Part of the stand-in for the shop's backend (which cannot be had here): work orders (工单).
// Checkout, stash and continue, the work list and detail, credit settlement, refunds and
// returns, abandoning a stash, and car checks. A checkout lowers product stock, card balances
// and benefit counts, uses up coupons and creates or updates the customer.
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandIn.*;

final class WorkRoutes {
    private final StandIn server;
    private final Store st;

    WorkRoutes(StandIn server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        server.on("GET", "worklist", this::list);
        server.on("POST", "worklist", r -> {
            String uuid = s(r.json, "uuid");
            for (Store.Work w : st.works) if (uuid != null && uuid.equals(w.uuid)) return obj("id", w.id);
            long now = now();
            Store.Work w = new Store.Work();
            w.id = st.nextId();
            w.kind = 1;
            w.uuid = uuid;
            w.no = number("GD", now, w.id);
            w.createdAt = now;
            w.clerkId = st.user.staffId;
            fill(w, r.json);
            st.works.add(w);
            return obj("id", w.id);
        });
        server.on("PUT", "worklist/{id}", r -> {
            Store.Work w = work(r.id());
            if (w.status != 3) throw refuse("只有挂单可以继续编辑");
            fill(w, r.json);
            return obj("id", w.id);
        });
        server.on("GET", "worklist/{id}", r -> {
            Store.Work w = st.work(r.id());
            return w == null ? null : detail(w);
        });
        server.on("GET", "worklist/{id}/edit", r -> stash(work(r.id())));
        server.on("DELETE", "worklist/{id}", r -> {
            Store.Work w = work(r.id());
            if (w.status != 3) throw refuse("只有挂单可以作废");
            st.works.remove(w);
            return obj();
        });
        server.on("POST", "worklist/{id}/review", r -> {
            BigDecimal amount = r.money("amount");
            Long cardId = r.optLong("card_id");
            settle(st, work(r.id()), amount, cardId == null ? 0 : cardId, "挂账收款 " + amount);
            return obj();
        });
        server.on("GET", "worklist/{id}/product", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Line line : work(r.id()).products)
                if (line.quantity > line.returned) out.add(obj("id", line.id, "name", line.name, "quantity", line.quantity - line.returned));
            return out;
        });
        server.on("POST", "worklist/{id}/return", r -> refund(work(r.id()), r.json));
        server.on("POST", "carcheck", r -> {
            Store.CarCheck c = new Store.CarCheck();
            c.id = st.nextId();
            c.createdAt = now();
            c.input = r.json;
            c.images.putAll(r.files);
            st.carChecks.add(c);
            return obj("id", c.id);
        });
    }

    private Store.Work work(long id) {
        Store.Work w = st.work(id);
        if (w == null) throw refuse("工单不存在");
        return w;
    }

    // ---------------------------------------------------------------- shared with card sales

    static void op(Store st, Store.Work w, String action) {
        Store.Op op = new Store.Op();
        op.operator = st.user.name;
        op.action = action;
        op.createdAt = now();
        w.history.add(op);
    }

    /** Copies the customer fields a sale request carries onto the work. */
    static void snapshot(Store.Work w, Store.Customer c, JsonObject j) {
        w.customerId = c == null ? 0 : c.id;
        w.name = s(j, "name");
        w.phone = s(j, "phone");
        w.sex = i(j, "sex");
        w.customerType = i(j, "customer_type");
        w.carNumber = s(j, "car_number");
        w.modelName = s(j, "model_name");
        w.frameNumber = s(j, "frame_number");
        w.mileage = i(j, "mileage");
    }

    static boolean matches(Store.Work w, String keyword) {
        String k = keyword.toUpperCase();
        return (w.phone != null && w.phone.contains(keyword)) || (w.carNumber != null && w.carNumber.toUpperCase().contains(k));
    }

    /** Takes in owed credit (cash, or from a prepaid card); fully paid, the work becomes done. */
    static void settle(Store st, Store.Work w, BigDecimal amount, long cardId, String action) {
        if (w.status != 4) throw refuse("该单据没有挂账");
        if (amount == null || amount.signum() <= 0 || amount.compareTo(w.totalPrice) > 0)
            throw refuse("收款金额应大于0且不超过挂账金额");
        if (cardId != 0) {
            Store.Card card = st.card(cardId);
            if (card == null || card.customerId != w.customerId || card.cardType != 2) throw refuse("会员卡不存在");
            if (card.remain.compareTo(amount) < 0) throw refuse("会员卡余额不足");
            card.remain = card.remain.subtract(amount);
            w.cardId = cardId;
            w.cardAmount = w.cardAmount.add(amount);
        }
        w.totalPrice = w.totalPrice.subtract(amount);
        op(st, w, action);
        if (w.totalPrice.signum() == 0) {
            w.status = 1;
            if (w.cardAmount.signum() > 0) {
                w.payType = 2;
                w.totalPrice = w.cardAmount;
                w.complement = w.actualPrice.subtract(w.cardAmount);
            } else {
                w.payType = 1;
                w.totalPrice = w.actualPrice;
            }
        }
    }

    // ---------------------------------------------------------------- checkout / stash

    /** Checks the whole request first, then writes the work and, unless stashed, its effects. */
    private void fill(Store.Work w, JsonObject j) {
        int status = i(j, "status");
        if (status != 1 && status != 3 && status != 4) throw refuse("单据状态有误");
        List<JsonObject> services = objs(j, "service"), products = objs(j, "product"), cardLines = objs(j, "card");
        List<Long> couponIds = longs(j, "coupon");
        if (services.isEmpty() && products.isEmpty() && cardLines.isEmpty() && couponIds.isEmpty()) throw refuse("购物车是空的");
        Store.Customer holder = st.customerByPhone(s(j, "phone"));
        long holderId = holder == null ? -1 : holder.id;
        boolean apply = status != 3;
        long now = now();

        for (JsonObject x : services) {
            if (st.service(l(x, "service_id")) == null) throw refuse("服务项目不存在：" + l(x, "service_id"));
            if (i(x, "quantity") < 1) throw refuse("数量有误");
        }
        Map<Long, Integer> productNeed = new HashMap<>();
        for (JsonObject x : products) {
            if (st.product(l(x, "product_id")) == null) throw refuse("商品不存在：" + l(x, "product_id"));
            if (i(x, "quantity") < 1) throw refuse("数量有误");
            productNeed.merge(l(x, "product_id"), i(x, "quantity"), Integer::sum);
        }
        Map<Long, Integer> benefitNeed = new HashMap<>();
        for (JsonObject x : cardLines) {
            Store.Card card = st.cardOfBenefit(l(x, "card_detail_id"));
            if (card == null) throw refuse("会员卡项目不存在：" + l(x, "card_detail_id"));
            if (card.customerId != holderId) throw refuse("会员卡不属于该客户");
            if (i(x, "quantity") < 1) throw refuse("数量有误");
            benefitNeed.merge(l(x, "card_detail_id"), i(x, "quantity"), Integer::sum);
        }
        for (Long id : couponIds) {
            Store.Coupon k = st.coupon(id);
            if (k == null || k.customerId != holderId) throw refuse("优惠券不存在：" + id);
            if (apply && k.usedBy != 0) throw refuse("优惠券已使用：" + k.name);
            if (apply && k.timeEnd < now) throw refuse("优惠券已过期：" + k.name);
        }
        if (l(j, "car_check_id") != 0 && st.carCheck(l(j, "car_check_id")) == null) throw refuse("车检记录不存在");
        BigDecimal zx = d(j, "zx_price");
        Store.Card payCard = null;
        BigDecimal cardAmount = d(j, "card_amount"), charge = d(j, "charge_amount");
        if (apply) {
            if (i(j, "is_offline") != 1)
                for (Map.Entry<Long, Integer> e : productNeed.entrySet()) {
                    Store.Product p = st.product(e.getKey());
                    if (p.stock < e.getValue()) throw refuse("库存不足：" + p.name + "（剩余" + p.stock + p.unit + "）");
                }
            for (Map.Entry<Long, Integer> e : benefitNeed.entrySet()) {
                Store.Benefit b = st.benefit(e.getKey());
                if (b.remainQuantity != -1 && b.remainQuantity < e.getValue()) throw refuse("会员卡项目次数不足：" + b.name);
            }
            if (status == 1 && l(j, "card_id") != 0) {
                payCard = st.card(l(j, "card_id"));
                if (payCard == null || payCard.customerId != holderId || payCard.cardType != 2) throw refuse("会员卡不存在");
                if (!CustomerCardRoutes.valid(payCard)) throw refuse("会员卡已过期");
                if (cardAmount.signum() < 0 || cardAmount.compareTo(zx) > 0) throw refuse("会员卡支付金额有误");
                if (payCard.remain.compareTo(cardAmount) < 0) throw refuse("会员卡余额不足");
            }
            if (status == 4 && (charge.signum() <= 0 || charge.compareTo(zx) > 0)) throw refuse("挂账金额应大于0且不超过应付金额");
        }

        Store.Customer c = st.upsertCustomer(s(j, "phone"), s(j, "name"), i(j, "sex"), i(j, "customer_type"),
                s(j, "car_number"), s(j, "model_name"), s(j, "frame_number"), i(j, "mileage"), now);
        snapshot(w, c, j);
        w.status = status;
        w.workTime = l(j, "work_time") > 0 ? l(j, "work_time") : now;
        w.originPrice = d(j, "price");
        w.actualPrice = zx;
        w.discountType = i(j, "discount_type");
        w.discount = d(j, "discount");
        w.discountReason = s(j, "discount_reason");
        w.remark = s(j, "remark");
        w.carCheckId = l(j, "car_check_id");
        w.services.clear();
        for (JsonObject x : services) {
            Store.Line line = line(x, l(x, "service_id"), st.service(l(x, "service_id")).name);
            line.workers = longs(x, "mechanical");
            w.services.add(line);
        }
        w.products.clear();
        for (JsonObject x : products) w.products.add(line(x, l(x, "product_id"), st.product(l(x, "product_id")).name));
        w.cardItems.clear();
        for (JsonObject x : cardLines) {
            Store.Card card = st.cardOfBenefit(l(x, "card_detail_id"));
            Store.CardItem item = new Store.CardItem();
            item.benefitId = l(x, "card_detail_id");
            item.cardId = card.id;
            item.name = st.benefit(item.benefitId).name;
            item.cardName = card.name;
            item.cardTypeText = CustomerCardRoutes.cardTypeText(card.cardType);
            item.quantity = i(x, "quantity");
            item.workers = longs(x, "mechanical");
            w.cardItems.add(item);
        }
        w.couponIds = couponIds;
        w.cardId = 0;
        w.cardAmount = BigDecimal.ZERO;
        w.complement = BigDecimal.ZERO;
        w.totalPrice = BigDecimal.ZERO;
        w.payType = 0;
        if (!apply) {
            op(st, w, "挂单");
            return;
        }

        for (Map.Entry<Long, Integer> e : productNeed.entrySet()) st.product(e.getKey()).stock -= e.getValue();
        for (Map.Entry<Long, Integer> e : benefitNeed.entrySet()) {
            Store.Benefit b = st.benefit(e.getKey());
            if (b.remainQuantity != -1) b.remainQuantity -= e.getValue();
        }
        for (Long id : couponIds) st.coupon(id).usedBy = w.id;
        if (status == 4) {
            w.payType = charge.compareTo(zx) == 0 ? 3 : 4;
            w.totalPrice = charge;
            op(st, w, "结账，挂账 " + charge);
        } else if (payCard != null) {
            payCard.remain = payCard.remain.subtract(cardAmount);
            w.payType = 2;
            w.cardId = payCard.id;
            w.cardAmount = cardAmount;
            w.totalPrice = cardAmount;
            w.complement = zx.subtract(cardAmount);
            op(st, w, "结账，会员卡支付 " + cardAmount);
        } else {
            w.payType = 1;
            w.totalPrice = zx;
            op(st, w, "结账，现金支付 " + zx);
        }
        if (c != null) c.lastVisit = now;
    }

    private Store.Line line(JsonObject x, long itemId, String name) {
        Store.Line line = new Store.Line();
        line.id = st.nextId();
        line.itemId = itemId;
        line.name = name;
        line.quantity = i(x, "quantity");
        line.price = d(x, "price");
        line.zxPrice = d(x, "zx_price");
        line.discount = d(x, "discount");
        line.discountType = i(x, "discount_type");
        return line;
    }

    // ---------------------------------------------------------------- refunds

    private Object refund(Store.Work w, JsonObject j) {
        if (w.status != 1 || (w.payType != 1 && w.payType != 2)) throw refuse("该单据不能退款");
        BigDecimal cash = d(j, "price"), back = d(j, "card_return_price");
        BigDecimal maxCash = w.payType == 1 ? w.totalPrice : w.complement;
        BigDecimal maxCard = w.payType == 2 ? w.totalPrice : BigDecimal.ZERO;
        if (cash.signum() < 0 || cash.compareTo(maxCash) > 0) throw refuse("退现金金额不能超过" + maxCash);
        if (back.signum() < 0 || back.compareTo(maxCard) > 0) throw refuse("退回会员卡金额不能超过" + maxCard);
        Map<Store.Line, Integer> returned = new LinkedHashMap<>();
        for (JsonObject x : objs(j, "product")) {
            Store.Line line = null;
            for (Store.Line p : w.products) if (p.id == l(x, "id")) line = p;
            if (line == null) throw refuse("退货商品不在该工单中");
            int q = i(x, "quantity");
            if (q < 0 || q > line.quantity - line.returned) throw refuse("退货数量有误：" + line.name);
            if (q > 0) returned.put(line, q);
        }
        // type 2 returns the products to stock, type 3 returns them without restocking.
        boolean restock = i(j, "type") != 3;
        w.status = 2;
        w.chargeback = cash.add(back);
        if (back.signum() > 0) {
            Store.Card card = st.card(w.cardId);
            if (card != null) card.remain = card.remain.add(back);
        }
        for (Map.Entry<Store.Line, Integer> e : returned.entrySet()) {
            Store.Line line = e.getKey();
            line.returned += e.getValue();
            Store.Line b = new Store.Line();
            b.name = line.name;
            b.quantity = e.getValue();
            w.productBack.add(b);
            w.salesReturn = 1;
            if (restock) {
                Store.Product p = st.product(line.itemId);
                if (p != null) p.stock += e.getValue();
                w.putInStorage = 1;
            }
        }
        op(st, w, "退款 " + w.chargeback + (returned.isEmpty() ? "" : restock ? "，退货入库" : "，退货不入库"));
        return obj("id", w.id);
    }

    // ---------------------------------------------------------------- views

    private Object list(Req r) {
        int type = r.intv("type", 0);
        Integer time = r.optInt("time");
        String keyword = r.str("customer_keyword");
        Long clerk = r.optLong("clerk_id");
        List<Object> rows = new ArrayList<>();
        for (Store.Work w : newestFirst(st.works, w -> w.workTime)) {
            if ((type != 0 && w.status != type) || !within(w.workTime, time)) continue;
            if ((!empty(keyword) && !matches(w, keyword)) || (clerk != null && w.clerkId != clerk)) continue;
            rows.add(obj("work_list_id", w.id, "work_list_no", w.no, "status", w.status, "type", w.kind,
                    "car_number", w.carNumber, "name", w.name, "phone", w.phone, "time", w.workTime, "price", w.actualPrice));
        }
        return page(rows, r);
    }

    private static BigDecimal unit(BigDecimal total, int quantity) {
        return total.divide(BigDecimal.valueOf(Math.max(1, quantity)), 2, RoundingMode.HALF_UP);
    }

    private Object detail(Store.Work w) {
        Store.Card card = st.card(w.cardId);
        List<Object> services = new ArrayList<>(), products = new ArrayList<>(), cards = new ArrayList<>(),
                coupons = new ArrayList<>(), back = new ArrayList<>();
        for (Store.Line x : w.services)
            services.add(obj("service_id", x.itemId, "service_name", x.name, "total_price", x.zxPrice,
                    "actual_price", unit(x.zxPrice, x.quantity), "original_price", unit(x.price, x.quantity),
                    "quantity", x.quantity, "sale_mechanic", st.staffNames(x.workers)));
        for (Store.Line x : w.products)
            products.add(obj("product_id", x.itemId, "product_name", x.name, "total_price", x.zxPrice,
                    "actual_price", unit(x.zxPrice, x.quantity), "original_price", unit(x.price, x.quantity),
                    "quantity", x.quantity));
        for (Store.CardItem x : w.cardItems)
            cards.add(obj("type", x.cardTypeText, "sale_mechanic", st.staffNames(x.workers), "item_name", x.name,
                    "quantity", x.quantity, "card_name", x.cardName));
        Map<String, Integer> couponCount = new LinkedHashMap<>();
        Map<String, String> couponType = new HashMap<>();
        for (Long id : w.couponIds) {
            Store.Coupon k = st.coupon(id);
            couponCount.merge(k.name, 1, Integer::sum);
            couponType.put(k.name, k.type);
        }
        for (Store.SaleLine sl : w.sales) {
            if (sl.coupon) {
                couponCount.merge(sl.name, sl.quantity, Integer::sum);
                couponType.put(sl.name, sl.typeText);
            } else {
                cards.add(obj("type", sl.typeText, "sale_mechanic", st.staffNames(sl.workers), "item_name", sl.name,
                        "quantity", sl.quantity, "card_name", sl.name));
            }
        }
        for (Map.Entry<String, Integer> e : couponCount.entrySet())
            coupons.add(obj("name", e.getKey(), "type", couponType.get(e.getKey()), "quantity", e.getValue()));
        for (Store.Line x : w.productBack) back.add(obj("product_name", x.name, "quantity", x.quantity));
        return obj("worklist_info", obj("status", w.status, "work_list_no", w.no, "clerk_name", st.staffName(w.clerkId),
                        "total_price", w.totalPrice, "actual_price", w.actualPrice, "complement_price", w.complement,
                        "chargeback", w.chargeback, "origin_price", w.originPrice, "remark", w.remark, "pay_type", w.payType,
                        "card_name", card == null ? null : card.name, "sales_return", w.salesReturn,
                        "put_in_storage", w.putInStorage, "created_at", w.workTime),
                "service_info", services, "product_info", products, "card_item", cards, "coupon_info", coupons,
                "product_back", back,
                "customer_info", CustomerCardRoutes.customerJson(st, w.name, w.phone, w.customerType, w.sex, w.carNumber,
                        w.modelName, w.frameNumber, w.mileage));
    }

    /** The stashed work as the cart rebuilds it (line prices are line totals). */
    private Object stash(Store.Work w) {
        if (w.kind != 1) throw refuse("开卡单不能继续编辑");
        Map<String, Object> customer = CustomerCardRoutes.customerJson(st, w.name, w.phone, w.customerType, w.sex,
                w.carNumber, w.modelName, w.frameNumber, w.mileage);
        List<Object> services = new ArrayList<>(), products = new ArrayList<>(), cards = new ArrayList<>(), coupons = new ArrayList<>();
        for (Store.Line x : w.services)
            services.add(obj("service_id", x.itemId, "name", x.name, "quantity", x.quantity, "price", x.price,
                    "zx_price", x.zxPrice, "discount_type", x.discountType, "discount", x.discount, "mechanical", x.workers));
        for (Store.Line x : w.products)
            products.add(obj("product_id", x.itemId, "name", x.name, "quantity", x.quantity, "price", x.price,
                    "zx_price", x.zxPrice, "discount_type", x.discountType, "discount", x.discount));
        for (Store.CardItem x : w.cardItems)
            cards.add(obj("card_detail_id", x.benefitId, "card_id", x.cardId, "name", x.name, "quantity", x.quantity,
                    "mechanical", x.workers, "detail", CustomerCardRoutes.benefitJson(st.benefit(x.benefitId))));
        for (Long id : w.couponIds) coupons.add(obj("coupon_id", id, "name", st.coupon(id).name));
        return obj("id", w.id, "work_time", w.workTime, "name", w.name, "phone", w.phone, "model_name", w.modelName,
                "car_number", w.carNumber, "sex", w.sex, "is_vip", customer.get("is_vip"), "mileage", w.mileage,
                "price", w.originPrice, "zx_price", w.actualPrice, "discount_type", w.discountType, "discount", w.discount,
                "discount_reason", w.discountReason, "status", w.status, "card_amount", w.cardAmount,
                "charge_amount", BigDecimal.ZERO, "card_id", w.cardId, "car_check_id", w.carCheckId == 0 ? null : w.carCheckId,
                "customer_type", w.customerType, "is_coupon", customer.get("is_coupon"),
                "service", services, "product", products, "card", cards, "coupon", coupons);
    }
}
