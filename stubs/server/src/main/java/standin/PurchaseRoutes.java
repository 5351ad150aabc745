// Part of the stand-in for the shop's backend (which cannot be had here): stock-in receipts
// (入库, rkpurchase) and purchase orders (要货, yhpurchase). A receipt that is stocked in raises
// product stock and the average purchase price.
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandIn.*;

final class PurchaseRoutes {
    private final StandIn server;
    private final Store st;

    PurchaseRoutes(StandIn server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        server.on("POST", "rkpurchase", r -> saveStock(r.json, r.files.get("image")));
        server.on("GET", "rkpurchase", r -> {
            Integer time = r.optInt("time_type"), rk = r.optInt("rk_status");
            List<Object> rows = new ArrayList<>();
            for (Store.Stock s : newestFirst(st.stocks, s -> s.createdAt)) {
                if (s.status == 4 || !within(s.createdAt, time) || (rk != null && s.rkStatus != rk)) continue;
                Map<String, Object> row = obj("rk_purchase_list_id", s.id, "rk_purchase_list_no", s.no);
                row.putAll(provider(s.providerId));
                row.putAll(obj("created_at", s.createdAt, "rk_status", s.rkStatus, "status", s.status));
                rows.add(row);
            }
            return page(rows, r);
        });
        server.on("GET", "rkpurchase/{id}", r -> {
            Store.Stock s = st.stock(r.id());
            return s == null ? null : stockDetail(s);
        });
        server.on("POST", "rkpurchase/{id}/pay", r -> {
            Store.Stock s = stock(r.id());
            BigDecimal money = r.money("money");
            if (s.status != 2 || s.outstanding.signum() <= 0) throw refuse("该入库单没有挂账");
            if (money == null || money.signum() <= 0 || money.compareTo(s.outstanding) > 0) throw refuse("付款金额应大于0且不超过挂账金额");
            s.outstanding = s.outstanding.subtract(money);
            op(s.history, "付款 " + money);
            if (s.outstanding.signum() == 0) {
                s.status = 1;
                s.payType = 2;
            }
            return obj();
        });
        server.on("POST", "rkpurchase/{id}/status", r -> {
            Store.Stock s = stock(r.id());
            if ((s.status != 1 && s.status != 2) || s.rkStatus == 1) throw refuse("该入库单不能入库");
            stockIn(s);
            return obj();
        });
        server.on("DELETE", "rkpurchase/{id}", r -> {
            Store.Stock s = stock(r.id());
            if (s.status != 3) throw refuse("只有未完成的入库单可以作废");
            s.status = 4;
            op(s.history, "作废");
            return obj();
        });

        server.on("POST", "yhpurchase", r -> saveCargo(r.json, r.files.get("image")));
        server.on("GET", "yhpurchase", r -> {
            Integer time = r.optInt("time_type");
            List<Object> rows = new ArrayList<>();
            for (Store.Cargo c : newestFirst(st.cargoes, c -> c.createdAt)) {
                if (!within(c.createdAt, time)) continue;
                Map<String, Object> row = obj("yh_purchase_list_id", c.id, "yh_purchase_list_no", c.no);
                row.putAll(provider(c.providerId));
                row.putAll(obj("status", c.status, "created_at", c.createdAt));
                rows.add(row);
            }
            return page(rows, r);
        });
        server.on("GET", "yhpurchase/{id}", r -> {
            Store.Cargo c = st.cargo(r.id());
            return c == null ? null : cargoDetail(c);
        });
        server.on("DELETE", "yhpurchase/{id}", r -> {
            Store.Cargo c = st.cargo(r.id());
            if (c == null) throw refuse("要货单不存在");
            if (c.status != 5) throw refuse("只有未完成的要货单可以作废");
            st.cargoes.remove(c);
            return obj();
        });
    }

    private Store.Stock stock(long id) {
        Store.Stock s = st.stock(id);
        if (s == null) throw refuse("入库单不存在");
        return s;
    }

    private void op(List<Store.Op> history, String action) {
        Store.Op op = new Store.Op();
        op.operator = st.user.name;
        op.action = action;
        op.createdAt = now();
        history.add(op);
    }

    private Map<String, Object> provider(long id) {
        Store.Provider p = st.provider(id);
        return obj("provider_id", id, "provider_name", p == null ? null : p.name,
                "contact", p == null ? null : p.contact, "phone", p == null ? null : p.phone);
    }

    /** The owner's name; a receipt without an owner has an empty one. */
    private String owner(long id) {
        String name = st.staffName(id);
        return name == null ? "" : name;
    }

    /** Checks provider, owner and product lines; returns the lines with unit prices. */
    private List<Store.StockLine> lines(JsonObject j, boolean withPrice) {
        if (l(j, "provider_id") != 0 && st.provider(l(j, "provider_id")) == null) throw refuse("供应商不存在");
        if (l(j, "mechanic_id") != 0 && st.staff(l(j, "mechanic_id")) == null) throw refuse("归属人不存在");
        List<Store.StockLine> out = new ArrayList<>();
        for (JsonObject x : objs(j, "product")) {
            Store.Product p = st.product(l(x, "product_id"));
            if (p == null) throw refuse("商品不存在：" + l(x, "product_id"));
            if (i(x, "quantity") < 1) throw refuse("数量有误：" + p.name);
            Store.StockLine line = new Store.StockLine();
            line.productId = p.id;
            line.name = p.name;
            line.quantity = i(x, "quantity");
            BigDecimal qty = BigDecimal.valueOf(line.quantity);
            line.total = withPrice ? d(x, "price") : p.averageAmount.multiply(qty);
            line.price = withPrice ? line.total.divide(qty, 2, RoundingMode.HALF_UP) : p.averageAmount;
            out.add(line);
        }
        if (out.isEmpty()) throw refuse("请添加商品");
        return out;
    }

    // ---------------------------------------------------------------- stock-in

    private Object saveStock(JsonObject j, byte[] image) {
        long editId = l(j, "rk_purchase_list_id");
        String uuid = s(j, "uuid");
        Store.Stock s;
        if (editId != 0) {
            s = stock(editId);
            if (s.status != 3) throw refuse("只有未完成的入库单可以继续编辑");
        } else {
            for (Store.Stock x : st.stocks) if (uuid != null && uuid.equals(x.uuid)) return obj("id", x.id);
            s = null;
        }
        int status = i(j, "status");
        if (status < 1 || status > 3) throw refuse("单据状态有误");
        List<Store.StockLine> lines = lines(j, true);
        BigDecimal total = d(j, "total_amount"), charge = status == 3 ? BigDecimal.ZERO : d(j, "charge_amount");
        if (charge.signum() < 0 || charge.compareTo(total) > 0) throw refuse("挂账金额不能超过总金额");

        if (s == null) {
            s = new Store.Stock();
            s.id = st.nextId();
            s.uuid = uuid;
            s.createdAt = now();
            s.no = number("RK", s.createdAt, s.id);
            s.clerkId = st.user.staffId;
            st.stocks.add(s);
        }
        s.providerId = l(j, "provider_id");
        s.ownerId = l(j, "mechanic_id");
        s.rkdNo = s(j, "rkd_no");
        s.comment = s(j, "charge_comment");
        s.lines = lines;
        s.totalAmount = total;
        s.outstanding = charge;
        s.status = status == 3 ? 3 : charge.signum() > 0 ? 2 : 1;
        s.payType = status == 3 ? 1 : charge.signum() == 0 ? 2 : charge.compareTo(total) == 0 ? 3 : 4;
        s.rkStatus = 0;
        if (image != null) s.image = image;
        op(s.history, status == 3 ? "保存入库单" : charge.signum() > 0 ? "提交入库单，挂账 " + charge : "提交入库单，现金支付");
        if (status != 3 && i(j, "rk_status") == 1) stockIn(s);
        return obj("id", s.id);
    }

    /** Adds the receipt's quantities to stock and folds its prices into the average cost. */
    private void stockIn(Store.Stock s) {
        for (Store.StockLine line : s.lines) {
            Store.Product p = st.product(line.productId);
            int old = Math.max(0, p.stock);
            p.averageAmount = p.averageAmount.multiply(BigDecimal.valueOf(old)).add(line.total)
                    .divide(BigDecimal.valueOf(old + line.quantity), 2, RoundingMode.HALF_UP);
            p.stock += line.quantity;
        }
        s.rkStatus = 1;
        op(s.history, "入库");
    }

    private Object stockDetail(Store.Stock s) {
        List<Object> products = new ArrayList<>(), history = new ArrayList<>();
        int count = 0;
        for (Store.StockLine x : s.lines) {
            products.add(obj("product_id", x.productId, "product_name", x.name, "price", x.price, "quantity", x.quantity,
                    "total_price", x.total));
            count += x.quantity;
        }
        for (Store.Op op : s.history) history.add(obj("action", op.action, "created_at", op.createdAt, "operator", op.operator));
        Map<String, Object> info = obj("rk_purchase_list_id", s.id, "rk_purchase_list_no", s.no, "rkd_no", s.rkdNo,
                "status", s.status, "rk_status", s.rkStatus, "pay_type", s.payType, "total_amount", s.totalAmount,
                "total_price", s.payType == 2 ? s.totalAmount : s.outstanding, "comment", s.comment);
        info.putAll(provider(s.providerId));
        info.putAll(obj("total_quantity", count, "mechanic_id", s.ownerId, "mechanic_name", owner(s.ownerId),
                "clerk_name", st.staffName(s.clerkId), "created_at", s.createdAt));
        return obj("purchase_info", info, "product_info", products, "operate_history", history);
    }

    // ---------------------------------------------------------------- purchase orders

    private Object saveCargo(JsonObject j, byte[] image) {
        long editId = l(j, "yh_purchase_list_id");
        String uuid = s(j, "uuid");
        Store.Cargo c;
        if (editId != 0) {
            c = st.cargo(editId);
            if (c == null) throw refuse("要货单不存在");
            if (c.status != 5) throw refuse("只有未完成的要货单可以继续编辑");
        } else {
            for (Store.Cargo x : st.cargoes) if (uuid != null && uuid.equals(x.uuid)) return obj("id", x.id);
            c = null;
        }
        int status = i(j, "status");
        if (status != 4 && status != 5) throw refuse("单据状态有误");
        List<Store.StockLine> lines = lines(j, false);
        if (c == null) {
            c = new Store.Cargo();
            c.id = st.nextId();
            c.uuid = uuid;
            c.createdAt = now();
            c.no = number("YH", c.createdAt, c.id);
            c.clerkId = st.user.staffId;
            st.cargoes.add(c);
        }
        c.providerId = l(j, "provider_id");
        c.ownerId = l(j, "mechanic_id");
        c.rkdNo = s(j, "rkd_no");
        c.lines = lines;
        c.status = status;
        if (image != null) c.image = image;
        op(c.history, status == 5 ? "保存要货单" : "提交要货单");
        return obj("id", c.id);
    }

    private Object cargoDetail(Store.Cargo c) {
        List<Object> products = new ArrayList<>(), history = new ArrayList<>();
        int count = 0;
        for (Store.StockLine x : c.lines) {
            products.add(obj("product_id", x.productId, "product_name", x.name, "quantity", x.quantity,
                    "total_price", x.total, "price", x.price));
            count += x.quantity;
        }
        for (Store.Op op : c.history) history.add(obj("operator", op.operator, "action", op.action, "created_at", op.createdAt));
        Map<String, Object> info = obj("status", c.status, "rkd_no", c.rkdNo, "yh_purchase_list_id", c.id,
                "yh_purchase_list_no", c.no, "mechanic_name", owner(c.ownerId), "mechanic_id", c.ownerId,
                "clerk_name", st.staffName(c.clerkId));
        info.putAll(provider(c.providerId));
        info.putAll(obj("total_quantity", count, "created_at", c.createdAt));
        return obj("purchase_info", info, "product_info", products, "operate_history", history);
    }
}
